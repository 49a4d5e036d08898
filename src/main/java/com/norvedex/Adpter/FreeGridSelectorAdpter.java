/*
 * Shows one grid cell per image file name, using the picture loaded from the app's "images/" asset
 * folder as the cell's background. Each getView call inflates a fresh cell and binds its ImageView
 * through a holder. The bitmap comes from the static getAssetImage, which reads the context that
 * the constructor stored.
 */
package com.norvedex.Adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvedex.groupphoto.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FreeGridSelectorAdpter extends BaseAdapter {

	/**
	 * Static so that getAssetImage can reach it: an adapter must be constructed before
	 * getAssetImage is called, and each new adapter replaces the context for every caller.
	 */
	static Context _mcontext;
	private LayoutInflater mInflater;
	/**
	 * Asset file names relative to "images/"; the list size is the grid's item count.
	 */
	List<String> ImgResources = null;

	public FreeGridSelectorAdpter(Context context, List<String> imgResources) {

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

		return ImgResources.size();
	}

	@Override
	public Object getItem(int position) {

		// No item objects or stable ids are exposed, so callers work only by position.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates and binds a new cell instead of reusing a
		// scrolled-off one.
		MenuViewHolder holder = new MenuViewHolder();
		View cell;

		cell = mInflater.inflate(R.layout.custom_layout_gridselector,
				null);
		intialize(cell, holder);

		try {

			// If the asset cannot be opened, the IOException is printed and the cell is returned
			// with no background.
			holder.ImageView_item.setBackgroundDrawable(getAssetImage(ImgResources
					.get(position)));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return cell;
	}

	/**
	 * Opens "images/" plus the name, so "a.png" becomes "images/a.png". The stream is decoded and
	 * closed before the bitmap is wrapped with the context's resources.
	 */
	public static Drawable getAssetImage(String filename) throws IOException {
		AssetManager assets = _mcontext.getResources().getAssets();
		InputStream buffer = new BufferedInputStream(
				assets.open("images/" + filename));
		Bitmap bitmap = BitmapFactory.decodeStream(buffer);
		buffer.close();
		return new BitmapDrawable(_mcontext.getResources(), bitmap);
	}
}
