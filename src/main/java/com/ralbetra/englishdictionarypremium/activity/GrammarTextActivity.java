/*
 * Shows one grammar article as HTML in a WebView, picked by two intent extras: a group number
 * carried as a string and a zero-based position inside that group. onCreate reads the extras,
 * gives a link label a click action that opens a fixed web address in another app, loads the
 * matching HTML string resource and then tints the status bar. onResume installs the layout's
 * toolbar as the action bar with a back arrow. The options menu adds buttons that change the
 * WebView's text zoom by 10 percentage points, and the back arrow closes the activity.
 */
package com.ralbetra.englishdictionarypremium.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.R;

/**
 * One screen per article. The pair of extras read in onCreate decides the content, and onCreate
 * loads it only once, so later menu actions change only the zoom, not which article is shown.
 */
public class GrammarTextActivity extends AppCompatActivity {
	/**
	 * Label under the article. Tapping it opens the external page through an implicit intent.
	 */
	private TextView linkToSite;
	/**
	 * Group key compared as text against "1" to "13". It must be present, because onCreate calls
	 * contentEquals on it with no null check.
	 */
	private String drawerListNumber;
	/**
	 * Zero-based index within the group, used with drawerListNumber to pick one of 70 string
	 * resources.
	 */
	private int listPosition;
	/**
	 * Shows the article; its settings also hold the current text zoom, which is the only zoom
	 * state this activity has.
	 */
	private WebView webView;
	/**
	 * Found again on every onResume, not in onCreate.
	 */
	private Toolbar toolbar;
	
