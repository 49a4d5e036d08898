package com.doctor.image;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Decoded bitmaps by source path. Callers recycle what they loaded, so a recycled bitmap counts
 * as absent.
 */
public class MemoryCache {

	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public synchronized Bitmap get(String path) {
		Bitmap bitmap = cache.get(path);
		if (bitmap != null && bitmap.isRecycled()) {
			cache.remove(path);
			return null;
		}
		return bitmap;
	}

	public synchronized void put(String path, Bitmap bitmap) {
		cache.put(path, bitmap);
	}
}
