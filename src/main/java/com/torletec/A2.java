/*
 * Shows a screen of tappable cells and a shared note read from Firebase Realtime Database, and
 * routes each tap to one of two screens depending on whether a record exists. onCreate checks
 * connectivity first, and only when a connection is reported does it wire the cells and attach the
 * note listener; otherwise isNetworkConnectionAvailable raises a dialog whose button restarts the
 * activity. A tap turns the cell's text into a key "A2_<text>" and reads users/<key>/userNumber.
 * If that value exists it starts D_504; if not it starts D_202 and finishes this screen, passing
 * the key as the "Number" extra in both cases. The databaseUser field is shared: each tap and the
 * note setup overwrite it, which is why onDestroy builds its own reference to "A2 notes" to detach
 * notesListener.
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
 * Activity backed by layout a2; all database work runs through Firebase value listeners, whose
 * callbacks arrive on the main thread, so the views can be touched directly from them.
 */
public class A2 extends AppCompatActivity {
/**
 * Cell views found by id in onCreate; each one given a click handler there supplies the text that
 * becomes the suffix of its users key, and the handler reads that text again when the data
 * arrives.
 */
TextView t1,t2,t3,t4,t21,t22,t23,t24,t31,t32,t33,t34,t41,t42,t43,t44,t51,t52,t53,t54,t6,t7;
/**
 * Displays the "A2 Note" value; it is filled only by the notes listener and keeps its layout text
 * until a note exists.
 */
TextView edtNote;
/**
 * Last database reference built by this activity; onCreate points it at "A2 notes", and every
 * later tap repoints it at that cell's users/<key>/userNumber path, so it cannot be relied on to
 * name the notes node after a tap.
 */
DatabaseReference databaseUser;
String number;
/**
 * Most recent note text copied out of the snapshot before it is shown in edtNote.
 */
String note;
/**
 * Loading dialog shown before the notes listener is attached and dismissed by that listener's
 * first callback, success or failure.
 */
ProgressDialog pd;
/** The listener on "A2 notes", removed in onDestroy. */
ValueEventListener notesListener;
/**
 * Builds the screen in two stages, both skipped when no connection is reported: first the twenty
 * cell click handlers, then the note display with its progress dialog. The order does not matter
 * to the cells, but the note setup must run after them because it is what leaves databaseUser
 * pointing at "A2 notes" when onCreate returns.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
    // Called before setContentView, as the AppCompatActivity lifecycle requires, so the theme and
    // support action bar are set up before views are inflated.
    super.onCreate(savedInstanceState);
    // Inflates a2 so the findViewById calls below can resolve the cell and note views; with no
    // layout they would return null.
    setContentView(R.layout.a2);
    // When this is false, the method returns with no handlers, no progress dialog and
    // notesListener still null; the dialog raised inside the check is the only way forward from
    // that state.
    if(isNetworkConnectionAvailable()) {

        // Each cell follows the same pattern as this one; the key depends only on the text the
        // view shows, not on its id.
        t1 = findViewById(R.id.t1);
        // Each tap attaches a new listener rather than reusing one, so the lookup starts fresh for
        // every tap.
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A view showing "12" gives the path users/A2_12/userNumber; only whether
                // userNumber exists matters below, and its value is never read.
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t1.getText().toString()).child("userNumber");
                // addValueEventListener stays attached until it opens D_504, so while userNumber
                // is absent every later change at this path runs onDataChange again and repeats
                // the navigation below.
                databaseUser.addValueEventListener(new ValueEventListener() {

                    // The first call carries the current value at the path, so the choice between
                    // D_504 and D_202 is made as soon as the read completes.
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A userNumber child marks the key as already having a record, which sends
                        // the tap to D_504.
                        if(dataSnapshot.exists() ){
                            // The key is rebuilt from the view's text at delivery time rather than
                            // taken from the reference, so it equals the looked-up key while the
                            // text is unchanged.
                            String number = "A2_" + t1.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            // Detaching after navigating stops later writes to userNumber from
                            // reopening D_504; this branch does not finish A2, so Back returns
                            // here.
                            dataSnapshot.getRef().removeEventListener(this);

                        }else {
                            // No userNumber yet: the same key goes to D_202 instead.
                            String number = "A2_" + t1.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            // Unlike the existing-record branch, A2 is finished here, so D_202
                            // replaces this screen on the back stack.
                            finish();

                        }
                    }

                    // A failed or denied read is ignored: no screen is started and the tap has no
                    // visible effect.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });




            }
        });
        // Same lookup as t1, keyed by this view's text.
        t2 = findViewById(R.id.t2);
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites databaseUser again, so after any tap the field names that cell's
                // userNumber path rather than the notes node.
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t2.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t2.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            // getRef() on the snapshot is the same userNumber path the listener
                            // was added to, which is what lets this remove it.
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t2.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            // Ends A2 after launching D_202, as in every cell's missing-record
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
        // Same pattern as t1 for this cell.
        t3 = findViewById(R.id.t3);
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t3.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // exists() is false both when userNumber was never written and when it has
                        // been deleted, so both cases go to D_202.
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t3.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t3.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t4 = findViewById(R.id.t4);
        t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t4.getText().toString()).child("userNumber");
                // Identical callback to the other cells; only the view whose text forms the key
                // differs.
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t4.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t4.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Cells t21 to t24 repeat the t1 lookup and differ only in the view whose text is used.
        t21 = findViewById(R.id.t21);
        t21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text "7" here would give users/A2_7/userNumber; the extra sent onward is "A2_7".
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t21.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t21.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t21.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t22 = findViewById(R.id.t22);
        t22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t22.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // True routes to D_504 and leaves A2 open; false routes to D_202 and
                        // closes it.
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t22.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t22.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t23 = findViewById(R.id.t23);
        t23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t23.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t23.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            // Removal happens after startActivity, so the navigation is already
                            // queued when the listener detaches.
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t23.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t24 = findViewById(R.id.t24);
        t24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t24.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t24.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t24.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            // After finish, this listener is still attached to its userNumber
                            // path.
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Cells t31 to t34 repeat the t1 lookup for their own views.
        t31 = findViewById(R.id.t31);
        t31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t31.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Same existence test as every other cell.
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t31.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t31.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t32 = findViewById(R.id.t32);
        t32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t32.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t32.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t32.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t33 = findViewById(R.id.t33);
        t33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t33.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t33.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t33.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t34 = findViewById(R.id.t34);
        t34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t34.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t34.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t34.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Cells t41 to t44 repeat the t1 lookup for their own views.
        t41 = findViewById(R.id.t41);
        t41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t41.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t41.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t41.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t42 = findViewById(R.id.t42);
        t42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t42.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t42.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t42.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t43 = findViewById(R.id.t43);
        t43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t43.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t43.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t43.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t44 = findViewById(R.id.t44);
        t44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t44.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t44.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t44.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Cells t51 to t54 repeat the t1 lookup for their own views; t54 is the last cell wired
        // here.
        t51 = findViewById(R.id.t51);
        t51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t51.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t51.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t51.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t52 = findViewById(R.id.t52);
        t52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t52.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t52.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t52.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t53 = findViewById(R.id.t53);
        t53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t53.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t53.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t53.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



            }
        });
        // Same pattern as t1 for this cell.
        t54 = findViewById(R.id.t54);
        t54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseUser= FirebaseDatabase.getInstance().getReference("users").child("A2_"+t54.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() ){
                            String number = "A2_" + t54.getText().toString();
                            Intent send = new Intent(A2.this, D_504.class);
                            send.putExtra("Number", number);
                            startActivity(send);
                            dataSnapshot.getRef().removeEventListener(this);
                        }else {
                            String number = "A2_" + t54.getText().toString();
                            Intent send = new Intent(A2.this, D_202.class);
                            send.putExtra("Number", number);
                            startActivity(send);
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




        //get reference to the database node holding the notes
        databaseUser = FirebaseDatabase.getInstance().getReference("A2 notes");


        // initialize the text view fields
        edtNote=findViewById(R.id.edtNote);


        // The dialog is created only on the connected path, so pd stays null when onCreate skips
        // this block.
        pd=new ProgressDialog(this);
        pd.setMessage("loading");
        // Shown before the listener is attached, so it covers the whole first read of the notes
        // node.
        pd.show();
        //  keep listening for the note and show it
       notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
            // Runs once with the node's current contents and again on every later change, so
            // edtNote follows edits to the note while this activity lives.
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The note lives in the "A2 Note" child of the "A2 notes" node; if that child is
                // missing, edtNote is left as it was.
                if(dataSnapshot.child("A2 Note").exists()){
                    // exists() guarantees a non-null value here; toString turns whatever type is
                    // stored, such as a number, into text.
                    note=dataSnapshot.child("A2 Note").getValue().toString();
                    edtNote.setText(note);

                }


                // Sits outside the if, so the loading dialog closes on the first delivery even
                // when no note exists; later deliveries call dismiss on a dialog that is already
                // closed.
                pd.dismiss();
            }

            // On a cancelled read, edtNote keeps its layout text, and only the dialog is cleared.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Without this, a cancelled read would leave the loading dialog on screen.
                pd.dismiss();
            }
        });



    }
}

/**
 * Detaches the notes listener so it stops updating this activity's views after it is gone; the
 * listeners added by cell taps are not touched here.
 */
@Override
protected void onDestroy() {
    super.onDestroy();
    // notesListener is null when onCreate skipped setup because no connection was reported, and
    // there is nothing to remove.
    if (notesListener != null) {
        // A fresh reference to "A2 notes" is used because databaseUser may have been repointed at
        // a users path by a tap.
        FirebaseDatabase.getInstance().getReference("A2 notes").removeEventListener(notesListener);
    }
}
/**
 * Reports a missing connection with a dialog; its single button leads to a restart rather than a
 * retry inside this instance.
 */
public void checkNetworkConnection(){
    // The dialog is tied to this activity, so it is only shown while A2 is in the foreground.
    AlertDialog.Builder builder=new AlertDialog.Builder(this);
    builder.setTitle("No internet Connection");
    builder.setMessage("Please turn on internet connection to continue");
    // This negative button is the dialog's only action.
    builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Starts a new A2 in place of this one so onCreate repeats the connectivity check
            // and wires the views if the network is now up.
            startActivity(new Intent(A2.this,A2.class));
            // Finishing after starting the replacement removes the unwired screen, so Back does
            // not return to it.
            finish();
            // Dismissing closes the dialog while this activity finishes.
            dialog.dismiss();
        }


    });
    // create() builds the dialog and show() displays it; the method returns right away without
    // waiting for the user.
    AlertDialog alertDialog=builder.create();
    alertDialog.show();
}

/**
 * Returns true when the active network reports a connection. Otherwise it shows the no-connection
 * dialog as a side effect before returning false, so a caller does not need to raise the dialog
 * itself.
 */
public boolean isNetworkConnectionAvailable(){
        // CONNECTIVITY_SERVICE yields the system ConnectivityManager.
        ConnectivityManager cm= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, for example with Wi-Fi and
        // mobile data both off.
        NetworkInfo info=cm.getActiveNetworkInfo();
        // A null info falls through to the not-connected path.
        if(info !=null){
            // A network can be active but still connecting; only a connected one counts.
            if(info.isConnected()){
                Log.d("Network","Connected");
                return true;
            }
        }
    // The dialog is raised before the false result is returned, so onCreate's skipped setup and
    // the restart prompt always happen together.
    checkNetworkConnection();
    Log.d("Network","Not Connected");
    // false makes onCreate skip all view wiring and the notes listener.
    return false;
    }





}
