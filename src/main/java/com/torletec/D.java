/*
 * Shows a grid of TextViews that act as buttons, plus a note loaded from Firebase Realtime
 * Database. onCreate first checks connectivity. Only when a network is connected does it wire the
 * click handlers and start loading the note; otherwise isNetworkConnectionAvailable shows a dialog
 * whose button restarts this activity. Each tap builds the key "D_" plus the tapped view's text
 * and reads users/<key>/userNumber. It then opens D_504 when that value exists or D_202 when it
 * does not, passing the key as the "Number" extra. The note comes from the "D Note" child of "D
 * notes" through a listener kept in notesListener and removed in onDestroy, while the databaseUser
 * field is reassigned by every tap and by the note setup.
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
 * Every database reference here comes from FirebaseDatabase.getInstance(), the database of the
 * default Firebase app. All state is held in the fields below.
 */
public class D extends AppCompatActivity {
    /**
     * These views are bound only when onCreate finds a network; while offline they all stay null.
     * Each t-view is both a label and a button: its displayed text becomes the key suffix sent to
     * the database. In this class edtNote is only written, by the notes listener.
     */
    TextView edtNote,t1,t2,t3,t4,t21,t22,t23,t24,t31,t32,t33,t34,
            t41,t42,t43,t44,t51,t52,t53,t54,t6,t7;
    /**
     * Holds the last "D Note" value received, set just before it is shown in edtNote.
     */
    String note;
    /**
     * Shared by all tap handlers and the note setup, each of which overwrites it with its own
     * path. After onCreate it points at whichever path was set last, for example
     * users/D_101/userNumber after a tap on a view showing 101. That is why onDestroy builds its
     * own reference instead of using this field.
     */
    DatabaseReference databaseUser;
    /**
     * Loading indicator for the note read. It is shown before the notes listener is attached and
     * dismissed by either of its callbacks.
     */
    ProgressDialog pd;
    /** The listener on "D notes", removed in onDestroy. */
    ValueEventListener notesListener;

