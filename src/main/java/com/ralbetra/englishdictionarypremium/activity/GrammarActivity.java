/*
 * Hosts the grammar section: a toolbar, a side drawer listing thirteen numbered topics, and a
 * frame that shows one topic list at a time. onCreate sets up the views first, then the drawer
 * toggle, and shows topic 0 only on a fresh start. A tap on a drawer row goes through
 * GrammarItemClickListener to showFragment. That method swaps the fragment, checks the row, sets
 * the title from navTitles and closes the drawer. The drawer layout, drawer list and toggle are
 * shared fields that the later lifecycle and menu callbacks rely on.
 */
package com.ralbetra.englishdictionarypremium.activity;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralbetra.dictionarylibrary.adapter.GrammarListAdapter;
import com.ralbetra.dictionarylibrary.model.GrammarItem;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.fragment.grammar.GrammarListFragment;

import java.util.ArrayList;

public class GrammarActivity extends AppCompatActivity {

	// slide menu items
	private String[] navTitles;
	private TypedArray navIcons;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private Toolbar mToolbar;

	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Holds one entry per topic, labelled "1." to "13.", so a row's position here is the same
	 * position that showFragment receives.
	 */
	private ArrayList<GrammarItem> navDrawerItems;
	private GrammarListAdapter adapter;
	
	/**
	 * Both start as the activity label; setTitle later replaces only title.
	 */
	private CharSequence initialTitle;
	private CharSequence title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grammar);
		
		// setup toolbar and drawer list
		setupViews();
		// react to drawer events
		setupDrawer();

		// When the activity is recreated, the fragment manager restores the last shown fragment,
		// so replacing it here would lose the user's topic.
		if (savedInstanceState == null) {
			showFragment(0);
		}

		// color the status bar
		setupStatusBar();
	}

	private void setupViews() {

		/*
		 * Setup the toolbar
		 */
		mToolbar = (Toolbar) findViewById(R.id.toolbar);

		// setSupportActionBar runs only when the layout contains a toolbar.
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
			mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
		}

		initialTitle = title = getTitle();

		/*
		 * Creates the drawers and show the respected fragment depending on the
		 * item clicked from the drawer
		 */
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		// The nav_drawer_grammar_items array needs at least thirteen entries, or the indexed reads
		// below throw ArrayIndexOutOfBoundsException.
		navTitles = getResources().getStringArray(
				R.array.nav_drawer_grammar_items);
		navIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_grammar_icons);

		// The toggle, showFragment and onPrepareOptionsMenu all use these grammar-specific drawer
		// views.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_grammar_layout);
		mDrawerList = (ListView) findViewById(R.id.list_grammar_slidermenu);

		navDrawerItems = new ArrayList<>();

		// adding nav drawer items to array
		navDrawerItems.add(new GrammarItem("1.", navTitles[0]));
		navDrawerItems.add(new GrammarItem("2.", navTitles[1]));
		navDrawerItems.add(new GrammarItem("3.", navTitles[2]));
		navDrawerItems.add(new GrammarItem("4.", navTitles[3]));
		navDrawerItems.add(new GrammarItem("5.", navTitles[4]));
		navDrawerItems.add(new GrammarItem("6.", navTitles[5]));
		navDrawerItems.add(new GrammarItem("7.", navTitles[6]));
		navDrawerItems.add(new GrammarItem("8.", navTitles[7]));
		navDrawerItems.add(new GrammarItem("9.", navTitles[8]));
		navDrawerItems.add(new GrammarItem("10.", navTitles[9]));
		navDrawerItems.add(new GrammarItem("11.", navTitles[10]));
		navDrawerItems.add(new GrammarItem("12.", navTitles[11]));
		navDrawerItems.add(new GrammarItem("13.", navTitles[12]));
		// Recycle the typed array
		navIcons.recycle();

		mDrawerList.setOnItemClickListener(new GrammarItemClickListener());
		// The application context is passed to the adapter, so row views are built with it rather
		// than with this activity.
		adapter = new GrammarListAdapter(getApplicationContext(), navDrawerItems);
		mDrawerList.setAdapter(adapter);
	}

	private void setupDrawer() {
		// Passing the toolbar lets the toggle draw the drawer icon in it and open or close the
		// drawer when that icon is tapped.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View view) {
				super.onDrawerOpened(view);
			}
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}
		};
		// The toggle must receive drawer events so its icon follows the drawer's slide state.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	private void setupStatusBar() {
		// color the status bar on Lollipop and above
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			int color = Color.parseColor("#303F9F");
			// The parsed colour is not black, so the else branch runs; that flag must be set for
			// setStatusBarColor to have any effect.
			if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			} else {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}
			window.setStatusBarColor(color);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
		// Unlike setupViews, this does not check for a missing action bar, so it relies on the
		// toolbar having been installed.
		getSupportActionBar().setTitle(this.title);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// This runs after any saved drawer state is restored, so the toggle icon matches whether
		// the drawer is open.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mDrawerLayout.isDrawerOpen(mDrawerList);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// toggle nav drawer on selecting action bar app icon/title
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// no action bar items are handled here
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	/*
	* Slide menu item click listener and fragments
	* */
	private class GrammarItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// The clicked row's position is passed straight through, because the drawer rows and
			// the showFragment cases use the same order.
			showFragment(position);
		}
	}

	private void showFragment(int position) {
		GrammarListFragment fragment = null;
		// Positions 0 to 12 map to arguments "1" to "13"; for example, tapping the fifth row
		// (position 4) creates newInstance("5"). Any other position leaves fragment null.
		switch (position) {
			case 0:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("1");
				break;
			case 1:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("2");
				break;
			case 2:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("3");
				break;
			case 3:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("4");
				break;
			case 4:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("5");
				break;
			case 5:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("6");
				break;
			case 6:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("7");
				break;
			case 7:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("8");
				break;
			case 8:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("9");
				break;
			case 9:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("10");
				break;
			case 10:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("11");
				break;
			case 11:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("12");
				break;
			case 12:
				new GrammarListFragment();
				fragment = GrammarListFragment.newInstance("13");
				break;
			default:
				break;
		}

		if (fragment != null) {
			// replace drops whatever fragment is in frame_container. commit is scheduled rather
			// than immediate, so the new fragment attaches after this method returns.
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment)
					.commit();

			// update selected item, title, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			setTitle(navTitles[position]);
			mDrawerLayout.closeDrawer(mDrawerList);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}
}
