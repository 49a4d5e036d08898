/*
 * Wraps an image source that is an InputStream and decodes it into a Bitmap, either on demand or
 * when a new stream is set. It also holds a Context and a Drawable through plain getters and
 * setters. Two static helpers scale bitmaps: one fits the longer side to a maximum size and keeps
 * the aspect ratio, the other scales to exact dimensions.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ImageUtil
{
  private Bitmap mBitmap;
  private Drawable mDrawable;
  private InputStream mContent;
  private Context mContext;

  /**
   * Only stores the stream. Decoding waits until getmBitmap is first called.
   */
  public ImageUtil(InputStream contents)
  {
    this.mContent = contents;
  }

  public Context getmContext() {
    return mContext;
  }
  public void setmContext(Context mContext) {
    this.mContext = mContext;
  }
  /**
   * Returns the stored bitmap if set. Otherwise it decodes mContent once and stores the result,
   * since the stream can be read only once.
   */
  public Bitmap getmBitmap()
  {

    if (mBitmap == null)
      mBitmap = BitmapFactory.decodeStream(mContent);
    return mBitmap;
  }

  /**
   * Decodes the new stream at once and replaces any stored bitmap. If decoding fails,
   * BitmapFactory returns null, and getmBitmap would then try to decode this same stream again.
   */
  public void setBitmap(InputStream minput)
  {
    this.mContent=minput;
    this.mBitmap = BitmapFactory.decodeStream(mContent);
  }
  /**
   * Sets the bitmap directly, so the stream is no longer read as long as the value is not null.
   */
  public void setmBitmap(Bitmap mBitmap)
  {
    this.mBitmap = mBitmap;
  }

  public Drawable getmDrawable()
  {
    return mDrawable;
  }
  public void setmDrawable(Drawable mDrawable)
  {
    this.mDrawable = mDrawable;
  }
  public InputStream getmContent()
  {
    return mContent;
  }

  public void setmContent(InputStream mContent)
  {
    this.mContent = mContent;
  }

  /**
   * Scales so that the longer side equals MaxSize and both axes use the same factor. For 400x200
   * with MaxSize 100, ratio is 2, scaleWidth is 0.25, newHeight is 50 and scaleHeight is 0.25,
   * which gives 100x50. A null input returns null.
   */
  public static Bitmap getResizedBitmap(Bitmap bm,int MaxSize) {
    Bitmap resizedBitmap = null;
    float scaleWidth;
    int height;
    int width;
    float scaleHeight;
    Float ratio;
    Matrix matrix;
    if (bm == null) {
      resizedBitmap = null;
    } else {
      width = bm.getWidth();
      height = bm.getHeight();
      // The cast to float comes first, so 200/400 gives 0.5 and not the integer 0.
      ratio= (float)width/height;
      if (width >= height) {
       scaleWidth= (float)MaxSize/width;
        float newHeight=MaxSize/ratio;
        scaleHeight=newHeight/height;
      }
      else {
        // For a portrait image of 200x400 with MaxSize 100: scaleHeight is 0.25, newWidth is
        // 100*0.5=50, and scaleWidth is 50/200=0.25.
        scaleHeight= (float)MaxSize/height;
        float newWidth=MaxSize*ratio;
        scaleWidth=newWidth/width;
      }
      matrix = new Matrix();
      matrix.postScale(scaleWidth,scaleHeight);
      resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }
    return resizedBitmap;
  }

  /**
   * Scales to exactly newWidth by newHeight, so the aspect ratio is not kept. A null input returns
   * null.
   */
  public static Bitmap getCropResizedBitmap(Bitmap bm, int newWidth, int newHeight) {

    Bitmap croppedBitmap = null;
    Bitmap temp = null;

    if (bm == null) {
      croppedBitmap = null;
    } else {
      temp = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
      Paint p = new Paint();
      p.setFilterBitmap(true);
      RectF bitmapBounds = new RectF(0, 0, newWidth, newHeight);
      Canvas c = new Canvas();
      c.setBitmap(temp.copy(Bitmap.Config.ARGB_8888, true));
      Path path = new Path();
      path.addRect(bitmapBounds, Path.Direction.CW);
      c.clipPath(path);

      // temp already measures newWidth by newHeight, so both offsets are 0.
      int startleft = Math.abs(temp.getWidth() - newWidth) / 2;
      int starttop = Math.abs(temp.getHeight() - newHeight) / 2;
      c.drawBitmap(temp, startleft, starttop, p);

      float scaleX = 1.0F;
      float scaleY = 1.0F;
      Matrix matrix = new Matrix();
      matrix.postScale(scaleX, scaleY);
      // With zero offsets and a scale of 1, this returns all of temp at its scaled size.
      croppedBitmap = Bitmap.createBitmap(temp, startleft, starttop, newWidth, newHeight, matrix, true);

    }
    return croppedBitmap;
  }
}
