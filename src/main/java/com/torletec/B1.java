/*
 * Shows a grid of twenty tiles. A tap reads users/B1_<tile text>/userNumber from the Firebase
 * Realtime Database and opens D_504 if a value is stored there, or D_202 if not, passing B1_<tile
 * text> as the "Number" extra. onCreate first calls isNetworkConnectionAvailable. Only when that
 * returns true does it wire the tiles and load the child "B1 Note" of "B1 notes" into edtNote
 * behind a loading dialog. With no connection, checkNetworkConnection shows a dialog whose close
 * button restarts the activity. onCreate points the shared databaseUser field at "B1 notes" and
 * every tap repoints it, so onDestroy removes notesListener through a fresh reference.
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
 * The activity keeps no constructor logic. All its state is set in onCreate and read again only by
 * the click and database callbacks and by onDestroy, so every field is null until onCreate has
 * taken the connected path.
 */
public class B1 extends AppCompatActivity {

    /**
     * Views from R.layout.b1. The twenty fields t1 to t4 and t21 to t54 are tiles whose displayed
     * text becomes part of the database key, and each gets its own click handler in onCreate. t6
     * is only looked up, and edtNote receives the stored note text. All of them stay null when
     * onCreate finds no connection.
     */
    TextView t1,t2,t3,t4,t21,t22,t23,t24,t31,t32,t33,t34,t41,t42,t43,t44,t51,t52,t53,t54,t6,t7,edtNote;
    /**
     * A single reference is reassigned in several places. onCreate leaves it pointing at "B1
     * notes", and each tile tap replaces it with that tile's users/B1_<text>/userNumber path, so
     * after any tap it no longer refers to the notes node.
     */
    DatabaseReference databaseUser;
    /**
     * Created and shown only on the connected path of onCreate. Either notes callback dismisses
     * it, so it never outlives the first answer from the notes node.
     */
    ProgressDialog pd;
    /** The listener on "B1 notes", removed in onDestroy. */
    ValueEventListener notesListener;
     /**
      * Holds the latest "B1 Note" text from the notes listener. It is overwritten on each update
      * that contains that child and otherwise keeps its previous value, which is null before the
      * first such update.
      */
     String note;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before any findViewById below. Otherwise the lookups return
        // null and the setOnClickListener calls that follow throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b1);

