/*
 * Shows a screen of tappable labels: each one checks whether Firebase Realtime Database holds a
 * userNumber for that label and opens one of two follow-up screens. The screen also shows a shared
 * note read from the database. onCreate first calls isNetworkConnectionAvailable; when offline it
 * only shows a retry dialog and sets up nothing else. When online it gives sixteen labels a click
 * handler. Each handler builds the key "A1_" plus the label text, reads users/<key>/userNumber,
 * and starts D_504 if the value exists or D_202 if not, passing the key as the "Number" extra. It
 * then shows a progress dialog while listening on the "A1 notes" node to fill edtNote, and
 * onDestroy detaches that note listener.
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
 * The view fields, pd and notesListener are all assigned inside onCreate's connectivity branch, so
 * they stay null for an instance created while offline; onDestroy relies on that null to know no
 * listener was attached.
 */
public class A1 extends AppCompatActivity {
    /**
     * Shows the text of the "A1 Note" child; when that child is absent it keeps whatever text the
     * layout gave it.
     */
    TextView  edtNote;
    /**
     * Shared and overwritten: every label click stores the users reference it builds here, and
     * onCreate stores the "A1 notes" reference, so the field holds only the reference built last
     * and is not used to detach the note listener.
     */
    DatabaseReference databaseUser;
    TextView t1,t2,t21,t22,t23,t24,t3,t31,t32,t33,t34,t4,t41,t42,t43,t44,t51,t52,t53,t54,t6,t7;
    /**
     * Name of the SharedPreferences file opened in onCreate with MODE_PRIVATE.
     */
    public static final String FLAG = "MyPrefsFile";
    /**
     * Shown just before the note listener is attached and dismissed by either of that listener's
     * callbacks, so it covers only the first read.
     */
    ProgressDialog pd;
    /** The listener on "A1 notes", removed in onDestroy. */
    ValueEventListener notesListener;
    public static int flag = 0;
    /**
     * note keeps the last note string read from "A1 Note"; the click handlers declare their own
     * local number variables, which shadow this field.
     */
    String note,number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout; findViewById returns null for a
        // missing id and the setOnClickListener call right after it would then throw.
        setContentView(R.layout.a1);

