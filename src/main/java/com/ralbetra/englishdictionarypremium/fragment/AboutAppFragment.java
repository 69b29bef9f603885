/*
 * Shows the about screen: tapping the inflated text view opens a fixed web page, link spans inside
 * its text can also be followed, the home action pops the back stack, and every resume resets the
 * action bar title and keeps the soft keyboard hidden.
 */
package com.ralbetra.englishdictionarypremium.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbetra.dictionarylibrary.base.BaseFragment;
import com.ralbetra.englishdictionarypremium.R;

public class AboutAppFragment extends BaseFragment {
    private TextView aboutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about_app, container, false);
        aboutView = (TextView) v.findViewById(R.id.textViewAboutApp);
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an http URI leaves the choice of app that shows the page to the
                // system.
                Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://dictionary-app.example/"));
                startActivity(browseIntent);
            }
        });

        // Lets link spans inside the text respond to taps on their own, in addition to the
        // whole-view click listener set above.
        aboutView.setMovementMethod(LinkMovementMethod.getInstance());

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // Up pops this fragment off the back stack, which returns to the previous screen.
                getFragmentManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(R.string.about_app_fragment_title);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
