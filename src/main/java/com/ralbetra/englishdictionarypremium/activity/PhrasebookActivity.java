/*
 * Shows a phrasebook with a navigation drawer of 24 numbered sections and a content frame that
 * holds one PhrasebookFragment at a time. onCreate lays out the views, fills the drawer list from
 * a string array, attaches the drawer toggle to the toolbar, and opens the first section on a
 * fresh start. A tap on a drawer row goes through ItemClickListener to selectItem, which swaps the
 * fragment, marks the row, sets the title and closes the drawer. The options menu items change the
 * text zoom of the WebView in whichever fragment is shown.
 */
package com.ralbetra.englishdictionarypremium.activity;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralbetra.dictionarylibrary.adapter.PhrasebookListAdapter;
import com.ralbetra.dictionarylibrary.model.PhrasebookItem;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.fragment2.PhrasebookFragment;

import java.util.ArrayList;

public class PhrasebookActivity extends AppCompatActivity {
    private PhrasebookListAdapter adapter;
    private ArrayList<PhrasebookItem> phrases;
    /**
     * Drawer labels from R.array.nav_drawer_phrasebook_items, indexed by list position both when
     * rows are built and when selectItem sets the title.
     */
    private String[] navItems;
    private TypedArray navIcons;
    private CharSequence originalTitle;
    /**
     * Last title passed to setTitle, while originalTitle keeps the activity title captured in
     * setupViews.
     */
    private CharSequence title;
    private DrawerLayout drawerLayout;
    private ListView menuList;
    /**
     * Created in setupDrawer. onPostCreate, onConfigurationChanged and onOptionsItemSelected all
     * use it, which works because onCreate runs setupDrawer first.
     */
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;

    /**
     * Maps a zero-based drawer position to the one-based section id the fragment is built with.
     * For example, position 4 gives "5" and the title becomes navItems[4]. Any position outside 0
     * to 23 leaves fragment null, so nothing is replaced and only an error is logged.
     */
    private void selectItem(int position) {
        PhrasebookFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new PhrasebookFragment().newInstance("1");
                break;
            case 1:
                fragment = new PhrasebookFragment().newInstance("2");
                break;
            case 2:
                fragment = new PhrasebookFragment().newInstance("3");
                break;
            case 3:
                fragment = new PhrasebookFragment().newInstance("4");
                break;
            case 4:
                fragment = new PhrasebookFragment().newInstance("5");
                break;
            case 5:
                fragment = new PhrasebookFragment().newInstance("6");
                break;
            case 6:
                fragment = new PhrasebookFragment().newInstance("7");
                break;
            case 7:
                fragment = new PhrasebookFragment().newInstance("8");
                break;
            case 8:
                fragment = new PhrasebookFragment().newInstance("9");
                break;
            case 9:
                fragment = new PhrasebookFragment().newInstance("10");
                break;
            case 10:
                fragment = new PhrasebookFragment().newInstance("11");
                break;
            case 11:
                fragment = new PhrasebookFragment().newInstance("12");
                break;
            case 12:
                fragment = new PhrasebookFragment().newInstance("13");
                break;
            case 13:
                fragment = new PhrasebookFragment().newInstance("14");
                break;
            case 14:
                fragment = new PhrasebookFragment().newInstance("15");
                break;
            case 15:
                fragment = new PhrasebookFragment().newInstance("16");
                break;
            case 16:
                fragment = new PhrasebookFragment().newInstance("17");
                break;
            case 17:
                fragment = new PhrasebookFragment().newInstance("18");
                break;
            case 18:
                fragment = new PhrasebookFragment().newInstance("19");
                break;
            case 19:
                fragment = new PhrasebookFragment().newInstance("20");
                break;
            case 20:
                fragment = new PhrasebookFragment().newInstance("21");
                break;
            case 21:
                fragment = new PhrasebookFragment().newInstance("22");
                break;
            case 22:
                fragment = new PhrasebookFragment().newInstance("23");
                break;
            case 23:
                fragment = new PhrasebookFragment().newInstance("24");
                break;
        }

        if (fragment != null) {
            // Replacing rather than adding keeps a single section fragment in frame_container,
            // which the text-size methods look up by that id.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
            // Checking and scrolling to the row keeps the drawer in step when the section is
            // opened from onCreate rather than by a tap.
            menuList.setItemChecked(position, true);
            menuList.setSelection(position);
            // Goes through the overridden setTitle, so the toolbar shows the section name.
            setTitle(navItems[position]);
            drawerLayout.closeDrawer(menuList);
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * The toggle links the drawer to the toolbar's navigation button. As the drawer listener it
     * also updates that button while the drawer opens and closes. It needs toolbar and
     * drawerLayout, so it must run after setupViews.
     */
    private void setupDrawer() {
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close) {
        };
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Builds one PhrasebookItem per section, numbered "1." to "24.", from
     * R.array.nav_drawer_phrasebook_items. That array must hold at least 24 entries or indexing
     * throws ArrayIndexOutOfBoundsException. Its order must match the section numbers used in
     * selectItem.
     */
    private void setupViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Toolbar setup is skipped when the layout has no view with this id.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }

