package com.ralbetra.dictionarylibrary.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * The object returned by getActivity() must be an AppCompatActivity, or the cast in selectDrawerItem throws.
 */
public class BaseFragment extends Fragment{
	/**
	 * Передаёт значение объекту, полученному у активности
	 */
	protected void selectDrawerItem(int fragmentPosition) {
    	((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(fragmentPosition);
    }
}
