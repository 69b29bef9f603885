package com.ralbetra.dictionarylibrary.pageIndicator;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {
	/**
	 * Binds the indicator to the pager; the pager should already have its adapter.
	 */
	void setViewPager(ViewPager view);
}
