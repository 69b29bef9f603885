/*
 * Draws one circle for each page of a bound ViewPager, centred in the padded area, with the
 * current page filled and the others outlined. Nothing is drawn until setViewPager supplies a
 * pager whose adapter is set. After that, onPageSelected updates currentPage and asks for a
 * redraw.
 */
package com.ralbetra.dictionarylibrary.pageIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle a page of the bound pager, centred in a row: the current page filled, the others
 * outlined.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {
	private static final int COLOR = 0xFF303F9F;
	private final float radius; //радиус кружка в пикселях
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Four density-independent pixels: at density 2 the radius is 8px and the stroke is about
		// 2.67px.
		radius = 4 * getResources().getDisplayMetrics().density;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(COLOR);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(radius / 3);
		strokePaint.setColor(COLOR);
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		currentPage = view.getCurrentItem();
		// Registers this view so that page selections reach onPageSelected.
		view.addOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		float step = 3 * radius; //расстояние между центрами
		// Half the width left over after the row's span is added. For example, width 100, no
		// padding, count 3 and step 24 give centres at 26, 50 and 74.
		float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * step) / 2;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++, x += step) {
			canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : strokePaint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
