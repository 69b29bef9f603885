package com.ralbetra.dictionarylibrary.base;

import android.support.v4.app.f;
import android.support.v7.app.e;

/**
 * The object returned by h() must be an e, or the cast in selectDrawerItem throws.
 */
public class BaseFragment extends f{
	/**
	 * Передаёт значение объекту, полученному у активности
	 */
	protected void selectDrawerItem(int fragmentPosition) {
    	((e) h()).g()
                .a(fragmentPosition);
    }
}
