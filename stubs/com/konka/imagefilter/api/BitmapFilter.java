// Stand-in for the image-filter library com.konka.imagefilter, which no registry here serves.
// Own code, written from its one caller (MasterFilterActivity2): each style is a colour matrix
// applied to every pixel; a style without one gives an unchanged copy.
package com.konka.imagefilter.api;

import android.graphics.Bitmap;

public class BitmapFilter {

	/**
	 * Three rows, for red, green and blue, of four numbers each: the weights of the source red,
	 * green and blue, then an offset. Null for a style that has no matrix.
	 */
	private static float[] matrix(int style) {
		switch (style) {
		case 1: // grey
			return new float[] { .299f, .587f, .114f, 0, .299f, .587f, .114f, 0, .299f, .587f, .114f, 0 };
		case 2: // sepia
			return new float[] { .393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0 };
		case 3: // invert
			return new float[] { -1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255 };
		case 4: // brighter
			return diagonal(1, 1, 1, 40);
		case 5: // darker
			return diagonal(.7f, .7f, .7f, 0);
		case 6: // more contrast
			return diagonal(1.5f, 1.5f, 1.5f, -64);
		case 7: // less contrast
			return diagonal(.6f, .6f, .6f, 51);
		case 8: // red tint
			return new float[] { 1, 0, 0, 60, 0, .8f, 0, 0, 0, 0, .8f, 0 };
		case 9: // green tint
			return new float[] { .8f, 0, 0, 0, 0, 1, 0, 60, 0, 0, .8f, 0 };
		case 10: // blue tint
			return new float[] { .8f, 0, 0, 0, 0, .8f, 0, 0, 0, 0, 1, 60 };
		case 11: // warm
			return diagonal(1.15f, 1, .85f, 0);
		case 12: // cool
			return diagonal(.85f, 1, 1.15f, 0);
		case 14: // stronger colours: 1.6 times away from the grey of style 1
			return new float[] { 1.4206f, -.3522f, -.0684f, 0, -.1794f, 1.2478f, -.0684f, 0, -.1794f,
					-.3522f, 1.5316f, 0 };
		default:
			return null;
		}
	}

	private static float[] diagonal(float r, float g, float b, float offset) {
		return new float[] { r, 0, 0, offset, 0, g, 0, offset, 0, 0, b, offset };
	}

	/** Returns a new ARGB_8888 bitmap of the same size; the source is left as it was. */
	public static Bitmap changeStyle(Bitmap bitmap, int style) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		float[] m = matrix(style);
		if (m != null) {
			for (int i = 0; i < pixels.length; i++) {
				int p = pixels[i];
				int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
				pixels[i] = (p & 0xFF000000) | channel(m, 0, r, g, b) << 16
						| channel(m, 4, r, g, b) << 8 | channel(m, 8, r, g, b);
			}
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	private static int channel(float[] m, int row, int r, int g, int b) {
		int v = Math.round(m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3]);
		return Math.max(0, Math.min(255, v));
	}
}
