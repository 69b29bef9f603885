/*
 * Shows a swipeable help tour: the help strings from resources and a fixed list of four
 * screenshots go into a HelpPagerAdapter, the pager displays that adapter, and a circle page
 * indicator follows the pager's position. Each resume keeps the soft keyboard hidden.
 */
package com.ralbetra.englishdictionarypremium.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralbetra.dictionarylibrary.adapter.HelpPagerAdapter;
import com.ralbetra.dictionarylibrary.base.BaseFragment;
import com.ralbetra.dictionarylibrary.pageIndicator.CirclePageIndicator;
import com.ralbetra.dictionarylibrary.pageIndicator.PageIndicator;
import com.ralbetra.englishdictionarypremium.R;

public class HelpFragment extends BaseFragment {
    String[] helpTexts;
    int[] screenshotResIds;
    private ViewPager pager;
    private PageIndicator pageIndicator;
    private HelpPagerAdapter helpAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_help, container, false);
        // Read here rather than in onCreate, so the strings are loaded again each time the view is
        // rebuilt.
        helpTexts = getResources().getStringArray(R.array.help_fragment_text);
        // Four screenshots in a fixed order, handed to the adapter unchanged together with the
        // help strings.
        screenshotResIds = new int[]{
                R.drawable.translate_service_screenshot,
                R.drawable.one_word_screenshot,
                R.drawable.widget_screenshot,
                R.drawable.favorites_screenshot,
        };
        helpAdapter = new HelpPagerAdapter(getActivity(), helpTexts, screenshotResIds);
        pager = (ViewPager) v.findViewById(R.id.pager);
        pager.setAdapter(helpAdapter);
        pageIndicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
        // Binding the indicator to the pager lets it follow page changes as the user swipes.
        pageIndicator.setViewPager(pager);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
