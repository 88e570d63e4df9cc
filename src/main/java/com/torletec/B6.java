/*
 * Shows twenty tappable text views and a shared note, both backed by Firebase Realtime Database.
 * onCreate first checks connectivity. When offline it only shows a dialog whose button relaunches
 * this screen, and nothing else is wired. When online, each tapped view's text, prefixed with
 * "B6_", selects a node under users. Whether that node has a userNumber child decides if D_504
 * opens on top of this screen or D_202 replaces it; both get that key as the Number extra.
 * Meanwhile a progress dialog covers the screen until the first read of "B6 notes" fills edtNote,
 * and onDestroy detaches that notes listener.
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
 * Every view lookup and listener setup happens inside onCreate behind the connectivity check, so
 * the view fields, pd and notesListener all stay null when the screen starts offline.
 */
public class B6 extends AppCompatActivity {

    /**
     * Twenty of these, t1 to t4 and t21 to t54, get a tap handler in onCreate, and each handler
     * reads its own view's text as the key suffix.
     */
    TextView t1,t2, t3, t4,t21,t22,t23,t24,t31,t32,t33,t34, t41,t42,t43,t44,t51,t52,t53,t54,t6,t7;
    /**
     * Holds the last note text read from the "B6 Note" child; only the notes listener writes it.
     */
    String note;
    /**
     * Shared by every tap handler and by the notes load, so its target is whatever was assigned
     * last. Each tap points it at users/B6_<label>/userNumber, and onCreate points it at "B6
     * notes".
     */
    DatabaseReference databaseUser;
    /**
     * Created and shown only on the online path of onCreate; only the notes listener's callbacks
     * dismiss it.
     */
    ProgressDialog pd;
    /** The listener on "B6 notes", removed in onDestroy. */
    ValueEventListener notesListener;
    /**
     * Display target for the note text; it keeps its layout text until a snapshot containing "B6
     * Note" arrives.
     */
    TextView edtNote;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null and the setOnClickListener calls would throw.
        setContentView(R.layout.b6);

        // When offline, isNetworkConnectionAvailable has already shown the dialog by the time it
        // returns false. Skipping this block leaves every view without a handler and pd unshown.
        if (isNetworkConnectionAvailable()) {
            // Each view is bound right before its handler is set, and the handler reads the label
            // through this field, not through the v argument.
            t1=findViewById(R.id.t1);
            t1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The key is built from the label at tap time. For example, a view showing "7"
                    // queries users/B6_7/userNumber.
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t1.getText().toString()).child("userNumber");
                    // This listener is persistent, not one-shot, until it opens D_504. While
                    // userNumber is absent, any later write to this userNumber path calls
                    // onDataChange again.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // exists() is false when userNumber is missing or null, so a user node
                            // without that child is sent to D_202.
                            if(dataSnapshot.exists()){
                                // The label is read again here instead of reusing the tap-time
                                // value, so the extra matches what the view shows when the answer
                                // arrives.
                                String number="B6_"+t1.getText().toString();
                                // B6.this is needed because inside the anonymous listener a bare
                                // this is the listener, not the activity.
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                // B6 is not finished on this branch, so pressing Back in D_504
                                // returns to this grid.
                                startActivity(intent);
                                // Removing the listener right after starting D_504 means no
                                // further snapshot from this path opens the screen again. Here,
                                // this is the listener object, and getRef() is the userNumber path
                                // it was added on.
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t1.getText().toString();
                                // D_202 gets the same Number extra that D_504 would, so both
                                // target screens are keyed by B6_<label>.
                                Intent intent = new Intent(B6.this, D_202.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                // Only this branch finishes B6, so D_202 replaces the grid in the
                                // back stack instead of stacking on it.
                                finish();
                            }
                        }