        // When this returns false, the retry dialog is already showing, and none of the code below
        // runs: no click handlers, no progress dialog and no note listener.
        if (isNetworkConnectionAvailable()){
               // The stored flag is read but not used
               getSharedPreferences(FLAG, MODE_PRIVATE).getBoolean("hasDataSet", false);


            // Example: if t1 shows "7", the key is "A1_7", the read path is users/A1_7/userNumber,
            // and whichever screen opens receives "A1_7" under the "Number" extra.
            t1 = findViewById(R.id.t1);
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is rebuilt from the label's current text on every tap, so if the
                    // text changes between taps a different users entry is looked up.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t1.getText().toString()).child("userNumber");
                    // addValueEventListener keeps this listener attached until it opens D_504,
                    // so onDataChange runs for the current value and, while userNumber is absent,
                    // again on every later change under this userNumber node.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // exists() is false both when userNumber was never written and when it
                            // has been removed, so either case leads to D_202.
                            if (dataSnapshot.exists()) {
                                // The key is read from the label again at callback time rather
                                // than captured at tap time, so it reflects the text when the data
                                // arrives.
                                String number = "A1_" + t1.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                // Detaching after the first hit stops later changes under
                                // userNumber from opening D_504 a second time.
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t1.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                // Only the t1 handler closes A1 after opening D_202; the other
                                // fifteen handlers leave A1 on the back stack, so Back returns to
                                // this screen.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same lookup as t1, keyed on t2's text; the difference is that the D_202 branch below
            // does not finish A1.
            t2 = findViewById(R.id.t2);
            t2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t2.getText().toString()).child("userNumber");
                    // The D_202 branch keeps this listener attached, so each tap on t2 while
                    // userNumber is missing adds one more listener on the same path, and each of
                    // them opens D_504 once the value is written.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Example: for text "12" with no users/A1_12/userNumber stored, this
                            // is false and D_202 opens with "A1_12".
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t2.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                // Only the listener that reached D_504 detaches itself; listeners
                                // from other taps or other labels are untouched.
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t2.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                // A1 is not finished here, so returning from D_202 shows this
                                // screen again with all handlers still wired.
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // t21 to t24 form a row using the same lookup, each keyed on its own text; only the
            // view whose text forms the key differs.
            t21 = findViewById(R.id.t21);
            t21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: text "3" gives users/A1_3/userNumber and the extra "A1_3".
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t21.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // A stored value of any type, even zero or an empty string, counts as
                            // existing and opens D_504; only absence leads to D_202.
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t21.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t21.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape as t21, keyed on t22's text.
            t22 = findViewById(R.id.t22);
            t22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t22.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // If the user entry exists but lacks a userNumber child, the snapshot
                            // for that child does not exist, so D_202 opens.
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t22.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t22.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape, keyed on t23's text.
            t23 = findViewById(R.id.t23);
            t23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t23.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // The snapshot covers only the userNumber child, so other fields under
                            // the user entry do not affect which screen opens.
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t23.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t23.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape, keyed on t24's text.
            t24 = findViewById(R.id.t24);
            t24.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t24.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t24.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                // getRef() is the same users/<key>/userNumber location the
                                // listener was attached to, so this removes exactly this listener.
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t24.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });



            // t31 to t34 repeat the lookup for the next row; as before, the text of the tapped
            // view is the only input.
            t31 = findViewById(R.id.t31);
            t31.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: text "21" gives the key "A1_21" and the path
                    // users/A1_21/userNumber.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t31.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t31.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t31.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape, keyed on t32's text.
            t32 = findViewById(R.id.t32);
            t32.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t32.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Because the listener fires once with the current value right after
                            // it is attached, one tap is enough to open a screen without any
                            // further change.
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t32.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t32.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape, keyed on t33's text.
            t33 = findViewById(R.id.t33);
            t33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t33.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t33.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t33.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape, keyed on t34's text.
            t34 = findViewById(R.id.t34);
            t34.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t34.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t34.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t34.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });


            // t41 to t44 form the next row and use the same lookup.
            t41 = findViewById(R.id.t41);
            t41.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: text "40" gives users/A1_40/userNumber and passes "A1_40" on.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t41.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t41.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t41.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape, keyed on t42's text.
            t42 = findViewById(R.id.t42);
            t42.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t42.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t42.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t42.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape, keyed on t43's text.
            t43 = findViewById(R.id.t43);
            t43.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t43.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t43.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t43.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape, keyed on t44's text.
            t44 = findViewById(R.id.t44);
            t44.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t44.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t44.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t44.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });


            // t51 and t52 are the last two labels with handlers; t53 and t54 get none in this
            // method.
            t51 = findViewById(R.id.t51);
            t51.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping t51 overwrites databaseUser again, replacing whatever reference an
                    // earlier tap or the note setup left there.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t51.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t51.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t51.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });

            // Same handler shape, keyed on t52's text.
            t52 = findViewById(R.id.t52);
            t52.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A1_" + t52.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String number = "A1_" + t52.getText().toString();
                                Intent intent = new Intent(A1.this, D_504.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            } else {
                                String number = "A1_" + t52.getText().toString();
                                Intent intent = new Intent(A1.this, D_202.class);
                                intent.putExtra("Number", number);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });




                    // t6 is looked up but given no click handler, so tapping it does nothing on
                    // this screen.
                    t6 = findViewById(R.id.t6);


            // This overwrites the shared field; once any label is tapped, databaseUser no longer
            // points at "A1 notes", which is why onDestroy builds its own reference.
            databaseUser = FirebaseDatabase.getInstance().getReference("A1 notes");

            edtNote = findViewById(R.id.edtNote);

            // The dialog is created on this activity and shown before the listener is attached, so
            // it is already visible when the first result arrives.
            pd = new ProgressDialog(A1.this);
            pd.setMessage("loading");
            pd.show();
            // addValueEventListener keeps delivering updates, so edits to the note while the
            // screen is open refresh edtNote until onDestroy detaches it; the returned listener is
            // stored so that removal can find it.
            notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // The exists() check means getValue() is not null, so toString() cannot throw
                    // here; when "A1 Note" is missing, edtNote keeps its previous text.
                    if (dataSnapshot.child("A1 Note").exists()) {
                        note = dataSnapshot.child("A1 Note").getValue().toString();
                        edtNote.setText(note);
                    }
                    // The dialog closes on the first result whether or not the node exists.
                    // onCancelled closes it too.
                    pd.dismiss();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // Without this dismissal a denied or failed read would leave the progress
                    // dialog covering the screen.
                    pd.dismiss();
                }
            });
            }
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // notesListener is null for an instance created offline, because the listener is attached
        // only after the connectivity check passes.
        if (notesListener != null) {
            // A fresh reference to the same "A1 notes" path is used because databaseUser may by
            // now point at a users path; the listener object and path together identify what to
            // remove.
            FirebaseDatabase.getInstance().getReference("A1 notes").removeEventListener(notesListener);
        }
    }
    /**
     * Builds and shows the offline dialog; its single button replaces this activity with a new A1,
     * so the connectivity check runs again in the new instance's onCreate.
     */
    public void checkNetworkConnection(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The new A1 is started before finish() so there is always an A1 on screen; the
                // new instance repeats the whole check and shows this dialog again if still
                // offline.
                startActivity(new Intent(A1.this,A1.class));
                finish();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Returns true only when there is an active network that reports itself connected; both false
     * cases also show the offline dialog, so each call while offline opens one.
     */
    public boolean isNetworkConnectionAvailable(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; that case is handled first
        // so isConnected() is never called on null.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            checkNetworkConnection();
            Log.d("Network", "Not Connected");
            return false;
        }
        // An active network can exist without being connected yet, for example while it is still
        // connecting, and that case takes the else branch.
        if (info.isConnected()) {

            Log.d("Network", "Connected");
            return true;

        } else {

            // Same handling as the null case: the dialog is shown before returning false, so
            // onCreate skips all setup.
            checkNetworkConnection();
            Log.d("Network", "Not Connected");
            return false;
        }

    }
}
