/*
 * Shows twenty tappable entries and a shared note from Firebase Realtime Database, and wires them
 * only after a connectivity check passes. A tap forms a key from "C_" plus the entry's displayed
 * text, watches users/<key>/userNumber, and opens one of two screens with that key as the "Number"
 * extra. Meanwhile onCreate shows a progress dialog and watches "C notes", copying its "C Note"
 * child into edtNote. Every tap reassigns databaseUser, so onDestroy detaches the notes listener
 * through a freshly built reference. When offline, nothing is wired and a dialog's button
 * relaunches the activity.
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
 * All Firebase work starts in onCreate, and only when isNetworkConnectionAvailable returns true.
 * The single teardown step is in onDestroy, and it covers only the notes listener.
 */
public class C extends AppCompatActivity {

    /**
     * Holds two kinds of location over its life. The end of onCreate sets it to "C notes", then
     * each entry tap overwrites it with that entry's userNumber path. Code that needs a particular
     * location builds its own reference instead of reading this field.
     */
    DatabaseReference databaseUser;
    /**
     * Twenty of these views get the same tap handler, each keyed by its own displayed text.
     */
    TextView t1, t2, t3, t4, t21, t22, t23, t24, t31, t32, t33, t34, t41, t42, t43, t44, t51, t52, t53, t54, t6, t7;
    /**
     * Created and shown in onCreate before the notes listener is attached. Either callback of that
     * listener dismisses it.
     */
    ProgressDialog pd;
    /** The listener on "C notes", removed in onDestroy. */
    ValueEventListener notesListener;
    /**
     * Declared as a TextView, so it is only ever filled through setText with the "C Note" value.
     */
    TextView edtNote;
    /**
     * Holds the most recent "C Note" text. Each change delivered for "C notes" overwrites it.
     */
    String note;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls below, since they look up views in this layout.
        setContentView(R.layout.c);

        // When this returns false it has already shown the offline dialog. No view then gets a
        // handler, and notesListener stays null, which onDestroy checks for.
        if (isNetworkConnectionAvailable()) {
            // Each entry opens D_504 if its user record exists, otherwise D_202
            t1 = findViewById(R.id.t1);
            // With t1 showing "12", a tap reads users/C_12/userNumber. Only whether that node
            // exists is tested; its value is never read.
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text goes into child() as is, with no trimming. " 5" gives the key "C_
                    // 5", an empty text gives "C_", and a "/" adds deeper path levels. Characters
                    // Firebase forbids in paths, such as '.', '#', '$', '[' or ']', make child()
                    // throw.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t1.getText().toString()).child("userNumber");
                    // addValueEventListener keeps this listener attached until it opens D_504, so
                    // while userNumber is absent it runs again whenever the node changes later.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // exists() is true for any stored value, including 0, false or a
                            // nested object, so any userNumber at all leads to D_504.
                            if (dataSnapshot.exists()) {

                                // Number is rebuilt from t1's text when the answer arrives, not
                                // captured at tap time. If the text changed in between, the extra
                                // uses the new text while the query used the old one.
                                String Number = "C_" + t1.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // Removal goes through the snapshot's own reference because a
                                // later tap may already have reassigned databaseUser. C is not
                                // finished on this branch, so Back from D_504 returns here.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t1.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // Only this branch finishes C, so leaving D_202 does not come back
                                // to this screen.
                                finish();
                            }
                        }