                        // A cancelled or permission-denied read does nothing here: no screen
                        // opens, so the tap seems to have no effect.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }

                    });

                }



            });

            // Same flow as t1, keyed on t2's label. If t2 shows "2", a present
            // users/B6_2/userNumber opens D_504 with Number "B6_2".
            t2=findViewById(R.id.t2);
            t2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Reassigning the shared field does not move listeners attached by earlier
                    // taps, because each one is bound to the reference it was added on.
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t2.getText().toString()).child("userNumber");
                    // Each tap attaches a new listener, so two quick taps on t2 before the first
                    // answer each start an activity.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t2.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                // dataSnapshot.getRef() is used instead of databaseUser because,
                                // by the time this runs, the field may already point at another
                                // view's path.
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t2.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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


            // Same flow for t3. If t3 shows "11", the lookup is users/B6_11/userNumber, and a
            // missing value sends "B6_11" to D_202.
            t3=findViewById(R.id.t3);
            t3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The listener sits on userNumber itself, not on the user node, so changes to
                    // other children under users/B6_<label> do not trigger it.
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t3.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // Only existence is checked; the stored userNumber value is never read
                            // in any tap handler.
                            if(dataSnapshot.exists()){
                                String number="B6_"+t3.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t3.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t4. Two views showing the same label build the same key and so reach
            // the same user node and target screen.
            t4=findViewById(R.id.t4);
            t4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // getInstance() returns the default database, so every path in this class
                    // resolves against that one database.
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t4.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // Firebase delivers this callback on the main thread, which is why
                            // startActivity and getText can be called directly inside it.
                            if(dataSnapshot.exists()){
                                String number="B6_"+t4.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t4.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Start of the second group, t21 to t24. Only the source view differs from the
            // handlers above.
            t21=findViewById(R.id.t21);
            t21.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Firebase keys may not contain ".", "#", "$", "[" or "]", and child() throws
                    // on such a label, so this tap would fail before any listener is attached.
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t21.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // A userNumber stored as 0 or an empty-looking value still exists, so
                            // only a missing node goes to D_202.
                            if(dataSnapshot.exists()){
                                String number="B6_"+t21.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t21.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t22. If t22 shows "22", a present userNumber opens D_504 with Number
            // "B6_22".
            t22=findViewById(R.id.t22);
            t22.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // child() treats "/" as a path separator, so a label such as "4/1" would query
                    // users/B6_4/1/userNumber, one level deeper.
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t22.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t22.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                // This removal detaches only this tap's listener. Listeners from
                                // other taps on the same or other views stay attached.
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t22.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t23. The prefix "B6_" is constant, so every key this screen builds
            // starts with it.
            t23=findViewById(R.id.t23);
            t23.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // getText() returns a CharSequence, and toString() turns it into the plain
                    // String that child() expects.
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t23.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t23.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t23.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t24, the end of the second group.
            t24=findViewById(R.id.t24);
            t24.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t24.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // The first onDataChange arrives once the current value at the path is
                            // known, so the branch normally runs soon after the tap while the
                            // network is reachable.
                            if(dataSnapshot.exists()){
                                String number="B6_"+t24.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t24.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Start of the third group, t31 to t34. If t31 shows "31", the lookup is
            // users/B6_31/userNumber.
            t31=findViewById(R.id.t31);
            t31.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The network check runs only once in onCreate. A tap made after connectivity
                    // drops still attaches a listener, which answers only once the value can be
                    // loaded.
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t31.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t31.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t31.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t32. The Number extra is the only data handed to either target screen.
            t32=findViewById(R.id.t32);
            t32.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t32.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t32.getText().toString();
                                // D_504 is launched on top of B6 without clearing anything, so
                                // repeated success taps stack more than one D_504.
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t32.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t33. If t33 shows "33" and the node exists, Number "B6_33" goes to
            // D_504.
            t33=findViewById(R.id.t33);
            t33.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t33.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t33.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t33.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t34, the end of the third group.
            t34=findViewById(R.id.t34);
            t34.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t34.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t34.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t34.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                // After finish(), the activity is destroyed, but this listener
                                // keeps its reference to the userNumber path.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }

                    });

                }



            });

            // Start of the fourth group, t41 to t44. If t41 shows "41", the lookup is
            // users/B6_41/userNumber.
            t41=findViewById(R.id.t41);
            t41.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t41.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t41.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t41.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t42. The tap handler itself returns at once; the screen change happens
            // later, in the callback.
            t42=findViewById(R.id.t42);
            t42.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t42.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t42.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t42.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t43. A label of "43" gives the key "B6_43" for both the query and the
            // extra.
            t43=findViewById(R.id.t43);
            t43.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t43.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t43.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t43.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t44, the end of the fourth group.
            t44=findViewById(R.id.t44);
            t44.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t44.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t44.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t44.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Start of the last group, t51 to t54. If t51 shows "51", the lookup is
            // users/B6_51/userNumber.
            t51=findViewById(R.id.t51);
            t51.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t51.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t51.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t51.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t52. Keys stay distinct only as long as the labels differ.
            t52=findViewById(R.id.t52);
            t52.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t52.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t52.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t52.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t53. A label of "53" gives Number "B6_53" on either branch.
            t53=findViewById(R.id.t53);
            t53.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t53.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t53.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t53.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // Same flow for t54, the last tappable view. After it is wired, onCreate turns to
            // loading the note.
            t54=findViewById(R.id.t54);
            t54.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    databaseUser= FirebaseDatabase.getInstance().getReference("users")
                            .child("B6_"+t54.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if(dataSnapshot.exists()){
                                String number="B6_"+t54.getText().toString();
                                Intent intent = new Intent(B6.this, D_504.class);
                                intent.putExtra("Number",number);
                                startActivity(intent);
                                dataSnapshot.getRef().removeEventListener(this);
                            }
                            else{
                                String number="B6_"+t54.getText().toString();
                                Intent intent = new Intent(B6.this, D_202.class);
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

            // t6 is looked up here, but no listener or text is set on it in this class.
            t6=findViewById(R.id.t6);

            // From here on, databaseUser points at "B6 notes" until the first tap reassigns it.
            // notesListener stays bound to this path regardless.
            databaseUser=FirebaseDatabase.getInstance().getReference("B6 notes");
            edtNote=findViewById(R.id.edtNote);
            // The dialog is shown before the listener is attached, so it covers the screen until
            // the first onDataChange or onCancelled dismisses it.
            pd=new ProgressDialog(this);
            pd.setMessage("loading");
            pd.show();

            // This listener stays attached until onDestroy. A later change to the note in the
            // database updates edtNote while the screen is open, and dismiss runs again each time.
            notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // If the note is absent, edtNote keeps the text from the layout, and the
                    // dialog is still dismissed below.
                    if(dataSnapshot.child("B6 Note").exists()){
                        // toString() is used so that a non-string value still shows as text.
                        note=dataSnapshot.child("B6 Note").getValue().toString();
                        // If the node holds a number such as 5, edtNote shows "5", because the
                        // value was converted with toString() above.
                        edtNote.setText(note);

                    }
                    // This runs on every snapshot, whether or not the node exists.
                    pd.dismiss();

                }

                // On a cancelled or denied read, pd is dismissed and the note is not loaded.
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
        // notesListener is null when onCreate took the offline path, and then no removal is
        // attempted.
        if (notesListener != null) {
            // A fresh reference to "B6 notes" is built because databaseUser may point at a users
            // path after a tap. Removal matches the listener registered on this path.
            FirebaseDatabase.getInstance().getReference("B6 notes").removeEventListener(notesListener);
        }
    }
    /**
     * Builds a dialog with one button. It is not marked non-cancelable, so dismissing it another
     * way leaves B6 open with nothing wired.
     */
    public void checkNetworkConnection(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The new instance replaces the current B6, which is finished. It repeats the
                // offline dialog if the device is still offline.
                Intent i=new Intent(B6.this, B6.class);
                // The replacement B6 is started before this one finishes. Its onCreate runs the
                // connectivity check again from scratch.
                startActivity(i);
                finish();
                // Dismissing here closes the dialog while this activity's window still exists,
                // since finish() takes effect only after this click returns.
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns true only when there is an active network that reports itself connected. On the
     * false path it also shows the offline dialog, so a call is never a silent check.
     */
    public boolean isNetworkConnectionAvailable(){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode, so the null test must come before isConnected. This call needs the
        // ACCESS_NETWORK_STATE permission.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            Log.d("Network", "Connected");
            return true;
        }
        // The dialog is shown before the log line and before returning false, so it is already on
        // screen when onCreate skips its setup block.
        checkNetworkConnection();
        Log.d("Network","Not Connected");
        return false;
    }


}
