package com.example.mainapplication;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The application. Its statics carry state between screens: the border seek value of the grid
 * collage, and the photos handed from one collage layout to the next.
 */
public class myapplication extends Application {

	public static int seekbar;

	public static Bitmap[] bitmaps;
}
