/*
 * Supplies help pages to a ViewPager, each page pairing the description and image resource at the
 * same index. instantiateItem inflates a page, fills it, adds it to the container and returns the
 * view itself as the page key. destroyItem removes that view, and isViewFromObject matches it by
 * identity.
 */
package com.ralbetra.dictionarylibrary.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.dictionarylibrary.R;

public class HelpPagerAdapter extends PagerAdapter {
	private String[] descriptions; //помощь легенды
	private int[] imageResIds; //ссылки на изображения
	
	private Context context;
	private LayoutInflater inflater;
	
	public HelpPagerAdapter(Context context, String[] pictureDescription, int[] imageResId) {
        this.context = context;
        this.descriptions = pictureDescription;
        this.imageResIds = imageResId;
    }

	@Override
	public int getCount() {
		// Only the descriptions array sets the page count, so imageResIds needs at least as many
		// entries.
		return descriptions.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false here, so the page is added to the container explicitly further
        // down.
        View itemView = inflater.inflate(R.layout.help_view_pager_item, container, false);

        TextView description = (TextView) itemView.findViewById(R.id.help_desctiption);
        //установка текста с описанием
        description.setText(descriptions[position]);
        
        ImageView imageView = (ImageView) itemView.findViewById(R.id.help_image);
        //установка картинки
        imageView.setImageResource(imageResIds[position]);

        ((ViewPager) container).addView(itemView);
		// The view itself is the key, which is what lets isViewFromObject compare with ==.
		return itemView;
	}
	
	@Override 
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((LinearLayout) object);
    }
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast requires the root of help_view_pager_item to be a LinearLayout; any other root
		// throws ClassCastException.
		return view == ((LinearLayout) object);
	}
}
