/*
 * Screen of numbered tiles that look up a user record in Firebase Realtime Database and route to
 * one of two screens, plus a note loaded from the same database. onCreate first checks the
 * network; only when it is connected does it attach a click handler to each tile and start
 * listening to the "A5 notes" node. A tap builds the key "A5_" plus the tile's text, reads
 * users/<key>/userNumber, and opens D_504 if that value exists or D_202 if it does not, passing
 * the key as the "Number" extra. The field databaseUser is shared and reassigned by the notes
 * setup and by every tap, so the notes listener is kept in its own field for onDestroy to remove.
 */
package com.torletec;

import android.app.ProgressDialog;
import android.content.Context;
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
 * Activity behind layout a5; every tile handler and the notes listener are created inside
 * onCreate, and the only cleanup is the notes listener removal in onDestroy.
 */
public class A5 extends AppCompatActivity  {

    /**
     * Tile views found by id in onCreate; each tile's displayed text becomes the suffix of the
     * database key its click handler looks up.
     */
    TextView t1,t2,t3,t4,t6,t7,t21,t22,t23,t24,t31,t32,t33,t34,t41,t42,t43,t44,t51,t52,t53,t54;
    /**
     * Receives the "A5 Note" value each time the notes node changes; it is only written from the
     * database and never read back here.
     */
    TextView edtNote;
    /**
     * Last note string read from the database, kept as a field but used only to fill edtNote.
     */
    String note;
    /**
     * Loading dialog shown while the first notes read is pending; both notes callbacks dismiss it.
     */
    ProgressDialog pd;
    /** The listener on "A5 notes", removed in onDestroy. */
    ValueEventListener notesListener;
    /**
     * Reference reused by every lookup: after onCreate it points at "A5 notes", and each tap
     * repoints it at that tile's userNumber path, so it always holds the most recent path
     * assigned.
     */
    DatabaseReference databaseUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the activity is set up before the layout is
        // inflated.
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.a5);
        // When offline, the check has already shown its dialog, and this empty branch leaves the
        // tiles with no click handlers and no notes listener, so nothing on the screen responds
        // until the dialog restarts the activity.
        if(!isNetworkConnectionAvailable())
        {

        }
            else {
            // Tile lookups and handlers all follow one pattern, so changing the routing means
            // editing each copy below.
            t1 = findViewById(R.id.t1);
            // Text is read when the tap happens, not here, so a tile whose text changes later
            // looks up the new value.
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: if t1 shows "12", the path is users/A5_12/userNumber; the key is
                    // prefixed "A5_" so this screen's users are kept apart from other prefixes
                    // under "users".
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t1.getText().toString()).child("userNumber");
                    // addValueEventListener stays attached until it opens D_504. While userNumber
                    // is absent, every later change at this path runs onDataChange again.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // exists() is true only when userNumber holds a value, so an
                            // unregistered key and a key with no userNumber both take the D_202
                            // branch.
                            if (dataSnapshot.exists()) {
                                // The key is rebuilt from the tile's current text inside the
                                // callback, so it matches the queried path only while the text is
                                // unchanged between tap and reply.
                                String Number = ("A5_" + t1.getText().toString());
                                // D_504 receives the key as the "Number" extra, and this activity
                                // stays on the back stack so the user can return to the grid.
                                Intent MainIntent = new Intent(A5.this, D_504.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Detaching after launching stops later writes to this userNumber
                                // from opening D_504 again while this screen is still alive.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                // For a missing userNumber the same key is handed to D_202, so
                                // that screen can work with the same users/<key> node.
                                String Number = ("A5_" + t1.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_202.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // finish removes this screen, so Back from D_202 does not return
                                // to the grid; the listener is left attached in this branch.
                                finish();
                            }

                        }

                        // A failed or denied read does nothing here: no screen opens, no message
                        // shows, and the tap appears ignored.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                    });
                }
            });

            t2 = findViewById(R.id.t2);
            // Same lookup-and-route flow as t1, with the key taken from t2's text.
            t2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: t2 showing "3" queries users/A5_3/userNumber; the assignment
                    // replaces whatever databaseUser held before, including the notes reference.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t2.getText().toString()).child("userNumber");
                    // Each tap registers a separate listener, so two quick taps produce two
                    // callbacks and may start the target screen twice.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String Number = ("A5_" + t2.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_504.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Detaching by the snapshot's own reference works even though
                                // databaseUser may already point elsewhere after another tap.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = ("A5_" + t2.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_202.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Ends this activity after handing off to D_202, so the grid must
                                // be reopened from wherever A5 was started.
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                    });

                }
            });

            t3 = findViewById(R.id.t3);
            // Third tile of the first row, wired exactly like t1 and t2.
            t3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path depends only on the text, so two tiles showing the same text query
                    // the same user node.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t3.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String Number = ("A5_" + t3.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_504.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Removal happens after startActivity, so the callback has already
                                // acted once before it stops listening.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = ("A5_" + t3.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_202.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Once finished, later callbacks from listeners still attached can
                                // still start activities, because nothing here detaches them on
                                // this branch.
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                    });
                }
            });

            t4 = findViewById(R.id.t4);
            // Last tile of the first row; rows after this use two-digit ids t21 to t54.
            t4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty tile text gives the key "A5_" and the path users/A5_/userNumber,
                    // which is then routed like any other key.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t4.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String Number = ("A5_" + t4.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_504.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Leaves A5 running underneath D_504 with this tile's listener
                                // removed.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = ("A5_" + t4.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_202.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                    });
                }
            });

            t21 = findViewById(R.id.t21);
            // First tile of the second row, same routing as the first row.
            t21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: t21 showing "21" queries users/A5_21/userNumber and, on success,
                    // sends "A5_21" as the extra.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t21.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // The snapshot is the userNumber child itself, so only its existence
                            // matters; its value is never read here.
                            if (dataSnapshot.exists()) {
                                String Number = ("A5_" + t21.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_504.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = ("A5_" + t21.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_202.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Finishes after starting D_202, so both outcomes leave the user
                                // on a new screen.
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                    });
                }
            });

            t22 = findViewById(R.id.t22);
            // Second tile of the second row.
            t22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lookup runs only after a tap; the notes listener set up further down is
                    // independent of these reads.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t22.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String Number = ("A5_" + t22.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_504.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Once this detaches, databaseUser still points at this path until
                                // the next tap or the notes setup reassigns it.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = ("A5_" + t22.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_202.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Closing here also destroys the activity, which triggers
                                // onDestroy and removes the notes listener.
                                finish();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                    });
                    
         
                }
                });

                t23 = findViewById(R.id.t23);
                // Third tile of the second row.
                t23.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Because the handler runs only on a tap, the tile's text at that moment
                     // decides which user node is checked.
                     databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t23.getText().toString()).child("userNumber");
                     databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String Number = ("A5_" + t23.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_504.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Same back-stack behavior as the other tiles: D_504 opens over
                                // the grid, which stays alive.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = ("A5_" + t23.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_202.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // D_202 replaces this screen rather than stacking on top of it.
                                finish();
                            }

                        }

                         @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                    });
                                    
                    
         
                    }
                });

                        t24 = findViewById(R.id.t24);
                        // Last tile of the second row.
                        t24.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Example: t24 showing "48" yields key "A5_48".
                                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t24.getText().toString()).child("userNumber");
                                    databaseUser.addValueEventListener(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        if (dataSnapshot.exists()) {
                                        String Number = ("A5_" + t24.getText().toString());
                                        Intent MainIntent = new Intent(A5.this, D_504.class);
                                        MainIntent.putExtra("Number", Number);
                                        startActivity(MainIntent);
                                        // Detaching after navigation keeps one tap from producing
                                        // several D_504 screens as the value changes.
                                        dataSnapshot.getRef().removeEventListener(this);

                                        } else {
                                        String Number = ("A5_" + t24.getText().toString());
                                        Intent MainIntent = new Intent(A5.this, D_202.class);
                                        MainIntent.putExtra("Number", Number);
                                        startActivity(MainIntent);
                                        // The activity ends before any reply from other pending
                                        // listeners could arrive.
                                        finish();
                                        }

                                        }

                                     @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {


                                    }
                                    });
                                    
                    
         
                                 }
                        });
                
                        t31 = findViewById(R.id.t31);
                        // First tile of the third row.
                        t31.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                      // The reference is rebuilt on each tap instead of cached,
                                      // since the text, and so the path, can differ between taps.
                                      databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t31.getText().toString()).child("userNumber");
                                      databaseUser.addValueEventListener(new ValueEventListener() {
                                          @Override
                                          public void onDataChange(DataSnapshot dataSnapshot) {
                                          if (dataSnapshot.exists()) {
                                          String Number = ("A5_" + t31.getText().toString());
                                          Intent MainIntent = new Intent(A5.this, D_504.class);
                                          MainIntent.putExtra("Number", Number);
                                          startActivity(MainIntent);
                                          // Removing only this listener leaves listeners from any
                                          // earlier taps on other tiles attached.
                                          dataSnapshot.getRef().removeEventListener(this);
                                          } else {
                                          String Number = ("A5_" + t31.getText().toString());
                                          Intent MainIntent = new Intent(A5.this, D_202.class);
                                          MainIntent.putExtra("Number", Number);
                                          startActivity(MainIntent);
                                          // Finishing here means this tile's D_202 path never
                                          // returns to A5 through Back.
                                          finish();
                                          }

                                          }

                                          @Override
                                          public void onCancelled(@NonNull DatabaseError databaseError) {


                                                }
                                    });
                                    
                    
         
               }
        });
                t32 = findViewById(R.id.t32);
                // Second tile of the third row.
                t32.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: t32 showing "0" queries users/A5_0/userNumber; a zero is
                            // just text here, so there is no numeric handling.
                            databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t32.getText().toString()).child("userNumber");
                            databaseUser.addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        String Number = ("A5_" + t32.getText().toString());
                                        Intent MainIntent = new Intent(A5.this, D_504.class);
                                        MainIntent.putExtra("Number", Number);
                                        startActivity(MainIntent);
                                        // After this, further changes at this path no longer reach
                                        // this callback.
                                        dataSnapshot.getRef().removeEventListener(this);

                                    } else {
                                        String Number = ("A5_" + t32.getText().toString());
                                        Intent MainIntent = new Intent(A5.this, D_202.class);
                                        MainIntent.putExtra("Number", Number);
                                        startActivity(MainIntent);
                                        // Same exit as every other tile when userNumber is
                                        // missing.
                                        finish();
                                    }

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {


                                }
                            });
                    
                    
         
                         }
                });

                t33 = findViewById(R.id.t33);
                // Third tile of the third row.
                t33.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             // The query reads only the userNumber child, so other data under the
                             // user node is not downloaded.
                             databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t33.getText().toString()).child("userNumber");
                             databaseUser.addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                String Number = ("A5_" + t33.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_504.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Removing the listener by this callback's own instance keeps the
                                // other tiles' listeners intact.
                                dataSnapshot.getRef().removeEventListener(this);

                                } else {
                                String Number = ("A5_" + t33.getText().toString());
                                Intent MainIntent = new Intent(A5.this, D_202.class);
                                MainIntent.putExtra("Number", Number);
                                startActivity(MainIntent);
                                // Ends the grid screen after D_202 has been requested.
                                finish();
                                }
                        
                        }

                             @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {


                            }
                            });
                    
                    
         
                   }
                });

                t34 = findViewById(R.id.t34);
                // Last tile of the third row.
                t34.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            // The whole path is rebuilt on each tap rather than reused from
                            // databaseUser.
                            databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t34.getText().toString()).child("userNumber");
                            databaseUser.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                            String Number = ("A5_" + t34.getText().toString());
                             Intent MainIntent = new Intent(A5.this, D_504.class);
                             MainIntent.putExtra("Number", Number);
                             startActivity(MainIntent);
                             // D_504 opens on top, and the listener stops for this path.
                             dataSnapshot.getRef().removeEventListener(this);

                            } else {
                            String Number = ("A5_" + t34.getText().toString());
                            Intent MainIntent = new Intent(A5.this, D_202.class);
                            MainIntent.putExtra("Number", Number);
                            startActivity(MainIntent);
                            // Finishing leaves D_202 as the visible screen.
                            finish();
                              }

                              }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {


                                }
                                });
                    
                    
         
                                }
                });

                t41 = findViewById(R.id.t41);
                // First tile of the fourth row.
                t41.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                    public void onClick(View v) {
                                    // Example: t41 showing "101" yields the path
                                    // users/A5_101/userNumber.
                                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t41.getText().toString()).child("userNumber");
                                     databaseUser.addValueEventListener(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                     if (dataSnapshot.exists()) {
                                    String Number = ("A5_" + t41.getText().toString());
                                    Intent MainIntent = new Intent(A5.this, D_504.class);
                                    MainIntent.putExtra("Number", Number);
                                    startActivity(MainIntent);
                                    // Detaching here is what keeps a later write to this node from
                                    // opening D_504 a second time.
                                    dataSnapshot.getRef().removeEventListener(this);

                                    } else {
                                    String Number = ("A5_" + t41.getText().toString());
                                    Intent MainIntent = new Intent(A5.this, D_202.class);
                                    MainIntent.putExtra("Number", Number);
                                    startActivity(MainIntent);
                                    // Same exit as the other tiles: D_202 is started before this
                                    // activity finishes.
                                    finish();
                                    }

                                    }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {


                                        }
                                    });
                    
                    
         
                                    }
                                    });

                        t42 = findViewById(R.id.t42);
                        // Second tile of the fourth row.
                        t42.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // The tile's text goes into the path unchanged after the prefix, so it
                        // must be a legal database key; text with '.', '#', '$', '[' or ']' would
                        // not be.
                        databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t42.getText().toString()).child("userNumber");
                        databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                        String Number = ("A5_" + t42.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_504.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // The snapshot's reference equals the path queried, so this removes
                        // exactly the listener added on this tap.
                        dataSnapshot.getRef().removeEventListener(this);

                        } else {
                        String Number = ("A5_" + t42.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_202.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // Finishing here also ends the notes listener through onDestroy.
                        finish();
                        }

                        }

                         @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                        });
                    
                    
         
                        }
                        });

                        t43 = findViewById(R.id.t43);
                        // Third tile of the fourth row.
                        t43.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                         // Like every tile, this reassigns the shared databaseUser field, so
                         // onDestroy must not rely on it.
                         databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t43.getText().toString()).child("userNumber");
                         databaseUser.addValueEventListener(new ValueEventListener() {
                         @Override
                         public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                        String Number = ("A5_" + t43.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_504.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // D_504 stays on top of this screen while this lookup's listener is
                        // detached.
                        dataSnapshot.getRef().removeEventListener(this);

                        } else {
                        String Number = ("A5_" + t43.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_202.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // Same outcome as every other missing-userNumber case: D_202 starts and A5
                        // finishes.
                        finish();
                        }

                        }

                         @Override
                         public void onCancelled(@NonNull DatabaseError databaseError) {


                         }
                         });
                    
                    
         
                         }
                         });

                        t44 = findViewById(R.id.t44);
                        // Last tile of the fourth row.
                        t44.setOnClickListener(new View.OnClickListener() {
                         @Override
                        public void onClick(View v) {
                        // Example: t44 showing "9" queries users/A5_9/userNumber.
                        databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t44.getText().toString()).child("userNumber");
                        databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                        String Number = ("A5_" + t44.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_504.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // Detaching only on the success path means the D_202 path relies on finish
                        // to end this screen.
                        dataSnapshot.getRef().removeEventListener(this);

                        } else {
                        String Number = ("A5_" + t44.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_202.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // After this, the grid is gone from the back stack.
                        finish();
                        }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                        });
                    
                    
         
                        }
                        });

                        t51 = findViewById(R.id.t51);
                        // First tile of the fifth row.
                        t51.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // The lookup is a one-node existence check; nothing is written to the
                        // database by any tile.
                        databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t51.getText().toString()).child("userNumber");
                        databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                        String Number = ("A5_" + t51.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_504.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // Same as the other tiles: this callback stops after launching D_504.
                        dataSnapshot.getRef().removeEventListener(this);

                        } else {
                        String Number = ("A5_" + t51.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_202.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // Ends the activity after handing the key to D_202.
                        finish();
                        }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                        });
                    
                    
         
                       }
                       });

                       t52 = findViewById(R.id.t52);
                       // Second tile of the fifth row.
                       t52.setOnClickListener(new View.OnClickListener() {
                        @Override
                       public void onClick(View v) {
                        // Example: t52 showing "52" yields key "A5_52" for both the path and the
                        // extra.
                        databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t52.getText().toString()).child("userNumber");
                        databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                        String Number = ("A5_" + t52.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_504.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // Detaching ends this lookup, and only the notes listener is still tied to
                        // this screen's lifetime.
                        dataSnapshot.getRef().removeEventListener(this);

                        } else {
                        String Number = ("A5_" + t52.getText().toString());
                        Intent MainIntent = new Intent(A5.this, D_202.class);
                        MainIntent.putExtra("Number", Number);
                        startActivity(MainIntent);
                        // Same finish-after-start order as the other tiles.
                        finish();
                        }

                        }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {


                            }
                            });
                    
                    
         
                            }
                            });

                            t53 = findViewById(R.id.t53);
                            // Third tile of the fifth row.
                            t53.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                            // Whatever databaseUser pointed to before is replaced by this tile's
                            // userNumber path.
                            databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t53.getText().toString()).child("userNumber");
                            databaseUser.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                            String Number = ("A5_" + t53.getText().toString());
                            Intent MainIntent = new Intent(A5.this, D_504.class);
                            MainIntent.putExtra("Number", Number);
                            startActivity(MainIntent);
                            // The grid stays behind D_504, ready for another tap when the user
                            // returns.
                            dataSnapshot.getRef().removeEventListener(this);

                            } else {
                            String Number = ("A5_" + t53.getText().toString());
                            Intent MainIntent = new Intent(A5.this, D_202.class);
                            MainIntent.putExtra("Number", Number);
                            startActivity(MainIntent);
                            // Finishing leaves D_202 as the only one of the two screens open.
                            finish();
                            }

                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {


                             }
                            });
                    
                    
         
                              }
                             });

                             t54 = findViewById(R.id.t54);
                             // Last tile, completing the five rows wired above.
                             t54.setOnClickListener(new View.OnClickListener() {
                             @Override
                            public void onClick(View v) {
                            // Example: t54 showing "A" queries users/A5_A/userNumber; text is used
                            // as is, with no trimming or case change.
                            databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A5_" + t54.getText().toString()).child("userNumber");
                            databaseUser.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                            String Number = ("A5_" + t54.getText().toString());
                           Intent MainIntent = new Intent(A5.this, D_504.class);
                           MainIntent.putExtra("Number", Number);
                            startActivity(MainIntent);
                            // Removes this tap's listener after the navigation is requested.
                            dataSnapshot.getRef().removeEventListener(this);

                          } else {
                            String Number = ("A5_" + t54.getText().toString());
                            Intent MainIntent = new Intent(A5.this, D_202.class);
                            MainIntent.putExtra("Number", Number);
                            startActivity(MainIntent);
                            // Closes the grid after D_202 starts, as every tile does on this
                            // branch.
                            finish();
                            }

                            }

                            @Override
                           public void onCancelled(@NonNull DatabaseError databaseError) {


                           }
                           });
                    
                    
         
                            }
                           });



                            t6 = findViewById(R.id.t6);
                            // From here until the next tap, databaseUser points at the "A5 notes"
                            // node; the listener below receives that whole subtree and reads just
                            // one child of it.
                            databaseUser = FirebaseDatabase.getInstance().getReference("A5 notes");
                            edtNote = findViewById(R.id.edtNote);
                            // The dialog is shown before the listener is attached so it covers the
                            // wait for the first reply.
                            pd = new ProgressDialog(A5.this);
                            pd.setMessage("loading");
                            pd.show();
                            // A persistent listener, so later edits to the note in the database
                            // also update edtNote while this screen is open.
                            notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
                            @Override
                             public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                             // If "A5 Note" is absent, the text box keeps whatever text the
                             // layout gave it.
                             if (dataSnapshot.child("A5 Note").exists()) {

                             // The exists() check above guarantees getValue() is non-null here;
                             // toString turns a non-string value such as a number into text.
                             note = dataSnapshot.child("A5 Note").getValue().toString();

                             edtNote.setText(note);
                            }
                             // Runs on every change, not only the first; later calls find the
                             // dialog already closed and have no effect.
                             pd.dismiss();
                            }

                             // On failure the loading dialog is closed and the note is not
                             // changed.
                             @Override
                             public void onCancelled(@NonNull DatabaseError databaseError) {
                                 pd.dismiss();
                            }


                            });


                            }




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (notesListener != null) {
            // A fresh reference to the same path is used because databaseUser may by now point at
            // a tile's userNumber; when offline, notesListener was never set and this is skipped.
            FirebaseDatabase.getInstance().getReference("A5 notes").removeEventListener(notesListener);
        }
    }

    /**
     * Builds and shows the offline dialog; it is called only from isNetworkConnectionAvailable
     * when no connected network is found.
     */
    public void checkNetworkConnection(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        // Despite its "close" label, the button starts a fresh A5 in place of this one, which
        // runs the network check again in its onCreate.
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starting a new A5 before finishing this one keeps the task from being left with
                // no screen.
                startActivity(new Intent(A5.this, A5.class));
                finish();
                // The dialog is dismissed after finish is requested, so it does not outlive the
                // activity that owns it.
                dialog.dismiss();
            }
        });
                // The dialog has no positive button, so this button or dismissing it are the only
                // ways out.
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
    }
    /**
     * Returns true only when an active network exists and reports connected; any other case shows
     * the offline dialog as a side effect and returns false.
     */
    public boolean isNetworkConnectionAvailable(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // below handles.
        NetworkInfo info =cm.getActiveNetworkInfo();
        if(info != null){
            if(info.isConnected())
            {    Log.d("Network","Connected");
                return true;

            }
        }
        // Reached for both a null network and a network that is present but not connected.
        checkNetworkConnection();
        Log.d("Network","Not Connected");
        return false;
    }




}
