package com.doctor.image;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

	/**
	 * Copies every byte of the input to the output. A read or write error ends the copy early and
	 * is logged.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		byte[] buffer = new byte[8192];
		try {
			int count;
			while ((count = is.read(buffer)) != -1) {
				os.write(buffer, 0, count);
			}
		} catch (IOException e) {
			Log.e("Utils", "copy failed", e);
		}
	}
}
