/*
 * Robolectric tests for Menubar's navigation drawer. They check that it starts on the dashboard,
 * that each drawer entry after the first starts its screen and closes the drawer, and that back
 * first closes an open drawer and then shows an exit dialog whose negative button keeps the
 * activity running. setUp builds a fresh activity for each test, and openDrawer with settle drives
 * the drawer to rest before anything is asserted.
 */
package com.elmevel.modelpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenubarTest {
    private Menubar menubar;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so the first
        // fragment is already attached when the tests look.
        menubar = Robolectric.buildActivity(Menubar.class).setup().get();
        drawer = menubar.findViewById(R.id.drawer_layout);
    }

    /** Lets the drawer's slide finish: Robolectric draws no frames, so the test runs the scroll step that a frame's draw would. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openDrawer() {
        drawer.openDrawer(Gravity.START);
        settle();
        // Fails at once if the drawer did not open, so a later closed-drawer check can't pass on a
        // drawer that never opened.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void startShowsDashboard() {
        assertTrue(menubar.getSupportFragmentManager().findFragmentById(R.id.nav_fra) instanceof DashboardFragment);
        assertEquals("Dashboard", menubar.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerItemsStartTheirActivitiesAndCloseTheDrawer() {
        // The order must match the drawer menu from its second item on. Item 0 is skipped, hence i
        // + 1 below and a menu size of 16 + 1 = 17.
        Class<?>[] screens = {PDF_First.class, PDF_Second.class, PDF_Third.class, PDF_Four.class,
                PDF_Five.class, PDF_Six.class, PDF_Seven.class, PDF_Eight.class, PDF_Nine.class,
                PDF_Ten.class, PDF_Eleven.class, PDF_Tvelve.class, PDF_Thirteen.class,
                PDF_Fourteen.class, PDF_Fiveteen.class, About_Us.class};
        Menu menu = ((NavigationView) menubar.findViewById(R.id.nav_view)).getMenu();
        assertEquals(screens.length + 1, menu.size());
        for (int i = 0; i < screens.length; i++) {
            // The drawer is reopened on every pass, because choosing an item closes it.
            openDrawer();
            menu.performIdentifierAction(menu.getItem(i + 1).getItemId(), 0);
            settle();
            // getNextStartedActivity removes the oldest recorded start, so each pass checks the
            // intent from its own click.
            assertEquals(screens[i].getName(),
                    shadowOf(menubar).getNextStartedActivity().getComponent().getClassName());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void backClosesOpenDrawerThenAsksToExit() {
        openDrawer();
        // The first back press only closes the drawer, and no dialog may appear yet.
        menubar.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, the second back press must show the exit dialog.
        menubar.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal posted by the button click before its effect is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative answer leaves the activity running.
        assertFalse(menubar.isFinishing());
    }
}