	/**
	 * Lowers the text zoom, a percentage where 100 is normal size, by 10 points from whatever it
	 * is now: 100 becomes 90, then 80. The annotation only tells lint that the calls need API 14;
	 * it adds no runtime version check.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void decreaseTextSize() {
		webView.getSettings().setTextZoom(webView.getSettings().getTextZoom() - 10);
	}
	
	/**
	 * Raises the text zoom by 10 points from its current value. Starting from 100, two taps give
	 * 120. Like decreaseTextSize, it reads the live setting each time, so the steps add up.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void increaseTextSize() {
		webView.getSettings().setTextZoom(webView.getSettings().getTextZoom() + 10);
	}
	
	/**
	 * Colors the status bar on API 21 and above; on older versions the method does nothing.
	 */
	private void applyStatusBarColor() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            // Parsing a six-digit hex string gives an opaque ARGB int, so the alpha is full.
            int color = Color.parseColor("#303F9F");
            // The drawing flag is cleared only when both the chosen color and the navigation bar
            // color are pure black. In every other case the window is asked to draw the system bar
            // backgrounds itself.
            if (color == android.graphics.Color.BLACK && window.getNavigationBarColor() == android.graphics.Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                // setStatusBarColor only has a visible effect while
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is set before the color
                // call below.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);

        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls, or they return null.
		setContentView(R.layout.activity_grammar_text);
		// Callers must supply extras. With none, getExtras returns null and the next line throws a
		// NullPointerException.
		Bundle bundle = getIntent().getExtras();
		
		// A missing key gives null here, which makes the first contentEquals check below throw.
		drawerListNumber = bundle.getString("DRAWER_LIST_NUMBER");
		// A missing key makes getInt return 0, so the first article of the group is chosen.
		listPosition = bundle.getInt("LIST_POSITION_NUMBER");
		
		webView = (WebView) findViewById(R.id.tv_grammar_text);
		linkToSite = (TextView) findViewById(R.id.link_to_site);
		
		// The label opens the page through ACTION_VIEW. Android chooses the handling app, usually
		// a browser, and this activity stays on the back stack.
		linkToSite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent implicitIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://en.wikipedia.org/wiki/"));
				startActivity(implicitIntent);
			}
		});
		
		// Lets any link spans inside the label's own text respond to taps, separately from the
		// click listener above.
		linkToSite.setMovementMethod(LinkMovementMethod.getInstance());
		
		// Resources are numbered one after another across the groups, whose sizes in order are 6,
		// 8, 3, 6, 6, 7, 5, 5, 5, 11, 5, 1 and 2, for 70 in all. For example, group "4" at
		// position 2 skips 6+8+3 = 17 earlier articles and loads number 17+2+1 = 20. The group
		// must match exactly, so "04" matches nothing. If no pair matches, no branch runs and the
		// WebView stays empty.
		if (drawerListNumber.contentEquals("1") && listPosition == 0) {
			// The string resource holds HTML markup, so it is passed as text/html in UTF-8. A null
			// base URL means relative links and images inside it have no base to resolve against,
			// and the null history URL adds no named back entry.
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_1), "text/html", "utf-8", null);	
		} else if (drawerListNumber.contentEquals("1") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_2), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("1") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_3), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("1") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_4), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("1") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_5), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("1") && listPosition == 5) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_6), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("2") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_7), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("2") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_8), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("2") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_9), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("2") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_10), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("2") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_11), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("2") && listPosition == 5) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_12), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("2") && listPosition == 6) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_13), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("2") && listPosition == 7) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_14), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("3") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_15), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("3") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_16), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("3") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_17), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("4") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_18), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("4") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_19), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("4") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_20), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("4") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_21), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("4") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_22), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("4") && listPosition == 5) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_23), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("5") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_24), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("5") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_25), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("5") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_26), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("5") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_27), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("5") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_28), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("5") && listPosition == 5) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_29), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("6") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_30), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("6") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_31), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("6") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_32), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("6") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_33), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("6") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_34), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("6") && listPosition == 5) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_35), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("6") && listPosition == 6) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_36), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("7") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_37), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("7") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_38), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("7") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_39), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("7") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_40), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("7") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_41), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("8") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_42), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("8") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_43), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("8") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_44), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("8") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_45), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("8") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_46), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("9") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_47), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("9") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_48), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("9") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_49), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("9") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_50), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("9") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_51), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_52), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_53), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_54), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_55), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_56), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 5) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_57), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 6) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_58), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 7) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_59), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 8) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_60), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 9) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_61), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("10") && listPosition == 10) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_62), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("11") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_63), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("11") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_64), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("11") && listPosition == 2) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_65), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("11") && listPosition == 3) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_66), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("11") && listPosition == 4) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_67), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("12") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_68), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("13") && listPosition == 0) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_69), "text/html", "utf-8", null);
		} else if (drawerListNumber.contentEquals("13") && listPosition == 1) {
			webView.loadDataWithBaseURL(null, getResources().getString(R.string.grammar_text_70), "text/html", "utf-8", null);
		}
		
		// Runs after the article load starts. Its only effect is the window's status bar color.
		applyStatusBarColor();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The super call keeps any items the base class adds, and the grammar menu with its zoom
		// buttons is inflated on top of them.
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.grammar_menu, menu);
		// Returning true makes the menu show. Returning false would hide it.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true to stop further dispatch. Any other item goes to the base
		// class in the default branch.
		switch (item.getItemId()) {
		// This is the up arrow enabled in onResume. Finishing returns to whichever activity
		// started this one.
		case android.R.id.home:
			finish();
			return true;
		// Each tap changes the zoom by one step of 10 points. The step is not saved, so a newly
		// created activity starts from the WebView's default zoom.
		case R.id.inc_grammar_text_size:
			increaseTextSize();
			return true;
		case R.id.dec_grammar_text_size:
			decreaseTextSize();
			return true;
		default:
			// Lets the base class handle, or decline, items this switch does not know.
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Looked up on every resume, so setSupportActionBar and the styling below run again each
		// time the activity comes back to the front.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		
		// If the layout has no view with this id, no action bar is set, so the up arrow and its
		// finish action are not shown.
		if (toolbar != null) {
			// Must come before the getSupportActionBar calls, which return the action bar wrapping
			// this toolbar.
			setSupportActionBar(toolbar);
			// The same fixed title is used for every article; the chosen group and position do not
			// change it.
			getSupportActionBar().setTitle(getResources().getString(R.string.grammar_text_title));
			// Enabling up navigation makes the home icon send android.R.id.home to
			// onOptionsItemSelected, where it finishes the activity.
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// Replaces the default up arrow with a white version so it shows against the toolbar
			// background.
			getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha_white));
			// White title text to match the white arrow set on the line above.
			toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		}
		
	}
	
}
