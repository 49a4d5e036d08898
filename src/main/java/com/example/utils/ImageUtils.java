package com.example.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

	/**
	 * Returns null when the file is missing or does not hold an image.
	 */
	public static Bitmap decodeFile(File f) {
		return BitmapFactory.decodeFile(f.getAbsolutePath());
	}

	/**
	 * Writes the bitmap as a new JPEG file in the folder and returns that file. Each call picks a
	 * new name, so earlier saves stay.
	 */
	public static File saveBitmapToFile(String folder, Bitmap bitmap) throws IOException {
		File file = File.createTempFile("Grouper_", ".jpg", new File(folder));
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		return file;
	}
}
