/*
 * Checks three ImageUtil helpers under Robolectric: scaling a bitmap so its longer side meets a
 * limit, decoding a stream into a bitmap that is kept, and cropping to an exact size. The two
 * bitmap helpers are also expected to give null for a null bitmap.
 */
package com.example.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

	@Test
	public void resizedBitmapFitsTheLongerSideToMaxSize() {
		// In the 800x400 case the width is the longer side, so the factor is 200 / 800 = 0.25 and
		// the result is 200x100. In the 300x600 case the factor is 200 / 600, which gives 100x200.
		Bitmap wide = ImageUtil.getResizedBitmap(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888), 200);
		assertEquals(200, wide.getWidth());
		assertEquals(100, wide.getHeight());
		Bitmap tall = ImageUtil.getResizedBitmap(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888), 200);
		assertEquals(100, tall.getWidth());
		assertEquals(200, tall.getHeight());
		assertNull(ImageUtil.getResizedBitmap(null, 200));
	}

	@Test
	public void bitmapFromAStreamIsDecodedOnceAndKept() {
		// The PNG bytes come from a blank 8x6 bitmap compressed in memory, so the test needs no
		// file.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ImageUtil image = new ImageUtil(new ByteArrayInputStream(png.toByteArray()));
		Bitmap first = image.getmBitmap();
		assertEquals(8, first.getWidth());
		// This uses assertSame rather than equals: a second call must hand back the very same
		// bitmap, not a second decode of the stream.
		assertSame(first, image.getmBitmap());
	}

	@Test
	public void cropResizedBitmapHasTheAskedSize() {
		// Going from 80x60 to 50x30 changes the aspect ratio. Only the output size is checked, not
		// which pixels remain.
		Bitmap cropped = ImageUtil.getCropResizedBitmap(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888), 50, 30);
		assertEquals(50, cropped.getWidth());
		assertEquals(30, cropped.getHeight());
		assertNull(ImageUtil.getCropResizedBitmap(null, 50, 30));
	}
}
