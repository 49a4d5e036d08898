/*
 * Fills a Gallery with an adapter built from Constant.filter and passes item taps on to the
 * hosting activity, which must implement Backgroud. A tap reaches ImageFilerSelction only when
 * SetView equals Constant.Filter; in any other mode taps are ignored.
 */
package com.example.View;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;

import com.example.constant.Constant;
import com.example.interfaceClass.Backgroud;
import com.norvedex.Adpter.SubGridLayoutSelectorAdpter;

public class BackgroundView implements OnItemClickListener {
	SubGridLayoutSelectorAdpter Galleryadpter = null;
	Gallery gallery;
	Backgroud Infbackgrond = null;
	int View = -1;

	public BackgroundView(Activity activity, int SetView, Gallery galley) {
		gallery = galley;
		Galleryadpter = new SubGridLayoutSelectorAdpter(activity, Constant.filter);
		View = SetView;
		gallery.setAdapter(Galleryadpter);
		// This cast throws ClassCastException unless the activity implements Backgroud.
		Infbackgrond = (Backgroud) activity;
		gallery.setOnItemClickListener(this);	
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (View == Constant.Filter) {
			Infbackgrond.ImageFilerSelction(position);
		}

	}
}