                        // With an empty body, a denied or failed read opens nothing and shows no
                        // message, and the user stays on this screen.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }


            });

            t2 = findViewById(R.id.t2);
            // Same flow keyed by t2: if t2 shows "3", the query is users/C_3/userNumber and D_504
            // or D_202 receives "C_3".
            t2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t2.getText().toString()).child("userNumber");
                    // Firebase calls a value listener once with the current data right after
                    // attaching. A missing node arrives as a snapshot whose exists() is false, so
                    // every tap gets an answer unless the read is cancelled.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t2.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // After this call the listener gets no further updates. The start
                                // of D_504 just above has already been requested, so the order of
                                // these two lines does not change which screen opens.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t2.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // Finishing here, right after startActivity, leaves D_202 on top
                                // with C gone from the back stack.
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
            // Each handler creates its own listener object. A second tap, on this or any other
            // entry, before an answer arrives attaches another listener, and that one acts on its
            // own answer.
            t3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t3.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // Firebase delivers these callbacks on the main thread, so the getText
                            // and startActivity calls below run on the UI thread.
                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t3.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t3.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // Finishing C does not detach this listener by itself.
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
            // With t4 showing "40", the path is users/C_40/userNumber and the extra is "C_40".
            t4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t4.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // The decision rests only on the node's presence. Two entries showing
                            // the same text query the same node and reach the same screen.
                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t4.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t4.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // After this finish, a later change at this node can still reach
                                // this callback, since nothing on this branch removes it.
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
            // With t21 showing "21", a tap reads users/C_21/userNumber.
            t21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assigning the field here replaces the "C notes" reference left by onCreate.
                    // The notes listener stays attached, because removal is by listener and
                    // location, not through this field.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t21.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t21.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // Removing inside onDataChange is the only place any tap listener
                                // is detached.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t21.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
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
            // t22's handler reads users/C_<t22 text>/userNumber; "7" gives users/C_7/userNumber.
            t22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t22.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t22.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // Once D_504 has opened for an entry, a later write to that node
                                // triggers nothing from this listener.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t22.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // Back from D_202 skips this screen. Reaching C again needs a new
                                // launch, which runs the connectivity check afresh.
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
            // With t23 showing "9", the key is "C_9", used both in the query and in the extra.
            t23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t23.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // A null value means the node is absent, so a userNumber deleted
                            // before the read lands in the D_202 branch.
                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t23.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t23.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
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
            // t24 follows the same pattern. Text "100" makes the path users/C_100/userNumber.
            t24.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t24.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t24.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // D_504 only opens after the read succeeds. A cancelled read
                                // reaches the empty onCancelled instead.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t24.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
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
            // t31 shows the key suffix. For "31" the D_504 or D_202 screen gets "C_31" as Number.
            t31.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t31.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t31.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                // Removal uses the snapshot's reference, which names the same
                                // location this listener was attached to.
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t31.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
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
            // t32: text "0" still forms the valid key "C_0", so zero is queried like any other
            // value.
            t32.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t32.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t32.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t32.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }


                    });

                }
            });

            // t33: the prefix "C_" is fixed in code, so only keys beginning with it under "users"
            // are reached from this screen.
            t33 = findViewById(R.id.t33);
            t33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t33.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t33.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t33.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }


                    });

                }
            });

            // t34: with text "34", the query is users/C_34/userNumber.
            t34 = findViewById(R.id.t34);
            t34.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t34.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t34.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t34.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }

                    });

                }
            });


            // t41: text "41" gives users/C_41/userNumber and the extra "C_41".
            t41 = findViewById(R.id.t41);
            t41.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t41.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t41.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t41.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // t42: the tap does no work of its own beyond attaching this read, so the screen
            // change always waits for the database answer.
            t42 = findViewById(R.id.t42);
            t42.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t42.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t42.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t42.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }


                    });

                }
            });

            // t43: with text "43" the D_504 or D_202 screen receives "C_43".
            t43 = findViewById(R.id.t43);
            t43.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t43.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t43.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t43.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }


                    });

                }
            });

            // t44: text "44" makes the key "C_44".
            t44 = findViewById(R.id.t44);
            t44.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t44.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t44.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t44.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }

                    });

                }
            });

            // t51: text "51" gives users/C_51/userNumber.
            t51 = findViewById(R.id.t51);
            t51.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t51.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t51.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t51.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }

                    });

                }
            });

            // t52: with text "52" the extra is "C_52".
            t52 = findViewById(R.id.t52);
            t52.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t52.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t52.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t52.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }


                    });

                }
            });

            // t53: text "53" makes the query path users/C_53/userNumber.
            t53 = findViewById(R.id.t53);
            t53.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t53.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t53.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t53.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }


                    });

                }
            });

            // t54 is the last entry wired. Its text "54" gives the key "C_54".
            t54 = findViewById(R.id.t54);
            t54.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("C_" + t54.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {

                                String Number = "C_" + t54.getText().toString();
                                Intent intent = new Intent(C.this, D_504.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);

                            } else {
                                String Number = "C_" + t54.getText().toString();
                                Intent intent = new Intent(C.this, D_202.class);
                                intent.putExtra("Number", Number);
                                startActivity(intent);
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

            // This is the value databaseUser holds when onCreate ends, until the first tap
            // replaces it.
            databaseUser = FirebaseDatabase.getInstance().getReference("C notes");
            edtNote = findViewById(R.id.edtNote);
            pd = new ProgressDialog(this);
            pd.setMessage("loading");
            // The dialog is shown before the listener is attached, so it covers the wait for the
            // first answer, which Firebase delivers once with the current data.
            pd.show();
            // This listener also stays attached until onDestroy. Every later change to "C notes"
            // rewrites edtNote while the activity is alive.
            notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // An absent "C Note" leaves edtNote with its layout text and still
                    // dismisses the dialog below.
                    if (dataSnapshot.child("C Note").exists()) {
                        // Its value is shown through toString, so a number or boolean appears as
                        // its text form.
                        note = dataSnapshot.child("C Note").getValue().toString();
                        // setText replaces whatever edtNote shows, including text set by an
                        // earlier change.
                        edtNote.setText(note);
                    }
                    // dismiss is called on every delivery, not only the first, since the same
                    // callback handles later changes too.
                    pd.dismiss();
                }

                // On a cancelled read the progress dialog is dismissed here.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // edtNote keeps its layout text here, because only onDataChange writes to it.
                    pd.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // notesListener is null when onCreate returned early because the device was offline, and
        // in that case there is nothing to remove.
        if (notesListener != null) {
            // A fresh reference to "C notes" is built because databaseUser may point at a users
            // path after a tap. Firebase matches removal by listener and location, so the path
            // must equal the one used when attaching.
            FirebaseDatabase.getInstance().getReference("C notes").removeEventListener(notesListener);
        }
    }

    //-----------------------------------------internet-----------------------------------------------
    public void checkNetworkConnection(){
        // Builds an alert dialog with a single negative button. The builder leaves it cancelable,
        // so dismissing it with Back keeps this instance open with nothing wired.
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        // This button is the dialog's only action and the only route here back to a wired screen.
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The current instance is finished and the new one takes its place. If the device
                // is still offline, the new instance shows this dialog again.
                startActivity(new Intent(C.this,C.class));
                // Called after startActivity so the replacement is already requested when this
                // instance finishes.
                finish();
                // Dismissing closes the dialog's window before the finishing activity is
                // destroyed.
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog =builder.create();
        alertDialog.show();
    }

    /**
     * Not a pure query: on a false result it has already shown the offline dialog, so each call
     * made while offline shows another one.
     */
    public boolean isNetworkConnectionAvailable(){
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. The && below tests
        // for null first and short-circuits before isConnected.
        NetworkInfo info =  cm.getActiveNetworkInfo();
        // isConnected is false while a network is still connecting, so a network that is only
        // connecting counts as offline.
        if (info != null && info.isConnected()){
            Log.d("Network","Connected");
            return true;
        }
        // The dialog is shown before returning false, so a caller that returns early on false
        // still leaves the user a way to retry.
        checkNetworkConnection();
        Log.d("Network","Not Connected");
        return false;
    }


}
