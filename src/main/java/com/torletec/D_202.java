/*
 * Lets the user type a user's number for one block cell key and stores it under that key in the
 * database, then closes. The key comes in as an intent extra and is shown above the entry field.
 * All the work happens in the Save button's click listener.
 */
package com.torletec;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Opened by a block screen for a number that has no user yet, with the key (for example "B2_12")
 * under the extra "Number". It saves the entered user's number to users/<key>/userNumber. The
 * block's listener, still attached to that path, then opens D_504 for the key.
 */
public class D_202 extends AppCompatActivity {
    TextView txtNumber;
    EditText edtUserNumber;
    Button btnSave;
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_202);

        number = getIntent().getStringExtra("Number");
        txtNumber = findViewById(R.id.txtNumber);
        txtNumber.setText(number);
        edtUserNumber = findViewById(R.id.edtUserNumber);

        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken as typed and is not trimmed, so an entry of only spaces is not
                // empty and is stored.
                String userNumber = edtUserNumber.getText().toString();
                // An empty entry is refused and nothing is written.
                if (userNumber.isEmpty()) {
                    Toast.makeText(D_202.this, "Enter the user's number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The screen finishes as soon as the write is issued and waits for no result; the
                // block's listener on this path, not this screen, reacts to the new value.
                FirebaseDatabase.getInstance().getReference("users").child(number).child("userNumber").setValue(userNumber);
                finish();
            }
        });
    }
}
