package com.example.interfaceClass;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Receives the result of a filter run on the selected photo.
 */
public interface FilterPhoto {
	public abstract void SetFiler(Bitmap bitmap);

	public abstract void setModifyView(int[] pixels, int width, int height, ImageView view);
}
