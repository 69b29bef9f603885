package com.ralbetra.dictionarylibrary.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * The object returned by getActivity() must be an AppCompatActivity, or the cast in setActionBarTitle throws.
 */
public class BaseFragment extends Fragment{
	/**
	 * Передаёт значение объекту, полученному у активности
	 */
	protected void setActionBarTitle(int titleId) {
    	((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(titleId);
    }
}