    /**
     * Sets the layout, then does all setup only when isNetworkConnectionAvailable returns true.
     * Otherwise no view is bound, no listener is attached and notesListener stays null, which
     * onDestroy checks for.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.d);

        // This call has a side effect: when it returns false it has already shown the
        // no-connection dialog, so there is no else branch here.
        if (isNetworkConnectionAvailable())
        {
            // Tap on t1 checks whether the user node keyed by this view's text has a userNumber,
            // and routes on the answer. Each later view repeats this pattern with its own text.
            t1 = findViewById(R.id.t1);
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is users/D_<text>/userNumber. With t1 showing 101 it is
                    // users/D_101/userNumber; with empty text it is users/D_/userNumber. Text
                    // holding '.', '#', '$', '[' or ']' makes child() throw a DatabaseException,
                    // and a '/' adds an extra path level.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users")
                    .child("D_"+t1.getText().toString()).child("userNumber");
                    // A value listener fires once with the current data and again on every later
                    // change at this path while it stays attached. The D_504 branch removes it,
                    // so until then each further change re-runs the routing below.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // Only presence matters. exists() is true for any non-null value
                            // stored at userNumber, whether a number, text or nested data, and the
                            // value itself is never read.
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                // The extra is rebuilt from the view's text when the data arrives,
                                // not when the tap happened. Both give D_101 in the example above
                                // unless the text changes in between.
                                number = "D_"+t1.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                // D stays open under D_504, so Back from there returns to this
                                // grid.
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                               // No userNumber at the path, so the key goes to D_202.
                               number = "D_"+t1.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                // D is finished after starting D_202, so Back from D_202 does not
                                // return to this grid.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
            });
            // Tap on t2 does the same lookup and routing as t1, with the key from t2's text; text
            // 102 would give users/D_102/userNumber.
            t2 = findViewById(R.id.t2);
            t2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reassigning the shared field here means databaseUser no longer points at "D
                    // notes" after any tap. The notes listener itself stays attached, since it is
                    // held separately in notesListener.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users")
                    .child("D_"+t2.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                // The extra passed to D_504 is the full key with its D_ prefix,
                                // such as D_102, not the bare text.
                                number = "D_"+t2.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t2.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t3, same routing with t3's text as the key suffix.
            t3 = findViewById(R.id.t3);
            t3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users")
                    .child("D_"+t3.getText().toString()).child("userNumber");
                    // Each tap adds a new listener; it does not replace one left by an earlier
                    // tap, and every newly attached listener delivers the current value once.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t3.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t3.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t4, same routing with t4's text as the key suffix.
            t4 = findViewById(R.id.t4);
            t4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t4.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t4.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t4.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t21. From here on the handlers cover the remaining views in the same way;
            // only the view whose text forms the key changes.
            t21 = findViewById(R.id.t21);
            t21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t21.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t21.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t21.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t22, same routing with t22's text as the key suffix.
            t22 = findViewById(R.id.t22);

            t22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t22.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            // A missing users/D_<text> node and a node without a userNumber child
                            // both make exists() false and lead to D_202.
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t22.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t22.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t23, same routing with t23's text as the key suffix.
            t23 = findViewById(R.id.t23);
            t23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t23.getText().toString()).child("userNumber");
                    // Nothing on screen changes between the tap and this callback; this lookup has
                    // no progress indicator of its own.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t23.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t23.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t24, same routing with t24's text as the key suffix.
            t24 = findViewById(R.id.t24);
            t24.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t24.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t24.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                // getRef() is the same users/D_<text>/userNumber location this
                                // listener was added to, so the removal finds it.
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t24.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t31, same routing with t31's text as the key suffix.
            t31 = findViewById(R.id.t31);
            t31.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t31.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t31.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                // Both target screens receive the key under the same extra name,
                                // Number.
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t31.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t32, same routing with t32's text as the key suffix.
            t32 = findViewById(R.id.t32);
            t32.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t32.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t32.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t32.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                // finish() comes after startActivity, so D_202 is launched from a
                                // live activity before D closes.
                                finish();
                            }
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                        }
                    });
                }
            });
            // Tap on t33, same routing with t33's text as the key suffix.
            t33 = findViewById(R.id.t33);
            t33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t33.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            // Trace for t33 showing 303: if users/D_303/userNumber is absent, the
                            // else branch starts D_202 with Number set to D_303 and closes D.
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t33.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t33.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t34, same routing with t34's text as the key suffix.
            t34 = findViewById(R.id.t34);
            t34.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only nodes whose names begin with D_ are looked up from this screen; the
                    // prefix is fixed in every handler.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t34.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t34.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t34.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t41, same routing with t41's text as the key suffix.
            t41 = findViewById(R.id.t41);
            t41.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t41.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            // Both branches build the same key string; only the target class and
                            // whether D is finished or the listener removed differ.
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t41.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t41.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t42, same routing with t42's text as the key suffix.
            t42 = findViewById(R.id.t42);
            t42.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t42.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            // Trace for t42 showing 402: the listener is attached at
                            // users/D_402/userNumber. If a value is there, D_504 starts with
                            // Number set to D_402 and this listener is removed; if not, D_202
                            // starts with the same extra and D closes.
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t42.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t42.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t43, same routing with t43's text as the key suffix.
            t43 = findViewById(R.id.t43);
            t43.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t43.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                // getText() returns a CharSequence, and toString() keeps only its
                                // characters, so any styling on the label has no effect on the
                                // key.
                                number = "D_"+t43.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t43.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t44, same routing with t44's text as the key suffix.
            t44 = findViewById(R.id.t44);
            t44.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t44.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            // The snapshot covers only the userNumber child, so other data under
                            // the user node is not downloaded for this check.
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t44.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t44.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t51, same routing with t51's text as the key suffix.
            t51 = findViewById(R.id.t51);
            t51.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t51.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t51.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                // Starting D_504 while the listener is still attached is needed
                                // for the first delivery; the removal right after stops later
                                // changes at this path from starting it again.
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t51.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t52, same routing with t52's text as the key suffix.
            t52 = findViewById(R.id.t52);
            t52.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Path segments are case-sensitive, so text 5a and 5A point at different user
                    // nodes.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t52.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t52.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t52.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t53, same routing with t53's text as the key suffix.
            t53 = findViewById(R.id.t53);
            t53.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t53.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t53.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                                number = "D_"+t53.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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
            // Tap on t54, the last wired view, same routing with t54's text as the key suffix.
            t54 = findViewById(R.id.t54);
            t54.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").
                    child("D_"+t54.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            String number = null;
                            if(dataSnapshot.exists())
                            {
                                number = "D_"+t54.getText().toString();
                                Intent intent = new Intent(D.this,D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }else {
                               number = "D_"+t54.getText().toString();
                                Intent intent = new Intent(D.this,D_202.class);
                                intent.putExtra("Number",number);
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

            // Points the shared field at the "D notes" node. The note lives one level down at "D
            // Note", so the listener below receives the whole D notes node and picks out that
            // child.
            databaseUser = FirebaseDatabase.getInstance().getReference("D notes");
            edtNote = findViewById(R.id.edtNote);
            // The dialog is tied to this activity's window and uses the activity as its context.
            pd = new ProgressDialog(D.this);
            pd.setMessage("loading");
            // Shown before the listener is attached, so even a callback delivered at once finds it
            // showing and can dismiss it.
            pd.show();
            // The listener stays attached until onDestroy. Later edits
            // to the note in the database update edtNote live.
            notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // When the "D Note" child is absent, the field keeps its layout text and only
                    // the dialog is closed.
                    if (dataSnapshot.child("D Note").exists()){
                        // getValue() is non-null here because the child exists. toString() also
                        // turns a stored number or boolean into text, so a non-string note still
                        // displays.
                        note = dataSnapshot.child("D Note").getValue().toString();
                        edtNote.setText(note);
                    }
                    // Dismissed on every delivery. After the first one the dialog is already
                    // hidden, and dismissing it again has no effect.
                    pd.dismiss();
                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // A read cancelled by the server, for example when access is denied, still
                    // closes the dialog and leaves edtNote with its layout text.
                    pd.dismiss();
                }
            });

        }
    }

    /**
     * Detaches the note listener so database updates stop reaching this activity's views once it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (notesListener != null) {
            // Uses a fresh reference to the same "D notes" path, because databaseUser may by now
            // point at a users path set by a tap. Removal is matched on the path and the listener
            // object.
            FirebaseDatabase.getInstance().getReference("D notes").removeEventListener(notesListener);
        }
    }

    /**
     * Shows a notice with a single button. It is called from isNetworkConnectionAvailable, so it
     * appears during onCreate before any view is bound.
     */
    public void checkNetworkConnection(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts a new D instance in place of this one, so the network check in onCreate
                // runs again. If still offline, another dialog appears.
                startActivity(new Intent(D.this,D.class));
                // The old instance is finished after its replacement starts, so only one D stays
                // on the back stack per retry.
                finish();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }
    /**
     * Returns true only when an active network exists and reports connected. A null active
     * network, or one still connecting, returns false after showing the dialog.
     * getActiveNetworkInfo needs the network state permission.
     */
    public boolean isNetworkConnectionAvailable(){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null){
            if (info.isConnected()){
                Log.d("Network","Connected");
                return true;
            }

        }
        // The dialog is shown before the log line and the false return, so onCreate skips all
        // setup while the dialog waits for the user.
        checkNetworkConnection();
        Log.d("Network","Not Connected");
        return false;
    }

}
