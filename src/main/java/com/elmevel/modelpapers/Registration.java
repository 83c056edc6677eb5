/*
 * Collects a name, phone and email and refuses the form while any of them is blank. On success it
 * stores them in the "MyPrefs" shared preferences, marks the session, opens Menubar and finishes,
 * so back does not return to the form.
 */
package com.elmevel.modelpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

public class Registration extends AppCompatActivity {
    EditText name, phone, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        // Checks name, phone and email in that order and stops at the first blank one, so only one
        // field shows an error at a time.
        for (EditText field : new EditText[]{name, phone, email}) {
            // Whitespace counts as blank, so " " for phone is refused. The trim only applies to
            // this check; the values are stored as typed.
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Required");
                return;
            }
        }
        // Menubar reads these keys back, and MainActivity takes a "session" other than "false"
        // as registered.
        getSharedPreferences("MyPrefs", MODE_PRIVATE).edit()
                .putString("user", name.getText().toString())
                .putString("phone", phone.getText().toString())
                .putString("email", email.getText().toString())
                .putString("session", "true")
                .apply();
        // Menubar is started first, and finish() then drops the form from the back stack.
        startActivity(new Intent(Registration.this, Menubar.class));
        finish();
    }
}
