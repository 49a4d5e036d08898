/*
 * Shows one grid cell per drawable resource id in an int array, setting that id as the background
 * of the cell's ImageView. As in the free-grid adapter, getView inflates and binds a new cell on
 * every call.
 */
package com.norvedex.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvedex.groupphoto.R;

public class SubGridLayoutSelectorAdpter extends BaseAdapter {

	Context _mcontext;
	private LayoutInflater mInflater;
	/**
	 * Drawable resource ids; the array length is the item count, and a position indexes the array
	 * directly.
	 */
	int[] ImgResources = null;

	public SubGridLayoutSelectorAdpter(Context context, int[] imgResources) {

		_mcontext = context;
		ImgResources = imgResources;
		mInflater = LayoutInflater.from(context);

	}

	class MenuViewHolder {

		ImageView ImageView_item;

	}

	private void intialize(View convertView, MenuViewHolder holder) {

		holder.ImageView_item = (ImageView) convertView
				.findViewById(R.id.gridView);
	}

	@Override
	public int getCount() {

		return ImgResources.length;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder = new MenuViewHolder();
		View cell;

		cell = mInflater.inflate(R.layout.custom_layout_gridselector,
				null);

		intialize(cell, holder);

		// The position must lie within the array; the id at that index becomes the cell's
		// background.
		holder.ImageView_item.setBackgroundResource(ImgResources[position]);

		return cell;
	}

}
