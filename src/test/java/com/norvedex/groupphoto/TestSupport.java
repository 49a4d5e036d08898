package com.norvedex.groupphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.example.mainapplication.myapplication;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the tests share: photo files, the device's media store, touches and the app's tasks. */
class TestSupport {

	/**
	 * Stands in for the device's media store: the DATA column is the Uri's "path" parameter, and a
	 * Uri without one finds no row.
	 */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (uri.getQueryParameter("path") != null)
				cursor.addRow(new Object[] { uri.getQueryParameter("path") });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A background that notes whether it was ever drawn off the UI thread. */
	static class ThreadCheckingDrawable extends ColorDrawable {
		boolean drawnOffUiThread;

		@Override
		public void draw(Canvas canvas) {
			drawnOffUiThread |= Looper.myLooper() != Looper.getMainLooper();
			super.draw(canvas);
		}
	}

	final PausedExecutorService tasks = new PausedExecutorService();

	/** Also forgets the photos an earlier test handed from one layout to the next. */
	TestSupport() {
		myapplication.bitmaps = null;
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	/** Runs the AsyncTasks the app started, then what they posted to the UI thread. */
	void runTasks() {
		while (tasks.runAll() > 0) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Taps save while a file stands where the Grouper folder goes: nothing can be written, and the
	 * user is told. The file is then removed and the folder returned.
	 */
	File saveFailsWhileGrouperIsAFile(View saveButton) throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory(), "Grouper");
		assertTrue(folder.createNewFile());
		saveButton.performClick();
		runTasks();
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		assertTrue(folder.delete());
		return folder;
	}

	/** Writes a w x h photo file of one colour. */
	static File photo(String name, int w, int h, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = File.createTempFile(name, ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** The media store's content Uri for a file. */
	static Uri uri(File file) {
		return Uri.parse("content://media/external/images").buildUpon()
				.appendQueryParameter("path", file.getAbsolutePath()).build();
	}

	/** Sends a touch event whose pointers are at the given x, y pairs. */
	static void touch(View view, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		MotionEvent event = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The second pointer going down. */
	static final int POINTER_2_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	static int pixel(Drawable drawable, int x, int y) {
		return ((BitmapDrawable) drawable).getBitmap().getPixel(x, y);
	}
}
