/*
 * An activity that turns taps on twenty labelled cells into a Firebase Realtime Database lookup of
 * users/B2_<label>/userNumber. It opens D_504 when that node exists and D_202 when it does not,
 * and passes "B2_<label>" to either as the "Number" extra. While it lives it also keeps edtNote in
 * step with the "B2 Note" child of the "B2 notes" node. onCreate first calls
 * isNetworkConnectionAvailable. When that returns false, the method has already shown the dialog
 * from checkNetworkConnection, whose button relaunches B2, and no cell or note listener is wired.
 * The databaseUser field is repointed by the note setup and then by every tap, so the notes
 * listener is kept separately in notesListener for onDestroy to detach.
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
 *  ---------------B2-----------------
 * Tapping a number opens D_504 if it already has a user, else D_202
 * **/
public class B2 extends AppCompatActivity {
    /**
     * First-row cells plus t6. Each of t1..t4 gets a tap handler in onCreate, and the text it
     * shows at tap time becomes part of the database key. t6 is looked up but is given no
     * listener.
     */
    TextView t1,t2,t3,t4,t6;
    /**
     * Second-row cells, wired the same way as t1..t4 and keyed by their own text.
     */
    TextView t21,t22,t23,t24;
    /**
     * Third-row cells, each keyed by "B2_" plus its own text.
     */
    TextView t31,t32,t33,t34;
    /**
     * Fourth-row cells, each keyed by "B2_" plus its own text.
     */
    TextView t41,t42,t43,t44;
    /**
     * Fifth-row cells, each keyed by "B2_" plus its own text.
     */
    TextView t51,t52,t53,t54;
    /**
     * Holds whichever reference was assigned last. onCreate sets it to "B2 notes", and every cell
     * tap then repoints it to that cell's users/B2_<text>/userNumber node, so later code cannot
     * rely on what it points at.
     */
    DatabaseReference databaseUser;
    /**
     * Shows the note text read from the database. It is only filled in when the "B2 Note" child
     * exists.
     */
    TextView edtNote;
    /**
     * Last note string read in the notes listener, kept after it is copied into edtNote.
     */
    String note;
    /**
     * Loading dialog that stays up from onCreate until the notes listener reports data or an
     * error.
     */
    ProgressDialog pd;
    /** The listener on "B2 notes", removed in onDestroy. */
    ValueEventListener notesListener;