        // When this returns false it has already shown the no-connection dialog. onCreate then
        // leaves the layout unwired: no tile reacts, no notes load, no loading dialog appears, and
        // notesListener stays null.
        if (isNetworkConnectionAvailable()){
            t1 = findViewById(R.id.t1);
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is built from the tile's displayed text, and the "userNumber" child
                    // is what decides the branch. For example, a tile showing 12 queries
                    // users/B1_12/userNumber. Each tap creates and attaches a new listener rather
                    // than reusing an earlier one.
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t1.getText().toString()).child("userNumber");
                    // addValueEventListener keeps this listener attached until it opens D_504.
                    // While userNumber is absent, every later change under
                    // users/B1_<tile text>/userNumber runs onDataChange again.
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        // The first call comes with the node's current state, so a single tap is
                        // enough to choose a screen. The choice depends only on whether userNumber
                        // is present.
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            // exists() is true for any non-null value at userNumber. The number
                            // itself is never read here, so every stored value leads to D_504
                            // alike.
                            if(snapshot.exists()){

                                // The key is rebuilt from the tile's text when the result arrives,
                                // not captured at tap time. It equals the segment used in the
                                // query, e.g. B1_12 for a tile showing 12.
                                String number="B1_"+t1.getText().toString();

                                // In this branch B1 stays on the back stack because finish() is
                                // not called, so Back from D_504 returns to this grid.
                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                // Removal runs after startActivity and goes through the snapshot's
                                // own reference, which points at the same node the listener was
                                // added to. After this, later changes to userNumber no longer open
                                // D_504 again.
                                snapshot.getRef().removeEventListener(this);
                            }else {

                                // Same key as in the other branch, so D_202 receives exactly the
                                // value D_504 would have received.
                                String number="B1_"+t1.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                // finish() takes B1 off the back stack here, unlike the D_504
                                // branch, so leaving D_202 with Back does not return to this grid.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t2 repeats the t1 flow. Only the view read and therefore the key differ, e.g.
            // text 7 gives users/B1_7/userNumber and the extra B1_7.
            t2=findViewById(R.id.t2);
            t2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reassigning databaseUser drops this activity's handle to the previous tile's
                    // reference. A listener attached through that reference is registered with the
                    // database client, not the field, so it stays attached.
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t2.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t2.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {

                                String number="B1_"+t2.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t3 follows the same lookup. getText() returns what is displayed, and toString()
            // turns it into the key segment unchanged, spaces included.
            t3=findViewById(R.id.t3);
            t3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any character in the tile text ends up in the path. A tile showing "3 A"
                    // queries users/B1_3 A/userNumber and passes B1_3 A as the extra.
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t3.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t3.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t3.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t4 uses the same handler shape. Nothing in it depends on which tile was tapped
            // except the text read from it.
            t4=findViewById(R.id.t4);
            t4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t4.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t4.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t4.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t21 follows the same flow, with t21's text as the key segment.
            t21=findViewById(R.id.t21);
            t21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two tiles showing the same text query the same node and hand over the same
                    // key, since only the text goes into the path and the view ID does not.
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t21.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t21.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t21.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t22 repeats the lookup. Its listener is attached on every tap, each time under
            // the key built from t22's text at that moment.
            t22=findViewById(R.id.t22);
            t22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t22.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t22.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t22.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t23 follows the same flow, with the result decided by whether users/B1_<t23
            // text>/userNumber holds a value.
            t23 = findViewById(R.id.t23);
            t23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t23.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t23.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t23.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t24 follows the same flow. "Number" is the only extra set, so D_504 and D_202
            // receive nothing else from this screen.
            t24=findViewById(R.id.t24);
            t24.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t24.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t24.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t24.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t31 follows the same flow, keyed by t31's displayed text.
            t31=findViewById(R.id.t31);
            t31.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t31.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t31.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t31.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t32 follows the same flow, keyed by t32's displayed text.
            t32 = findViewById(R.id.t32);
            t32.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t32.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t32.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t32.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t33 follows the same flow, keyed by t33's displayed text.
            t33 = findViewById(R.id.t33);
            t33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t33.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t33.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t33.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t34 follows the same flow, keyed by t34's displayed text.
            t34 = findViewById(R.id.t34);
            t34.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t34.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t34.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t34.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t41 follows the same flow, keyed by t41's displayed text.
            t41 = findViewById(R.id.t41);
            t41.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t41.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t41.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t41.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t42 follows the same flow, keyed by t42's displayed text.
            t42 = findViewById(R.id.t42);
            t42.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t42.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t42.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t42.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t43 follows the same flow, keyed by t43's displayed text.
            t43 = findViewById(R.id.t43);
            t43.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t43.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t43.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t43.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t44 follows the same flow, keyed by t44's displayed text.
            t44 = findViewById(R.id.t44);
            t44.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t44.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t44.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t44.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t51 follows the same flow, keyed by t51's displayed text.
            t51 = findViewById(R.id.t51);
            t51.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t51.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t51.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t51.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t52 follows the same flow, keyed by t52's displayed text.
            t52 = findViewById(R.id.t52);
            t52.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t52.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t52.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t52.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t53 follows the same flow, keyed by t53's displayed text.
            t53 = findViewById(R.id.t53);
            t53.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t53.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t53.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t53.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // Tile t54 is the last of the twenty tiles. Its handler works like the rest: look up
            // users/B1_<text>/userNumber, then open D_504 or D_202.
            t54 = findViewById(R.id.t54);
            t54.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    databaseUser  = FirebaseDatabase.getInstance().getReference("users").child("B1_"+t54.getText().toString()).child("userNumber");
                    databaseUser.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(snapshot.exists()){

                                String number="B1_"+t54.getText().toString();

                                Intent i = new Intent(B1.this,D_504.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                snapshot.getRef().removeEventListener(this);
                            }else {
                                String number="B1_"+t54.getText().toString();

                                Intent i =new Intent(B1.this,D_202.class);
                                i.putExtra("Number",number);
                                startActivity(i);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            });

            // t6 is looked up but gets no click handler, so tapping it does nothing.
            t6 = findViewById(R.id.t6);

            // notes
            databaseUser = FirebaseDatabase.getInstance().getReference("B1 notes");
            // The note's view must be found before the listener below is attached, because the
            // first onDataChange writes straight into edtNote.
            edtNote = findViewById(R.id.edtNote);

            // The dialog is shown before the notes listener is attached. It stays up until the
            // first result or a cancelled read arrives.
            pd = new ProgressDialog(this);
            // The dialog only shows text. It does not block or cancel the read, and both notes
            // callbacks close it.
            pd.setMessage("loading");
            pd.show();

            // This listener also stays attached until onDestroy. A note stored under "B1 notes"
            // that is changed elsewhere is pushed into edtNote again on each change.
            notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
                // The listener is called once with the current content of "B1 notes" and again
                // after every change to it, including changes to children other than "B1 Note".
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    // If the "B1 Note" child is absent, edtNote keeps the text it already shows.
                    // Each later update overwrites it with the latest stored value.
                    if (snapshot.child("B1 Note").exists()){
                        // getValue() is not null here because exists() was checked on the same
                        // child. toString() turns a stored number or boolean into text, so a
                        // stored 42 appears as 42.
                        note = snapshot.child("B1 Note").getValue().toString();
                        edtNote.setText(note);

                    }
                    // This runs on every update, not only the first. Calling dismiss on a dialog
                    // that is already closed has no visible effect, so later updates only refresh
                    // the text.
                    pd.dismiss();
                }

                // On a cancelled read the note is not shown and the loading dialog is dismissed.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    pd.dismiss();
                }
            });


        }
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // notesListener is null when onCreate skipped setup for lack of a connection, so nothing
        // is removed then. A fresh reference to "B1 notes" is used because databaseUser may point
        // at a tile path by now, and removal matches the listener by the node it was attached to.
        if (notesListener != null) {
            FirebaseDatabase.getInstance().getReference("B1 notes").removeEventListener(notesListener);
        }
    }

    /**
     * Called by isNetworkConnectionAvailable each time it finds no connection. It only builds and
     * shows the dialog and returns at once, so the caller goes on to its false return while the
     * dialog is still up.
     */
    public void checkNetworkConnection() {
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        // The only button is the negative one, labelled close, so a retry happens only through
        // this handler. The builder is not made non-cancelable, so closing the dialog any other
        // way leaves this instance in place with nothing wired.
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Close starts a fresh B1, and its onCreate checks the connection again. This
                // instance is finished, so retries do not pile up on the back stack.
                Intent i = new Intent(B1.this,B1.class);
                startActivity(i);
                finish();
                // By the time dismiss runs, the new B1 has already been started and this one is
                // finishing. Dismissing the dialog first keeps it from being left attached to a
                // finished activity.
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The check has a side effect. On failure it also shows the no-connection dialog, so calling
     * it twice while offline shows two dialogs.
     */
    public boolean isNetworkConnectionAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, for example in airplane
        // mode, which is why the null test comes first.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The && short-circuits, so isConnected() is never called on a null NetworkInfo. A network
        // that exists but is still connecting also counts as not connected.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        // A connected result returns here, so the "Not Connected" log and the false return below
        // are reached only after the dialog has been shown.
        if (isConnected) {
            Log.d("Network", "Connected");
            return true;}
        else
            checkNetworkConnection();
        Log.d("Network","Not Connected");
        return false;
    }
}
