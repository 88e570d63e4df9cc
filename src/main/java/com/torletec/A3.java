/*
 * Turns a grid of tiles into lookups in Firebase Realtime Database and shows a shared note.
 * onCreate sets the layout and then checks connectivity. When offline it stops there, and
 * isNetworkConnectionAvailable has already shown a dialog whose button restarts this screen. When
 * online, a tap on any of the twenty tiles builds the key "A3_" plus that tile's text and reads
 * users/<key>/userNumber. It opens D_504 if a value is stored there or D_202 if not, passing the
 * key as the "Number" extra. A separate live listener copies the "A3 Note" child of "A3 notes"
 * into edtNote, with a progress dialog covering the first load, and the databaseUser field is
 * reassigned by every tap and by that setup.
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
 * Each instance tracks one database listener in a field, the notes listener. Tile lookups create a
 * new listener per tap, and those are not kept in fields.
 */
public class A3 extends AppCompatActivity {
    /**
     * Shared reference slot. onCreate points it at "A3 notes", and each tile tap later overwrites
     * it with that tile's users/<key>/userNumber reference, so after any tap it no longer names
     * the notes node.
     */
    DatabaseReference databaseUser;
    /**
     * Last note text read from "A3 Note"; it is set only when that child exists, so it stays null
     * until the first such read.
     */
    String note;
    /**
     * Created and shown once per onCreate that passes the network check; never created when
     * offline.
     */
    ProgressDialog pd;
    /** The listener on "A3 notes", removed in onDestroy. */
    ValueEventListener notesListener;
    /**
     * Tile views. t1 to t4 and t21 to t54, in groups of four, are each bound in onCreate to a
     * click handler that reads the tile's own text, so the text in the layout decides which users
     * key a tap looks up.
     */
    TextView t1, t2, t3,t4,t21,t22,t23,t24,t31,t32,t33,t34,t41,t42,t43,t44,t51,t52,t53,t54,t6,t7;
    /**
     * Despite the name it is typed as a TextView, so here it only displays the note copied in by
     * the notes listener.
     */
    TextView edtNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and before any findViewById call, as the Activity
        // contract requires.
        super.onCreate(savedInstanceState);
        // The layout is set before the connectivity check, so even offline the tiles are visible
        // behind the no-connection dialog, though none of them respond.
        setContentView(R.layout.a3);
        // The call both answers and, when the answer is false, shows the offline dialog itself, so
        // nothing more is needed here for that case.
        if (isNetworkConnectionAvailable()) {

        }
        else{
            // Leaving early means no tile gets a click handler, no progress dialog is made and
            // notesListener stays null; onDestroy depends on that null.
            return;
        }

