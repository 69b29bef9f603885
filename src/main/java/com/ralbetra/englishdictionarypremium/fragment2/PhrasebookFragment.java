/*
 * Shows one phrasebook page as HTML in a WebView, chosen by a drawer entry number, below a
 * tappable link that opens an external site. newInstance() puts the number into the arguments, and
 * onCreate() copies it into drawerListNumber. onCreateView() inflates the layout, wires the link
 * and loads the matching string resource, phrasebook_text_1 to phrasebook_text_24. The activity
 * reaches the loaded WebView through getWebView().
 */
package com.ralbetra.englishdictionarypremium.fragment2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbetra.dictionarylibrary.base.BaseFragment;
import com.ralbetra.englishdictionarypremium.R;

public class PhrasebookFragment extends BaseFragment {

    /**
     * The WebView this instance inflated in onCreateView().
     */
    private WebView webView;

    /**
     * Entry number as text, "1" to "24". onCreateView() reads it to pick the page.
     */
    private String drawerListNumber;

    /**
     * The TextView below the page. A tap opens the site in whichever app handles ACTION_VIEW for
     * that URI.
     */
    private TextView siteLink;

    /**
     * The arguments keep the entry number across recreation, because the system restores this
     * Bundle when it rebuilds the fragment.
     */
    public static PhrasebookFragment newInstance(String drawerListNumber) {
        PhrasebookFragment fragment = new PhrasebookFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate().
        args.putString("DRAWER_LIST_NUMBER", drawerListNumber);
        fragment.setArguments(args);
        return fragment;
    }

    // Reads the selected drawer entry from the fragment arguments
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when setArguments() was never called, so the fragment has to be created
        // through newInstance().
        Bundle args = getArguments();
        drawerListNumber = args.getString("DRAWER_LIST_NUMBER");
    }

    // Loads the phrasebook page for the selected drawer entry
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phrasebook_text, container, false);

        webView = (WebView) rootView.findViewById(R.id.tv_phrasebook_text);
        siteLink = (TextView) rootView.findViewById(R.id.link_to_site);
        // The Intent hands the URI to another app, and the fragment waits for no result.
        siteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sitePhrasebook = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://wikitravel.org/"));
                startActivity(sitePhrasebook);
            }
        });
        // This also lets link spans in the TextView's own text take taps, alongside the click
        // handler on the whole view above.
        siteLink.setMovementMethod(LinkMovementMethod.getInstance());

        // contentEquals compares the whole text, so "1" never matches "12", and "12" never matches
        // "1". With a null base URL the page gets about:blank as its base, so relative links in
        // the HTML have nothing to resolve against. Unlike loadData(), loadDataWithBaseURL() takes
        // the HTML as is, so characters such as # and % need no escaping. A number outside "1" to
        // "24" loads nothing.
        if (drawerListNumber.contentEquals("1")) {
            webView.loadDataWithBaseURL(null, getResources().getString(R.string.phrasebook_text_1),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("2")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_2),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("3")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_3),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("4")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_4),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("5")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_5),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("6")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_6),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("7")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_7),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("8")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_8),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("9")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_9),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("10")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_10),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("11")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_11),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("12")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_12),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("13")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_13),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("14")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_14),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("15")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_15),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("16")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_16),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("17")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_17),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("18")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_18),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("19")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_19),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("20")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_20),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("21")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_21),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("22")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_22),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("23")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_23),
                    "text/html", "utf-8", null);
        } else if (drawerListNumber.contentEquals("24")) {
            webView.loadDataWithBaseURL(null,
                    getResources().getString(R.string.phrasebook_text_24),
                    "text/html", "utf-8", null);
        }

        return rootView;
    }

    /**
     * Returns the view this instance inflated; the activity asks the fragment on screen.
     */
    public WebView getWebView() {
        // Returns null before onCreateView() has run for this instance.
        return webView;
    }

}
