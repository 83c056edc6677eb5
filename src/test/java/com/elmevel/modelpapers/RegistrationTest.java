/*
 * Robolectric tests of the start flow. The splash screen must open Registration when no session is
 * stored and Menubar when "session" is "true". Registration must store the three fields and move
 * on only when none is blank. prefs() reads the same "MyPrefs" file that the app writes, and
 * fill() builds the form, types into it and presses register.
 */
package com.elmevel.modelpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private static SharedPreferences prefs() {
        // Robolectric gives each test a fresh application, so every test starts with an empty
        // store and no session.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Runs the splash screen and waits for the screen that it opens after its 3 seconds. */
    private static Intent splash() throws InterruptedException {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 100 times at 100 ms, a bound of about 10 seconds over the splash's 3-second
        // wait. The assert below fails if the splash never finished.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensRegistrationAfterSplash() throws InterruptedException {
        assertEquals(Registration.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void storedSessionOpensMenubarAfterSplash() throws InterruptedException {
        // commit() writes at once, so the session is stored before the splash reads it.
        prefs().edit().putString("session", "true").commit();
        Intent next = splash();
        assertEquals(Menubar.class.getName(), next.getComponent().getClassName());
        // On this path the splash also passes image_result as true.
        assertTrue(next.getBooleanExtra("image_result", false));
    }

    private static Registration fill(String name, String phone, String email) {
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        ((EditText) registration.findViewById(R.id.name)).setText(name);
        ((EditText) registration.findViewById(R.id.phone)).setText(phone);
        ((EditText) registration.findViewById(R.id.email)).setText(email);
        // The click runs register() on the spot, so the stored values and the started intent can
        // be checked straight after.
        registration.findViewById(R.id.register).performClick();
        return registration;
    }

    @Test
    public void registeringStoresValuesAndOpensMenubar() {
        Registration registration = fill("Asha", "0771234567", "asha@example.com");
        assertEquals("Asha", prefs().getString("user", null));
        assertEquals("0771234567", prefs().getString("phone", null));
        assertEquals("asha@example.com", prefs().getString("email", null));
        assertEquals("true", prefs().getString("session", null));
        assertEquals(Menubar.class.getName(),
                shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
        assertTrue(registration.isFinishing());
    }

    @Test
    public void emptyFieldIsRefused() {
        // A single space is blank once trimmed, so phone must be refused.
        Registration registration = fill("Asha", " ", "asha@example.com");
        assertNotNull(((EditText) registration.findViewById(R.id.phone)).getError());
        // name is checked first and is filled, so it has no error; the check stopped at phone.
        assertNull(((EditText) registration.findViewById(R.id.name)).getError());
        // Nothing was written, so the store is still empty.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(shadowOf(registration).getNextStartedActivity());
        assertFalse(registration.isFinishing());
    }
}