        t1 = findViewById(R.id.t1);
        // Each tile handler builds its lookup from the text shown at tap time rather than from a
        // fixed id, so relabelling a tile in the layout changes which record it opens.
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With tile text "101" this reference is users/A3_101/userNumber. An empty tile
                // text gives the key "A3_" on its own.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t1.getText().toString()).child("userNumber");
                // addValueEventListener fires once with the current value and again on every later
                // change until it is removed. The D_504 branch removes it.
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // exists() is true once any non-null value is stored at userNumber,
                        // whatever its type. A missing node sends the tap to the D_202 branch.
                        if (snapshot.exists()) {
                            // The text is read again when the callback runs, not captured at tap
                            // time, so the key matches the queried path only while the tile's text
                            // is unchanged.
                            String book_room = "A3_" + t1.getText().toString();
                            // A3.this is needed because a bare this here would be the anonymous
                            // listener, not a Context.
                            Intent intent = new Intent(A3.this, D_504.class);
                            // The "Number" extra is the same string used as the users child key,
                            // for example "A3_101", so the opened screen can address the same
                            // record.
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 is not finished on this branch, so leaving D_504 with back
                            // returns to the tile grid.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            // Reached on the first callback when no userNumber is stored for this
                            // key; the key string is rebuilt the same way as in the other branch.
                            String book_room = "A3_" + t1.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // Finishing removes A3 from the back stack, so back from D_202 does
                            // not return to this grid.
                            finish();

                        }
                    }

                    // A failed or denied read lands here and does nothing, so the tap opens
                    // neither screen and shows no message.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        t2 = findViewById(R.id.t2);
        // Same lookup-and-route logic as t1, keyed on t2's text.
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If t2 shows "7" the read is users/A3_7/userNumber, and databaseUser now holds
                // that reference.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t2.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A stored value routes to D_504 and an absent one to D_202, each carrying
                        // "A3_" plus t2's text.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t2.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The listener is detached after the first navigation, so a later
                            // change to this userNumber does not start D_504 again from this tap.
                            snapshot.getRef().removeEventListener(this);

                        } else {
                            // No value at userNumber for this key: the same "A3_" key is sent on
                            // to D_202.
                            String book_room = "A3_" + t2.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // Finishing here means back from D_202 leaves this screen instead of
                            // returning to the grid.
                            finish();
                        }
                    }

                    // A cancelled read opens neither screen.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        t3 = findViewById(R.id.t3);
        // Third tile of the first group; its text supplies the key suffix.
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text "12" would give users/A3_12/userNumber; the handler does no trimming, so
                // surrounding spaces in the text become part of the key.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t3.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Routing depends only on whether userNumber exists, not on its value.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t3.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // Only this branch removes the listener, after D_504 is started.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            // D_202 receives the same key string that was queried.
                            String book_room = "A3_" + t3.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The grid closes when D_202 opens.
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        t4 = findViewById(R.id.t4);
        // Handler for t4, the last tile of the first group.
        t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For text "B" the path would be users/A3_B/userNumber; the tile text is used
                // verbatim as part of a database path.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t4.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // An existing userNumber opens D_504; otherwise D_202 opens and this
                        // screen finishes.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t4.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The D_504 branch does not call finish, so this screen stays on the
                            // back stack.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            // The key is rebuilt from t4 at callback time, giving the same string
                            // as the query when the text is unchanged.
                            String book_room = "A3_" + t4.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // finish takes effect after startActivity has already queued D_202.
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        t21 = findViewById(R.id.t21);
        // First tile of the t21 group; same routing as the other tiles.
        t21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text "21" here gives users/A3_21/userNumber; the field databaseUser is
                // overwritten again.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t21.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Any stored userNumber, even 0 or an empty string, counts as existing and
                        // routes to D_504.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t21.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 stays open behind D_504.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t21.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 is closed, so back from D_202 skips the grid.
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
        // Tile t22 uses its own text for the key, independent of its view id.
        t22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads users/A3_<t22 text>/userNumber, for example users/A3_22/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t22.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Present value leads to D_504; absent leads to D_202.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t22.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // Listener is detached once D_504 has been started.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t22.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 is closed on the D_202 path.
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
        // Tile t23 handler, same structure as the rest.
        t23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For text "23" the path is users/A3_23/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t23.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The first callback delivers the current state, so routing happens as
                        // soon as that read completes.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t23.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // No finish here, so the grid remains reachable with back.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t23.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The grid is finished after opening D_202.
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
        // Last tile of the t21 group.
        t24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tile text "24" would query users/A3_24/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t24.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The branch taken is decided only by exists().
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t24.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // Removal happens inside the callback, after startActivity.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t24.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // On this path A3 is finished.
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        t31 = findViewById(R.id.t31);
        // First tile of the t31 group.
        t31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key prefix is always "A3_"; text "31" gives users/A3_31/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t31.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // An existing userNumber opens D_504 with the key; a missing one opens
                        // D_202.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t31.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The listener is detached on the D_504 path only.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t31.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 finishes once D_202 is started.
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
        // Tile t32 handler.
        t32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With text "32" the query is users/A3_32/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t32.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The extra passed on is the same in both branches; only the target screen
                        // differs.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t32.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 stays underneath D_504.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t32.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 is removed from the back stack here.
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
        // Tile t33 handler.
        t33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text "33" leads to users/A3_33/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t33.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A stored value of any type sends the tap to D_504.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t33.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The listener is detached after navigation on this branch.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t33.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // Back from D_202 will not return to this grid.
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
        // Last tile of the t31 group.
        t34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text "34" gives users/A3_34/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t34.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The routing rule is the same as for every other tile.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t34.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // D_504 opens over A3, which stays open.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t34.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 finishes on the D_202 path.
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        t41 = findViewById(R.id.t41);
        // First tile of the t41 group.
        t41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For text "41" the read targets users/A3_41/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t41.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Presence of userNumber chooses D_504; absence chooses D_202.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t41.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The listener is detached after D_504 has been started.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t41.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // This screen is closed as D_202 opens.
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
        // Tile t42 handler.
        t42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text "42" would produce users/A3_42/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t42.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Only existence is tested; the stored value itself is never read here.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t42.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 stays open on this branch.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t42.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 is finished here.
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
        // Tile t43 handler.
        t43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With text "43" the path is users/A3_43/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t43.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // D_504 when the value is stored, D_202 otherwise.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t43.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The listener is removed after D_504 has been started.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t43.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // Going back from D_202 leaves the app flow instead of returning to
                            // A3.
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        t44 = findViewById(R.id.t44);
        // Last tile of the t41 group.
        t44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text "44" gives users/A3_44/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t44.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Same existence test as the other tiles.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t44.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 is kept behind D_504.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t44.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 closes on the D_202 path.
                            finish();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
        t51 = findViewById(R.id.t51);
        // First tile of the t51 group.
        t51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For text "51" the read is users/A3_51/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t51.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A stored userNumber sends the key to D_504; none sends it to D_202.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t51.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The listener is detached on this branch.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t51.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 finishes after D_202 is started.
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
        // Tile t52 handler.
        t52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text "52" maps to users/A3_52/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t52.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Routing is decided by exists() alone.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t52.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 remains on the back stack here.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t52.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 is closed here.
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
        // Tile t53 handler.
        t53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With text "53" the query is users/A3_53/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t53.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A present value opens D_504 and an absent one opens D_202.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t53.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // The listener is removed once D_504 has been started.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t53.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 finishes on this path.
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
        // Last tile of the t51 group and the last tile handler set up here.
        t54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text "54" gives users/A3_54/userNumber.
                databaseUser = FirebaseDatabase.getInstance().getReference("users").child("A3_" + t54.getText().toString()).child("userNumber");
                databaseUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Same existence rule as every tile above.
                        if (snapshot.exists()) {
                            String book_room = "A3_" + t54.getText().toString();
                            Intent intent = new Intent(A3.this, D_504.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 stays open behind D_504.
                            snapshot.getRef().removeEventListener(this);

                        }
                        else {
                            String book_room = "A3_" + t54.getText().toString();
                            Intent intent = new Intent(A3.this, D_202.class);
                            intent.putExtra("Number", book_room);
                            startActivity(intent);
                            // A3 closes as D_202 opens.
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

        // The notes reference is assigned after the tile handlers are set up, so right after
        // onCreate databaseUser names "A3 notes" until the first tile tap overwrites it; onDestroy
        // therefore builds this path again instead of reading the field.
        databaseUser = FirebaseDatabase.getInstance().getReference("A3 notes");
        // The note is shown in edtNote only after the listener below delivers it.
        edtNote = findViewById(R.id.edtNote);


        // Shown before the listener is attached and dismissed from onDataChange or, if the read
        // is cancelled, from onCancelled.
        pd = new ProgressDialog(this);
        // The message is the literal text shown in the spinner.
        pd.setMessage("loading");
        pd.show();

        // addValueEventListener returns the same listener object it was given, and keeping it in
        // notesListener is what lets onDestroy detach it. The listener watches the whole "A3
        // notes" node, so a change to any child there fires it again, not only a change to "A3
        // Note".
        notesListener = databaseUser.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the note is absent, edtNote keeps whatever text the layout gave it.
                if (snapshot.child("A3 Note").exists()) {
                    // exists() was checked first, so getValue() is non-null here. A number stored
                    // there arrives as a Long and shows as its digits: 42 becomes "42".
                    note = snapshot.child("A3 Note").getValue().toString();
                    // Each later update of the node overwrites the displayed text with the newest
                    // stored note.
                    edtNote.setText(note);

                }
                // Runs after every snapshot, whether or not the note child exists, so the spinner
                // closes on the first load even when no note is stored.
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Without this, a denied or failed read would leave the spinner covering the
                // screen.
                pd.dismiss();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The superclass call comes first, and the listener is detached afterwards.
        super.onDestroy();
        // notesListener is null when onCreate returned early while offline, and the check skips
        // removal then.
        if (notesListener != null) {
            // A reference built from the same path names the same location, so removing the stored
            // listener through it detaches the notes listener even though databaseUser may now
            // point at a users record.
            FirebaseDatabase.getInstance().getReference("A3 notes").removeEventListener(notesListener);
        }
    }
    /**
     * Offline prompt. Its only button starts a fresh A3, which reruns the connectivity check in
     * onCreate and shows this dialog again if still offline. The current instance is finished.
     */
    public void checkNetworkConnection() {
        // The builder uses this activity as its context, so the dialog belongs to this A3 window.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        // The only button is the negative one, and it restarts the screen.
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new A3 is started before this one finishes, so there is always a screen to
                // show, and its onCreate runs the connectivity check again.
                Intent intent = new Intent(A3.this, A3.class);
                startActivity(intent);
                // Finishing the current instance keeps repeated offline retries from stacking
                // copies of A3.
                finish();
                // The dialog belongs to the finishing activity, and dismissing it here closes it
                // along with that screen.
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        // show() is called during onCreate, right after setContentView, so the prompt appears over
        // the tile layout.
        alertDialog.show();
    }

    /**
     * Returns true only when there is an active network that reports itself connected. Otherwise,
     * as a side effect, it shows the offline dialog before returning false, so a caller must not
     * show a second prompt.
     */
    public boolean isNetworkConnectionAvailable(){
        // Reading network state this way needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example with
        // every radio off.
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The null test comes first so isConnected is never called on null, and a network that is
        // still connecting reports false here.
        boolean isConnected = info != null && info.isConnected();
        if(isConnected){
            Log.d("Network", "Connected");
            return true;
        }
        else{
            // The dialog is shown before the log line and before returning false.
            checkNetworkConnection();
            Log.d("Network", "Not Connected");
            return false;
        }

    }
}
