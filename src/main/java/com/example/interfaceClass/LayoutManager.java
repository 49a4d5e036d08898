/*
 * Callbacks for a photo layout: filter choice, border radius, photo and filtered bitmaps,
 * background theme, and reading back the photo icons.
 */
package com.example.interfaceClass;

import android.graphics.Bitmap;

public interface LayoutManager{
  public abstract void ImageFilerSelction(int position);
  public abstract void SeekBorder(int radius);
   public  void SetBitmapPhoto(Bitmap bitmap);

  public abstract void SetFilterBitmap(Bitmap mBitmap);
  public abstract void SetBackgroundTheme(int themeBackground);
  public abstract Bitmap[] GetPhotoIcons();
}
