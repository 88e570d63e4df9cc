/*
 * Shows a set of tile views and a shared note, both backed by Firebase Realtime Database, but only
 * after a connectivity check in onCreate passes. Tapping a tile reads users/B3_<tile
 * text>/userNumber. If that value exists, the screen opens D_504; if not, it opens D_202 and
 * finishes itself. Either way the key goes under the "Number" extra. onCreate also subscribes to
 * the "B3 notes" node and copies its "B3 Note" child into edtNote, with a progress dialog covering
 * the first load, and onDestroy detaches that subscription. With no connection, nothing is bound
 * and a dialog offers to relaunch the screen.
 */
package com.torletec;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Keeps no state beyond its views, one shared database reference, the note text, the dialog and
 * the note listener. Every handler is an anonymous inner class that reaches these fields through
 * B3.this, so they all see the same values.
 */
public class B3 extends AppCompatActivity {
    /**
     * The tile views' displayed text, not their ids, supplies the suffix of each user key. edtNote
     * is declared as a TextView, and setText is the only call made on it here.
     */
    TextView t1, t2, t3, t4, t21, t22, t23, t24, t31, t32, t33, t34,
            t41, t42, t43, t44, t51, t52, t53, t54, t6, t7, edtNote;
    /**
     * Shared by every tile handler and by the note subscription. Each tap reassigns it, so after
     * any tap it no longer refers to "B3 notes". Each handler uses it only immediately after
     * assigning it, which keeps the listener on the path that was just built.
     */
    DatabaseReference databaseUser;
    /**
     * Last note text read from the database. Only the note listener writes it.
     */
    String note;
    /**
     * Created and shown only when the network check passes. The note listener dismisses it on its
     * first callback of either kind.
     */
    ProgressDialog pd;
    /** The listener on "B3 notes", removed in onDestroy. */
    ValueEventListener notesListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and every other activity setup, as the framework
        // requires.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or those calls return null
        // and setOnClickListener would throw.
        setContentView(R.layout.b3);
        // The check runs once per creation. When it returns false, no tile gets a click handler,
        // the note is never subscribed and notesListener stays null, which onDestroy relies on.
        if (isNetworkConnectionAvailable()) {
            t1 = findViewById(R.id.t1);
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Builds users/B3_<text>/userNumber. For example, a tile reading 101 queries
                // users/B3_101/userNumber. The text is read at tap time, so changing a tile's text
                // at runtime changes which node is looked up.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t1.getText().toString()).child("userNumber");
                // addValueEventListener keeps the listener registered until it opens D_504. While
                // userNumber is absent, every later change to this node runs onDataChange again.
                databaseUser.addValueEventListener(new ValueEventListener() {
                    // Firebase delivers the current value once when the listener is attached, then
                    // again on each change. These callbacks arrive on the main thread, so starting
                    // activities and calling finish here is allowed.
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // exists() is false when nothing is stored at userNumber. Any stored
                        // value, of any type, counts as present, and the value itself is never
                        // read, only its presence.
                        if (snapshot.exists()) {
                            // The key is rebuilt from the view when the data arrives rather than
                            // captured at tap time. It matches the queried key as long as the
                            // tile's text has not changed in between.
                            String roomNum = "B3_" + t1.getText().toString();
                            // D_504 is opened for an existing userNumber. Receivers of both
                            // screens read the key from the same extra name.
                            Intent intent = new Intent(B3.this, D_504.class);
                            // The extra carries the full key with its B3_ prefix, e.g. B3_101, not
                            // just the tile text.
                            intent.putExtra("Number", roomNum);
                            // B3 is not finished in this branch, so it stays on the back stack
                            // beneath D_504; its listener is removed.
                            startActivity(intent);
                            snapshot.getRef().removeEventListener(this);
                        } else {
                            // An absent userNumber leads to D_202 with the same key format, so
                            // that screen can write under the node that was just found empty.
                            String roomNum = "B3_" + t1.getText().toString();
                            Intent intent = new Intent(B3.this, D_202.class);
                            intent.putExtra("Number", roomNum);
                            startActivity(intent);
                            // Unlike the D_504 branch, this removes B3 from the back stack, so
                            // pressing back from D_202 does not return here.
                            finish();
                        }

                    }

                    // A failed or denied read is ignored: there is no navigation and no message,
                    // and this listener is not removed by this method.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
                }
            });

            // The handlers for t2 through t54 repeat t1's handler exactly and differ only in which
            // view's text forms the key. Any change to the lookup rule or the target screens must
            // be made in every one of them.
            t2 = findViewById(R.id.t2);
            t2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap attaches a new listener on top of any earlier ones still attached.
                    // Each listener decides and navigates on its own, independently of the others.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t2.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t2.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t2.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Key is B3_ followed by t3's text. The extra and the target screens are the same as
            // for t1.
            t3 = findViewById(R.id.t3);
            t3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t3.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t3.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t3.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // t4 closes the first group of tiles. The next handler is bound to t21, and ids t5
            // through t20 are never looked up.
            t4 = findViewById(R.id.t4);
            t4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t4.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t4.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t4.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });


            // The prefix stays B3_ for this group too, so the key depends only on what the view
            // displays, not on its id.
            t21 = findViewById(R.id.t21);
            t21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t21.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t21.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t21.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // The layout text, not the number in the id t22, decides which users node is read.
            t22 = findViewById(R.id.t22);
            t22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t22.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t22.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t22.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Two tiles showing identical text would query the same node and lead to the same
            // screen with the same extra.
            t23 = findViewById(R.id.t23);
            t23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t23.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t23.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t23.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // t24 closes this group. As in every tile, a found userNumber keeps B3 beneath D_504,
            // while a missing one finishes B3.
            t24 = findViewById(R.id.t24);
            t24.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t24.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t24.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t24.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });


            // Back from D_504 returns to this same instance. The listener that opened D_504 is
            // already detached, so a new tap is needed to look up again.
            t31 = findViewById(R.id.t31);
            t31.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t31.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t31.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t31.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // The node read is users/B3_<t32 text>/userNumber. Only userNumber is fetched, not the
            // whole user record.
            t32 = findViewById(R.id.t32);
            t32.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t32.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t32.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t32.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Same lookup as t1, keyed by t33's displayed text.
            t33 = findViewById(R.id.t33);
            t33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t33.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t33.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t33.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // Tapping this tile reassigns databaseUser, the same field the note subscription used.
            // The note listener stays attached to its own reference object and keeps working.
            t34 = findViewById(R.id.t34);
            t34.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t34.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t34.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t34.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // The t41 group follows the same pattern; none of its handlers check the network
            // again, relying on the single check in onCreate.
            t41 = findViewById(R.id.t41);
            t41.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t41.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t41.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t41.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Keyed by t42's text; on an error nothing happens and the user stays on this screen.
            t42 = findViewById(R.id.t42);
            t42.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t42.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t42.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t42.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Keyed by t43's text; the D_202 branch calls finish right after startActivity, so
            // that screen replaces this one.
            t43 = findViewById(R.id.t43);
            t43.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t43.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t43.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t43.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // t44 closes the t41 group. Its lookup and navigation are the same as for every other
            // tile.
            t44 = findViewById(R.id.t44);
            t44.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t44.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t44.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t44.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // The t51 group is the last set of tiles, built with the same handler as t1.
            t51 = findViewById(R.id.t51);
            t51.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t51.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t51.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t51.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Keyed by t52's text, under the same users root as every other tile.
            t52 = findViewById(R.id.t52);
            t52.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t52.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t52.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t52.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Keyed by t53's text; the result depends only on whether userNumber exists.
            t53 = findViewById(R.id.t53);
            t53.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t53.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t53.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t53.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // t54 is the last tile handler. After it, databaseUser is pointed at the note root.
            t54 = findViewById(R.id.t54);
            t54.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B3_" + t54.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                String roomNum = "B3_" + t54.getText().toString();
                                Intent intent = new Intent(B3.this, D_504.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            } else {
                                String roomNum = "B3_" + t54.getText().toString();
                                Intent intent = new Intent(B3.this, D_202.class);
                                intent.putExtra("Number", roomNum);
                                startActivity(intent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            t6 = findViewById(R.id.t6);
            // From here databaseUser refers to the note root until the first tile tap replaces it.
            // The listener below belongs to this reference object, so reassigning the field later
            // does not detach or redirect it.
            databaseUser = FirebaseDatabase.getInstance().getReference("B3 notes");
            // edtNote must be bound before the listener is attached, because the first callback
            // may call setText on it.
            edtNote = findViewById(R.id.edtNote);
            // The dialog is shown before the listener is attached, so it covers the wait for the
            // first callback. Both callbacks dismiss it, and onDataChange does so whether or not a
            // note exists.
            pd = new ProgressDialog(this);
            pd.setMessage("loading");
            pd.show();
            // addValueEventListener returns the listener it was given. Keeping it lets onDestroy
            // pass the same instance to removeEventListener.
            notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Only the "B3 Note" child is read; other children of "B3 notes" are ignored.
                    // When that child is missing, edtNote keeps its current text and the dialog is
                    // still dismissed.
                    if (snapshot.child("B3 Note").exists()) {
                        // Because exists() was true, getValue() is non-null here, so toString()
                        // cannot throw. A stored number or map is shown as its own toString text
                        // rather than rejected.
                        note = snapshot.child("B3 Note").getValue().toString();
                        // The listener stays attached until onDestroy, so any later edit of the
                        // note in the database replaces the shown text while this screen is open.
                        edtNote.setText(note);
                    }
                    // Runs on every change, not just the first. Calling dismiss on a dialog that
                    // is already closed has no effect.
                    pd.dismiss();
                }

                // A cancelled read also dismisses the progress dialog.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // Without this, a denied read would leave the loading dialog up with no way to
                    // close it from this code.
                    pd.dismiss();
                }
            });
        }// close main if
    }// end of onCreate

    @Override
    protected void onDestroy() {
        // The superclass call comes first. The removal after it uses only the database, not any
        // views.
        super.onDestroy();
        // notesListener is null when the network check failed and onCreate attached nothing.
        if (notesListener != null) {
            // A fresh reference to the same path is built because databaseUser may by now point at
            // a tile's users node. The removal targets "B3 notes" with the same listener instance
            // that was added.
            FirebaseDatabase.getInstance().getReference("B3 notes").removeEventListener(notesListener);
        }
    }
    /**
     * Builds and shows the offline dialog. It is called only from isNetworkConnectionAvailable,
     * which runs during onCreate.
     */
    public void checkNetworkConnection(){
        // The builder is bound to this activity, so the dialog lives in this activity's window.
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        // Only a negative button is set, so it is the dialog's single button. Cancelling the
        // dialog another way, such as with back, dismisses it without restarting and leaves this
        // instance with no handlers bound.
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This starts a fresh B3, whose onCreate runs the network check again. The current
                // instance is finished.
                startActivity(new Intent(B3.this, B3.class));
                // finish() is called after startActivity, so the new B3 replaces this one rather
                // than stacking on top of it.
                finish();
                // Dismissing here, in the same handler as finish and before the activity is
                // destroyed, keeps the dialog from outliving its window.
                dialog.dismiss();
            }
        });
        // create() builds the dialog from the builder, and show() displays it. Because onCreate
        // calls this method, the dialog appears over the just-inflated layout.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Returns the result and, on failure, shows the offline dialog as a side effect. Callers get
     * both the boolean and the user-facing prompt from one call.
     */
    public boolean isNetworkConnectionAvailable(){
        // getSystemService returns Object, so the cast to ConnectivityManager is required for
        // CONNECTIVITY_SERVICE.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, such as with all
        // radios off. That case skips straight to the offline path.
        NetworkInfo info =cm.getActiveNetworkInfo();
        if(info != null){
            // A network can exist without being connected, e.g. while it is still connecting. Only
            // a connected network returns true.
            if(info.isConnected()){
                Log.d("Network","Connected");
                return true;
            }
        }
        // The dialog is shown before the log line and before returning false, so it is already on
        // screen when onCreate skips its setup.
        checkNetworkConnection();
        Log.d("Network", "Not Connected");
        // A false result makes onCreate bind nothing: no tile handlers, no note subscription, no
        // progress dialog.
        return false;
    }
}
