/*
 * Shows the preferences from R.xml.preference and starts or stops TranslateWordService when the
 * translate checkbox is clicked. onCreate loads the preferences, then onCreateView finds the
 * checkbox and attaches a click listener that calls toggleTranslateService. That method reads the
 * stored boolean for the same key. When it is true, it starts the service; when it is false, it
 * sends a broadcast and then stops the service.
 */
package com.ralbetra.englishdictionarypremium.fragment;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralbetra.dictionarylibrary.data.SearchActions;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.system.TranslateWordService;

import java.util.Calendar;

import com.github.machinarius.preferencefragment.PreferenceFragment;

/**
 * Settings Fragment used to display settings
 *
 */
public class SettingsFragment extends PreferenceFragment {

    private CheckBoxPreference translatePreference;
    private PendingIntent servicePendingIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // onCreate, which hands R.xml.preference to addPreferencesFromResource, runs before this. The key must belong to a
        // CheckBoxPreference or the cast fails.
        translatePreference = (CheckBoxPreference) findPreference(SearchActions.translateWordService);

        translatePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                toggleTranslateService();
                // The checkbox has already stored its new state before this listener runs, so
                // toggleTranslateService sees the value just chosen. Returning false lets the
                // default click handling continue.
                return false;
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                getFragmentManager().popBackStack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void toggleTranslateService() {


        // Defaults to false when the key has never been stored, which takes the stop branch.
        boolean serviceOnOff = PreferenceManager.getDefaultSharedPreferences(getContext()).
                getBoolean(SearchActions.translateWordService, false);
        Log.d("dasfadasda",serviceOnOff+"");
        ClipboardManager myClipboard;

        myClipboard = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // getPrimaryClip or the item's text can be null. The resulting NullPointerException is
        // caught so the toggle still goes on.
        ClipData primaryClip = myClipboard.getPrimaryClip();
        try {
            Log.d("333333", primaryClip.getItemAt(0).getText().toString() + "");
        }catch (NullPointerException e){

        }


        Log.d("333333", serviceOnOff+"");

        if (serviceOnOff) {

            getContext().startService(new Intent(getContext(),TranslateWordService.class));

            Calendar calendar = Calendar.getInstance();
            Intent _intent = new Intent(getContext(), TranslateWordService.class);
            // Request code 0 and no flags; the result is kept in the servicePendingIntent field.
            servicePendingIntent = PendingIntent.getService(getContext(),0,_intent,0);

            Log.d("dasfadasda",serviceOnOff+"");


        }else if (!serviceOnOff) {

            // The broadcast goes out before stopService, carrying this action and an empty "RQS"
            // extra, and reaches any receiver registered for the action.
            Intent i = new Intent();
            i.setAction("NotifyServiceActionTranslateWordss");
            i.putExtra("RQS", "");

            getContext().sendBroadcast(i);

            getContext().stopService(new Intent(getContext(),TranslateWordService.class));
            Log.d("dasfadasda",serviceOnOff+"");
        }
        Log.d("333333", serviceOnOff+"");
    }








    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, whose findPreference lookup needs these preferences
        // loaded.
        addPreferencesFromResource(R.xml.preference);

    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity())
                .getSupportActionBar().setTitle(R.string.settings_fragment_title);
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
