package com.doctor.image;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * A folder of the app's where copies of picked images are kept.
 */
public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	/**
	 * The cache file for a source path; the encoded path keeps names of different sources apart.
	 */
	public File getFile(String path) {
		return new File(cacheDir, Uri.encode(path));
	}
}
