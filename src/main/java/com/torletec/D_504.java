/*
 * Shows the user's number stored for one block cell key and keeps it current. onCreate attaches a
 * value listener to users/<key>, which fills the text view on its first call and again after every
 * change. onDestroy detaches that same listener, so the two lifecycle methods must stay paired.
 */
package com.torletec;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Opened by a block screen for a number that has a user, with the key (for example "B2_12") under
 * the extra "Number". It shows the key and the userNumber stored under users/<key>.
 */
public class D_504 extends AppCompatActivity {
    TextView txtNumber, txtUserNumber;
    DatabaseReference databaseUser;
    String number;
    /**
     * Kept so that onDestroy can remove exactly the listener added in onCreate;
     * addValueEventListener hands back the listener it was given.
     */
    ValueEventListener userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_504);

        number = getIntent().getStringExtra("Number");
        txtNumber = findViewById(R.id.txtNumber);
        txtNumber.setText(number);
        txtUserNumber = findViewById(R.id.txtUserNumber);

        databaseUser = FirebaseDatabase.getInstance().getReference("users").child(number);
        userListener = databaseUser.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // When userNumber is absent the text view keeps whatever it showed before, so a
                // number deleted later stays on screen.
                if (dataSnapshot.child("userNumber").exists()) {
                    txtUserNumber.setText(dataSnapshot.child("userNumber").getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the listener would go on writing into the views of a destroyed screen after
        // later writes to users/<key>.
        databaseUser.removeEventListener(userListener);
    }
}
