/*
 * Draws the keyboard normally, then paints a rounded background over every key whose first code is
 * 2. The drawable comes from the keyboard_color_list_preference string in the default shared
 * preferences, read on each draw. Values "1" to "4" select one of four colored variants, and
 * anything else, including the default "5", selects the plain one.
 */
package com.ralbetra.dictionarylibrary.keyboard_view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;

import com.ralbetra.dictionarylibrary.R;

public class MyKeyboardView extends KeyboardView {
	private String colorSetting;
	private SharedPreferences preferences;
    Context context;

    public MyKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
    
	private void drawKeyBackground(Keyboard.Key key, Canvas canvas, Drawable drawable) {
		// Insets are 18 px on the left and right, 27 at the top and 21 at the bottom. For a 100 by
		// 80 key at 0,0 the bounds become left 18, top 27, right 82, bottom 59.
		drawable.setBounds(key.x + 18, key.y + 27, key.x + key.width - 18,
				key.y + key.height - 21);
		drawable.draw(canvas);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The base class draws the keys first, so the background drawn afterwards lands on top of
		// them.
		super.onDraw(canvas);
			
		Paint mKeyTextPaint = new Paint();
		mKeyTextPaint.setTextAlign(Paint.Align.CENTER);
		mKeyTextPaint.setTextSize(25);
		mKeyTextPaint.setColor(0xffffffff);

		for (Keyboard.Key key : getKeyboard().getKeys()) {
			// Only the first entry of each key's codes array is tested.
			if (key.codes[0] == 2){
				Log.e("KEY", "Drawing key with code " + key.codes[0]);
				Drawable keyBack;
				
				preferences = PreferenceManager.getDefaultSharedPreferences(context);
				colorSetting = preferences.getString("keyboard_color_list_preference", "5");
				
				if (colorSetting.equals("1"))
					keyBack = getResources().getDrawable(R.drawable.rounded_keyboard_space_blue);
				else if(colorSetting.equals("2"))
					keyBack = getResources().getDrawable(R.drawable.rounded_keyboard_space_purple);
				else if (colorSetting.equals("3"))
					keyBack = getResources().getDrawable(R.drawable.rounded_keyboard_space_yellow);
				else if (colorSetting.equals("4"))
					keyBack = getResources().getDrawable(R.drawable.rounded_keyboard_space_green);
				else
					keyBack = getResources().getDrawable(R.drawable.rounded_keyboard_space);
				
				drawKeyBackground(key, canvas, keyBack);
			}
		}
	}
}