    /**
     * Sets the layout before the connectivity check, so the grid is visible even when the check
     * fails and nothing below is wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Required first call; the activity must be initialised before setContentView and
        // findViewById can be used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b2);
        // On false the dialog is already on screen, because isNetworkConnectionAvailable shows it
        // itself. The cells then have no tap handlers, pd is never created and notesListener stays
        // null.
        if(isNetworkConnectionAvailable()){
            // findViewById must run after setContentView, otherwise the lookup would not find the
            // cells of the b2 layout.
            t1 = findViewById(R.id.t1);
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key is built from the cell's text when it is tapped, not when onCreate
                    // runs. For example, a label of "7" reads users/B2_7/userNumber. Each tap
                    // attaches a new listener of its own.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t1.getText().toString()).child("userNumber");
                    // addValueEventListener stays registered until the D_504 branch removes it.
                    // Until then any later change to this userNumber node calls onDataChange
                    // again.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            // exists() is true when the userNumber node holds any value, so a
                            // stored number or string both count as "already has a user". A
                            // missing node or missing parent gives false and leads to D_202.
                            if(snapshot.exists()){
                                // The label is read again inside the callback. If the cell's text
                                // changed between the tap and the database reply, the extra uses
                                // the new text rather than the key that was queried.
                                String Number = "B2_"+t1.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                // D_504 receives the same "B2_<text>" string that was used as the
                                // child key under "users", with no userNumber suffix.
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // The listener is detached only after D_504 has been started. B2
                                // itself is not finished here, so going back from D_504 returns to
                                // this grid.
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t1.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // In the D_202 branch B2 is finished, so backing out of D_202 does
                                // not return to this grid. A new B2 would have to be launched to
                                // see it again.
                                finish();
                            }
                        }

                        // A cancelled read does nothing: no screen opens, the user gets no
                        // message, and the cell can simply be tapped again.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // Second cell of the first row. Same flow as t1, keyed by t2's own text, for example
            // users/B2_2/userNumber when it reads "2".
            t2 = findViewById(R.id.t2);
            t2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reassigns the shared databaseUser to t2's node. Any earlier assignment made
                    // by another cell or by the note setup is overwritten.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t2.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            // A present userNumber sends the tap to D_504; an absent one sends it
                            // to D_202 and closes B2.
                            if(snapshot.exists()){
                                String Number = "B2_"+t2.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t2.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                finish();
                            }
                        }

                        // Errors for t2 are swallowed like those for t1, so nothing happens on
                        // screen.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // Third cell of the first row. Its text, read at tap time, becomes the key suffix
            // after "B2_".
            t3 = findViewById(R.id.t3);
            t3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With t3 showing "3", this points at users/B2_3/userNumber before the one
                    // listener for this tap is attached.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t3.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t3.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // Detaching after startActivity keeps later writes to this
                                // userNumber from opening D_504 a second time from the same
                                // listener.
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t3.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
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
            // Last cell of the first row, wired exactly like t1 through t3.
            t4 = findViewById(R.id.t4);
            t4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path uses t4's label verbatim. A label with characters the database
                    // forbids in keys would make child() reject the path.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t4.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t4.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t4.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // finish() closes B2 after D_202 is started, so the grid is gone
                                // until something launches B2 again.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // 2nd Row//
            t21 = findViewById(R.id.t21);
            // First cell of the second row. It follows the t1 pattern with t21's text as the key
            // suffix.
            t21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A t21 label of "21" would give users/B2_21/userNumber here.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t21.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t21.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t21.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // As in the first row, only the D_202 branch ends B2.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            t22 = findViewById(R.id.t22);
            // Second-row cell wired like the others. Only the view whose text builds the key
            // differs.
            t22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key comes from t22's current text, so two cells showing the same text
                    // read the same userNumber node.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t22.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t22.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // This listener is removed by its own snapshot's reference, which
                                // is the same userNumber path it was attached to.
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t22.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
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
            t23 = findViewById(R.id.t23);
            // Second-row cell, same lookup-and-branch flow keyed by t23's text.
            t23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repoints databaseUser to t23's node. The value of databaseUser read anywhere
                    // afterwards is this path until the next assignment.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t23.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t23.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t23.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // Closing B2 here means no Back return to this grid from D_202.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            t24 = findViewById(R.id.t24);
            // Last cell of the second row.
            t24.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads users/B2_<t24 text>/userNumber, for example users/B2_24/userNumber if
                    // the label reads "24".
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t24.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t24.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t24.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                finish();
                            }
                        }

                        // Errors for t24 leave the screen unchanged.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // 3rd Row //
            t31 = findViewById(R.id.t31);
            // First cell of the third row, keyed by t31's text.
            t31.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With t31 reading "31", this becomes users/B2_31/userNumber.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t31.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t31.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t31.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // B2 closes after launching D_202 for t31.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            t32 = findViewById(R.id.t32);
            // Third-row cell wired like t31.
            t32.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repoints the shared reference to t32's userNumber node.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t32.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t32.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // After this removal, later changes to t32's userNumber no longer
                                // reach this listener.
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t32.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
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
            t33 = findViewById(R.id.t33);
            // Third-row cell. Same flow, with the key built from t33's label.
            t33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string passed as "Number" later is this same "B2_" plus t33's text,
                    // without the userNumber suffix.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t33.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t33.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t33.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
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
            t34 = findViewById(R.id.t34);
            // Last cell of the third row.
            t34.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads users/B2_<t34 text>/userNumber. An empty label would give "B2_" as the
                    // key.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t34.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t34.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t34.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // D_202 branch: finish() removes B2 from the back stack.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // 4th Row
            t41 = findViewById(R.id.t41);
            // First cell of the fourth row, wired like the first-row cells.
            t41.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With t41 showing "41", this queries users/B2_41/userNumber.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t41.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t41.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // Removing the listener stops any later write to this node from
                                // starting another D_504 from it.
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t41.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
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
            t42 = findViewById(R.id.t42);
            // Fourth-row cell with the same lookup, keyed by t42's text.
            t42.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Overwrites databaseUser with t42's node reference.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t42.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t42.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t42.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // Only this branch closes B2. The D_504 branch keeps it open
                                // underneath.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            t43 = findViewById(R.id.t43);
            // Fourth-row cell, same pattern again.
            t43.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A label of "43" would point at users/B2_43/userNumber.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t43.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t43.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t43.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                finish();
                            }
                        }

                        // A cancelled read for t43 ends silently with no navigation.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            t44 = findViewById(R.id.t44);
            // Last cell of the fourth row.
            t44.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key suffix is t44's text as shown at tap time.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t44.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t44.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t44.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // After starting D_202 for t44, B2 finishes.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // 5th Row
            t51 = findViewById(R.id.t51);
            // First cell of the fifth row, keyed by t51's label.
            t51.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With t51 reading "51", this becomes users/B2_51/userNumber.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t51.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t51.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // The listener is removed only in the D_504 branch. The else
                                // branch finishes the activity instead.
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t51.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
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
            t52 = findViewById(R.id.t52);
            // Fifth-row cell wired like t51.
            t52.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repoints databaseUser to t52's userNumber node.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t52.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t52.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // Detaching here means a later write to t52's userNumber cannot
                                // trigger this listener again.
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t52.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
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
            t53 = findViewById(R.id.t53);
            // Fifth-row cell, same lookup-and-branch flow.
            t53.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A t53 label of "53" gives users/B2_53/userNumber.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t53.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t53.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t53.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                // D_202 branch for t53: B2 closes after starting the next screen.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            t54 = findViewById(R.id.t54);
            // Last cell of the fifth row and the last tap handler set up here.
            t54.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses t54's label as shown at tap time to build the key.
                    databaseUser = FirebaseDatabase.getInstance().getReference("users").child("B2_"+t54.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                String Number = "B2_"+t54.getText().toString();
                                Intent intent = new Intent(B2.this,D_504.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                snapshot.getRef().removeEventListener(this);
                            }else{
                                String Number = "B2_"+t54.getText().toString();
                                Intent intent = new Intent(B2.this,D_202.class);
                                intent.putExtra("Number",Number);
                                startActivity(intent);
                                finish();
                            }
                        }

                        // Errors for t54 are ignored like every other cell's.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });
            // t6 is only looked up; no click handler or text is set on it in this activity.
            t6 = findViewById(R.id.t6);
            // B2 note //
            databaseUser = FirebaseDatabase.getInstance().getReference("B2 notes");
            // Note target view. Its text is replaced whenever the notes listener sees a "B2 Note"
            // child.
            edtNote = findViewById(R.id.edtNote);
            // Created only in the connected branch, so pd is null when the connectivity check
            // fails.
            pd = new ProgressDialog(this);
            // The message is set before show() so the dialog opens already showing it.
            pd.setMessage("loading");
            // The dialog is shown before the listener is attached and closed in onDataChange (or
            // onCancelled), so it covers the grid until the first snapshot of the notes node
            // arrives.
            pd.show();
            // Here databaseUser still points at "B2 notes", because no cell can be tapped before
            // onCreate returns. The listener stays attached until onDestroy, so later edits to
            // the note also update edtNote while this activity lives.
            notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
                // Runs once with the current contents of "B2 notes" and again on every later
                // change while attached.
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // When the note is absent, edtNote keeps whatever text the layout gave
                    // it, and the dialog still closes.
                    if(snapshot.child("B2 Note").exists()){
                        // getValue() is only called after exists() has confirmed the child, so it
                        // returns a non-null value. toString() turns a stored number such as 42
                        // into "42".
                        note= snapshot.child("B2 Note").getValue().toString();
                        // The text shown is replaced on each update, including remote edits made
                        // while this screen is open.
                        edtNote.setText(note);
                    }
                    // Dismissed on every callback. The calls that follow the first one find the
                    // dialog already closed.
                    pd.dismiss();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // On error the dialog still closes and edtNote keeps its layout text.
                    pd.dismiss();
                }
            });
        }
    }

    /**
     * Detaches the notes listener when the activity is destroyed, including after the finish()
     * calls in the D_202 branches or in the dialog button.
     */
    @Override
    protected void onDestroy() {
        // The superclass call comes first, and the listener is removed after it.
        super.onDestroy();
        // notesListener is null when onCreate took the not-connected path and never attached it,
        // so this check skips the removal.
        if (notesListener != null) {
            // A fresh reference to "B2 notes" is used because databaseUser may by now point at
            // some cell's userNumber node after a tap.
            FirebaseDatabase.getInstance().getReference("B2 notes").removeEventListener(notesListener);
        }
    }
    /**
     * Shows a dialog asking to turn on the internet connection.
     */
    public void checkNetworkConnection() {
        // Built with this activity as context, so the dialog appears over the B2 layout that
        // onCreate already set.
        AlertDialog.Builder builder =  new AlertDialog.Builder(this);
        // Title and message are fixed strings; the dialog does not report which check failed.
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        // The single button labelled "close" relaunches B2 rather than only dismissing the dialog.
        // There is no positive button.
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts a new B2 in place of this one, which runs the connection check again in
                // its own onCreate.
                startActivity(new Intent(B2.this,B2.class));
                // Finishing this instance after starting the new one leaves one B2 in the back
                // stack.
                finish();
                // The dialog is dismissed after the activity has been told to finish.
                dialog.dismiss();
            }
        });
        // create() builds the dialog from the builder's title, message and button; show() then
        // displays it.
        AlertDialog alertDialog = builder.create();
        // Shown without waiting, so onCreate continues and returns while the dialog is up.
        alertDialog.show();
    }
    /**
     * Returns true only when an active network exists and reports itself connected. On either
     * false path it also shows the connection dialog, so callers must not show their own.
     */
    public boolean isNetworkConnectionAvailable(){
        // Looks up the system connectivity service through the activity context.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null activeNetwork takes the else branch below, which shows the dialog and returns
        // false.
        if(activeNetwork != null) {
            // A network can be present but not yet connected, for example while still connecting.
            // That case also counts as unavailable.
            boolean isConnected = activeNetwork.isConnected();
            if(isConnected) {
                Log.d("Network","Connected");
                return true;
            }
            else {
                // Shows the dialog before logging and returning, so by the time onCreate sees
                // false the dialog is already on screen.
                checkNetworkConnection();
                Log.d("Network","Not Connected");
                return false;
            }
        }else {
            // Same outcome as the not-connected branch: dialog shown, "Not Connected" logged,
            // false returned.
            checkNetworkConnection();
            Log.d("Network","Not Connected");
            return false;
        }
    }
}