        // Both titles start as the activity's own title until selectItem sets a section name.
        originalTitle = title = getTitle();
        navItems = getResources().getStringArray(R.array.nav_drawer_phrasebook_items);
        navIcons = getResources().obtainTypedArray(
                R.array.nav_drawer_phrasebook_icons);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_phrasebook_layout);
        menuList = (ListView) findViewById(R.id.list_phrasebook_slidermenu);
        phrases = new ArrayList<>();

        // The number labels "1." to "24." are fixed here, while each row's text comes from the
        // navItems entry at the same position.
        phrases.add(new PhrasebookItem(
                "1.", navItems[0]));
        phrases.add(new PhrasebookItem(
                "2.", navItems[1]));
        phrases.add(new PhrasebookItem(
                "3.", navItems[2]));
        phrases.add(new PhrasebookItem(
                "4.", navItems[3]));
        phrases.add(new PhrasebookItem(
                "5.", navItems[4]));
        phrases.add(new PhrasebookItem(
                "6.", navItems[5]));
        phrases.add(new PhrasebookItem(
                "7.", navItems[6]));
        phrases.add(new PhrasebookItem(
                "8.", navItems[7]));
        phrases.add(new PhrasebookItem(
                "9.", navItems[8]));
        phrases.add(new PhrasebookItem(
                "10.", navItems[9]));
        phrases.add(new PhrasebookItem(
                "11.", navItems[10]));
        phrases.add(new PhrasebookItem(
                "12.", navItems[11]));
        phrases.add(new PhrasebookItem(
                "13.", navItems[12]));
        phrases.add(new PhrasebookItem(
                "14.", navItems[13]));
        phrases.add(new PhrasebookItem(
                "15.", navItems[14]));
        phrases.add(new PhrasebookItem(
                "16.", navItems[15]));
        phrases.add(new PhrasebookItem(
                "17.", navItems[16]));
        phrases.add(new PhrasebookItem(
                "18.", navItems[17]));
        phrases.add(new PhrasebookItem(
                "19.", navItems[18]));
        phrases.add(new PhrasebookItem(
                "20.", navItems[19]));
        phrases.add(new PhrasebookItem(
                "21.", navItems[20]));
        phrases.add(new PhrasebookItem(
                "22.", navItems[21]));
        phrases.add(new PhrasebookItem(
                "23.", navItems[22]));
        phrases.add(new PhrasebookItem(
                "24.", navItems[23]));

        navIcons.recycle();
        // Row clicks report the same position the row has in phrases, which selectItem relies on
        // to pick the section and title.
        menuList.setOnItemClickListener(new ItemClickListener());
        adapter = new PhrasebookListAdapter(getApplicationContext(), phrases);
        menuList.setAdapter(adapter);
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void decreaseTextSize() {
        // Assumes a PhrasebookFragment is in frame_container, as after selectItem or a restore.
        // Any other fragment type fails the cast, and an empty container gives null.
        PhrasebookFragment fragment = (PhrasebookFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
        WebView webView = fragment.getWebView();
        WebSettings settings = webView.getSettings();
        // Text zoom is a percentage, so each press lowers it by 10 points, for example from 100 to
        // 90.
        settings.setTextZoom(settings.getTextZoom() - 10);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void increaseTextSize() {
        PhrasebookFragment fragment = (PhrasebookFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
        WebView webView = fragment.getWebView();
        WebSettings settings = webView.getSettings();
        // Same lookup as decreaseTextSize, but raises the zoom by 10 points, for example from 100
        // to 110.
        settings.setTextZoom(settings.getTextZoom() + 10);
    }

    /**
     * Applying Status Bar color at runtime based on version
     **/
    private void setupStatusBar() {
        // Setting the status bar color is available only from Lollipop on; older versions keep the
        // theme color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int color = Color.parseColor("#303F9F");
            // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            // The flag is cleared only when both the status bar and the navigation bar would be
            // black.
            if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            window.setStatusBarColor(color);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator after rotation or another
        // configuration change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasebook);
        setupViews();
        setupDrawer();

        // On recreation the fragment manager restores the section that was shown, so the first
        // section is opened only on a fresh start.
        if (savedInstanceState == null) {
            selectItem(0);
        }

        setupStatusBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.phrasebook_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes the toolbar's home button by opening or closing the drawer; all
        // other items fall through to the text-size cases.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.inc_phrasebook_text_size:
                increaseTextSize();
                break;
            case R.id.dec_phrasebook_text_size:
                decreaseTextSize();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the indicator in line with the drawer's restored open or closed state once
        // instance state has been restored.
        drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        drawerLayout.isDrawerOpen(menuList);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Kept in the field as well as pushed to the support action bar, so both stay the same.
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

    /**
     * Forwards drawer row taps to selectItem with the row's list position.
     */
    private class ItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }
}
