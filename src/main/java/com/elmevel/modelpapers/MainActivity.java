/*
 * Splash screen that waits three seconds on a background thread, then reads the "session" string
 * from the MyPrefs preferences and picks the next screen. A missing value or "false" in any case,
 * such as "FALSE", starts Registration. Any other value starts Menubar with an image_result extra
 * set to true.
 */
package com.elmevel.modelpapers;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity{
    BroadcastReceiver receiver=null;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String session;
    String spacer="  ";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Thread background = new Thread() {
            public void run() {
                try {
                    // Thread will sleep for 3 seconds
                    sleep(3*1000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The routing sits in finally, so it still runs if the sleep is interrupted or
                    // throws.
                    prefs=getSharedPreferences("MyPrefs",MODE_PRIVATE);
                    // A missing key defaults to "false", so a first launch with nothing stored
                    // goes to Registration.
                    session=prefs.getString("session","false");
                    editor=prefs.edit();
                    if(session.equalsIgnoreCase("false"))
                    {
                        System.out.println("amale"+spacer);
                        Intent i = new Intent(MainActivity.this, Registration.class);
                        startActivity(i);
                        // finish removes the splash in both branches, so Back from the next screen
                        // does not return to it.
                        finish();
                    }
                    else
                    {
                        Intent i = new Intent(MainActivity.this, Menubar.class);
                        i.putExtra("image_result", true);
                        startActivity(i);
                        finish();
                    }
                }
            }
        };

        // start thread
        background.start();
    }

}
