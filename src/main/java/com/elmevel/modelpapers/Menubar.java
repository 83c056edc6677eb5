/*
 * Hosts the navigation drawer and acts on its items. The dashboard item swaps a DashboardFragment
 * into the nav_fra container and retitles the toolbar, each chapter item starts its own PDF
 * activity, and the about item starts About_Us. onCreate wires the toolbar, drawer toggle and item
 * listener, reads the stored session and profile strings, then runs the handler for the first menu
 * item so a screen shows at start. Back closes an open drawer first, and otherwise asks before
 * leaving to the home screen.
 */
package com.elmevel.modelpapers;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;

public class Menubar extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * All four are read from MyPrefs in onCreate, and each becomes the string "false" when its key
     * is absent.
     */
    String session, user,phone,email;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Items are told apart only by id. An id matching no branch starts nothing but still
        // closes the drawer and returns true.
        if (id == R.id.dashboard) {
            DashboardFragment dashboard = new DashboardFragment();
            // replace removes whatever fragment already sits in nav_fra, so repeated dashboard
            // taps do not stack copies.
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_fra, dashboard).commit();
            getSupportActionBar().setTitle("Dashboard");
        } else if (id == R.id.chapter_onem) {
            // Each chapter opens as a new activity on top of this one, so Back from the PDF
            // returns to the drawer screen.
            Intent i=new Intent(Menubar.this,PDF_First.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_twom) {
            Intent i=new Intent(Menubar.this,PDF_Second.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_threem) {
            Intent i=new Intent(Menubar.this,PDF_Third.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_fourm) {
            Intent i=new Intent(Menubar.this,PDF_Four.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_fivem) {
            Intent i=new Intent(Menubar.this,PDF_Five.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_sixm) {
            Intent i=new Intent(Menubar.this,PDF_Six.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_sevenm) {
            Intent i=new Intent(Menubar.this,PDF_Seven.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_eightm) {
            Intent i=new Intent(Menubar.this,PDF_Eight.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_ninem) {
            Intent i=new Intent(Menubar.this,PDF_Nine.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_tenm) {
            Intent i=new Intent(Menubar.this,PDF_Ten.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_elevenm) {
            Intent i=new Intent(Menubar.this,PDF_Eleven.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_tvelvem) {
            Intent i=new Intent(Menubar.this,PDF_Tvelve.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_thirteenm) {
            Intent i=new Intent(Menubar.this,PDF_Thirteen.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_fourtenm) {
            Intent i=new Intent(Menubar.this,PDF_Fourteen.class);
            startActivity(i);
        }
        else if (id == R.id.chapter_fiveteenm) {
            Intent i=new Intent(Menubar.this,PDF_Fiveteen.class);
            startActivity(i);
        }
        else if (id==R.id.about)
        {
           Intent i=new Intent(Menubar.this,About_Us.class);
           startActivity(i);
        }
        // Runs after every branch, so the drawer closes whichever item was picked.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        // Returning true marks the tapped item as the selected one in the NavigationView.
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The first Back press only closes an open drawer; the exit dialog appears only when the
        // drawer is already closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            builder.setTitle(R.string.app_name);

            builder.setMessage("Are you want exit ?");
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // "No" just dismisses the dialog and stays on this screen.
                    dialog.cancel();
                }
            });
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // "Yes" brings up the home screen, finishes this activity and then ends the
                    // process with System.exit(0).
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    System.exit(0);
                }
            });

            builder.show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menubar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        session = prefs.getString("session", "false");
        user=prefs.getString("user","false");
        phone=prefs.getString("phone","false");
        email=prefs.getString("email","false");
        editor = prefs.edit();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle follows drawer slides to animate the toolbar icon, and syncState matches that
        // icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Taps on menu items arrive at onNavigationItemSelected above.
        navigationView.setNavigationItemSelectedListener(this);

        // A null tint keeps each menu icon's own colours rather than one shared tint.
        navigationView.setItemIconTintList(null);

        // The menu's list is taken as the NavigationView's first child so its scroll bar can be
        // switched off below.
        NavigationMenuView navMenuView = (NavigationMenuView) navigationView.getChildAt(0);

        // Calling the handler directly with item 0 shows that item's screen at start without a
        // tap; its drawer close has nothing to close yet.
        onNavigationItemSelected(navigationView.getMenu().getItem(0));
        navMenuView.setVerticalScrollBarEnabled(false);

    }
}
