package com.norvedex.groupphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.constant.Constant;
import com.example.interfaceClass.LayoutManager;
import com.example.mainapplication.myapplication;
import com.example.utils.RoundClippingLinearLayout;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SpiltLayoutTest {

	private TestSupport support;
	private SpiltLayout activity;
	private ShadowActivity shadow;
	private ImageView image1, image2;

	@Before
	public void setUp() {
		support = new TestSupport();
		activity = open(R.layout.frame_2, 2);
		shadow = shadowOf(activity);
		image1 = (ImageView) activity.findViewById(R.id.imageview_1_1);
		image2 = (ImageView) activity.findViewById(R.id.imageview_1_2);
	}

	private static SpiltLayout open(int layout, int count) {
		// The activity reads the layout resource and the frame count from these two extras;
		// setup() takes it through create, start and resume to visible.
		Intent intent = new Intent().putExtra(Constant.maingridpostion, layout)
				.putExtra(Constant.subgridpostion, count);
		return Robolectric.buildActivity(SpiltLayout.class, intent).setup().get();
	}

	/** Touches the frame, checks that it asks for the picker, and answers with the photo. */
	private void pick(ImageView frame, File photo) {
		TestSupport.touch(frame, MotionEvent.ACTION_DOWN, 10, 10);
		// A touch on a frame must start exactly this picker request, which is the one answered
		// here.
		ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		assertEquals("image/*", picker.intent.getType());
		// The returned Uri carries the file's path as a query parameter, which MediaStoreProvider
		// hands back as the DATA column.
		shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(TestSupport.uri(photo)));
		support.runTasks();
	}

	private Bitmap shown(ImageView frame) {
		return ((BitmapDrawable) frame.getDrawable()).getBitmap();
	}

	@Test
	public void pickedPhotoIsShownInTheTouchedFrameAndAgainInAnother() throws Exception {
		// An item that the media store has no file for leaves the frame empty.
		TestSupport.touch(image1, MotionEvent.ACTION_DOWN, 10, 10);
		// This Uri has no "path" parameter, so the provider's cursor has no rows and no file is
		// found.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/1")));
		support.runTasks();
		assertNull(image1.getDrawable());

		File photo = TestSupport.photo("photo", 40, 20, Color.RED);
		pick(image1, photo);
		// A width of 40 means the photo is shown at its own size, not downscaled.
		assertEquals(40, shown(image1).getWidth());
		assertEquals(Color.RED, shown(image1).getPixel(5, 5));

		// The cached bitmap was recycled after the first frame took its copy: the cache file serves.
		pick(image2, photo);
		assertEquals(Color.RED, shown(image2).getPixel(5, 5));
		// Two slots are expected, which matches the count of 2 given to open in setUp.
		assertEquals(2, ReflectionHelpers.<LayoutManager>getField(activity, "layoutmanager").GetPhotoIcons().length);
	}

	/** A long non-Latin folder name still gives a legal cache file name. */
	@Test
	public void photoInALongNonLatinFolderIsShown() throws Exception {
		File photo = TestSupport.photo("photo", 40, 20, Color.RED);
		// Twenty copies of two CJK characters give a 40-character name, 120 bytes in UTF-8.
		File folder = new File(photo.getParentFile(), "\u7167\u7247".repeat(20));
		folder.mkdir();
		File moved = new File(folder, "photo.png");
		// If the rename failed, the picked path would point at nothing.
		assertTrue(photo.renameTo(moved));
		pick(image1, moved);
		assertEquals(Color.RED, shown(image1).getPixel(5, 5));
	}

	@Test
	public void photoCoversItsFrameCentredAndMovesAndZoomsByTouch() throws Exception {
		pick(image1, TestSupport.photo("photo", 40, 20, Color.RED));
		RectF placed = assertCoversItsFrame(image1);

		// Dragging from (50, 50) to (70, 80) should shift the translation by exactly (+20, +30)
		// and leave the scale as it was.
		TestSupport.touch(image1, MotionEvent.ACTION_DOWN, 50, 50);
		TestSupport.touch(image1, MotionEvent.ACTION_MOVE, 70, 80);
		TestSupport.touch(image1, MotionEvent.ACTION_UP, 70, 80);
		assertEquals(placed.left + 20, values(image1)[Matrix.MTRANS_X], 0.01f);
		assertEquals(placed.top + 30, values(image1)[Matrix.MTRANS_Y], 0.01f);

		float scale = values(image1)[Matrix.MSCALE_X];
		// The pointers start 20 apart (x 40 and 60) and move to 60 apart (x 20 and 80), so the
		// pinch ratio 60 / 20 = 3 should triple the scale.
		TestSupport.touch(image1, MotionEvent.ACTION_DOWN, 40, 100);
		TestSupport.touch(image1, TestSupport.POINTER_2_DOWN, 40, 100, 60, 100);
		TestSupport.touch(image1, MotionEvent.ACTION_MOVE, 20, 100, 80, 100);
		assertEquals(scale * 3, values(image1)[Matrix.MSCALE_X], 0.01f);
	}

	/** Checks that the 40 x 20 photo covers its frame, centred and no larger than it must be. */
	private static RectF assertCoversItsFrame(ImageView image) {
		// The frame is the image view's parent, so the check is against the container's size, not
		// the view's own size.
		View frame = (View) image.getParent();
		// Maps the photo's own 40 x 20 bounds through the image matrix. For example, a 100 x 100
		// frame would need scale 5, placing the photo from x -50 to 150 and y 0 to 100.
		RectF placed = new RectF(0, 0, 40, 20);
		image.getImageMatrix().mapRect(placed);
		assertTrue(placed.left <= 0 && placed.top <= 0);
		assertTrue(placed.right >= frame.getWidth() && placed.bottom >= frame.getHeight());
		// At least one side must match exactly, so the photo is scaled only as far as covering the
		// frame needs.
		assertTrue(placed.width() == frame.getWidth() || placed.height() == frame.getHeight());
		assertEquals(frame.getWidth() / 2f, placed.centerX(), 0.5f);
		assertEquals(frame.getHeight() / 2f, placed.centerY(), 0.5f);
		return placed;
	}

	private static float[] values(ImageView image) {
		float[] v = new float[9];
		// The nine entries are indexed with the Matrix constants, for example MTRANS_X for the x
		// translation.
		image.getImageMatrix().getValues(v);
		return v;
	}

	@Test
	public void filterShowsTheFilteredPhotoAndKeepsTheStoredOne() throws Exception {
		pick(image1, TestSupport.photo("photo", 40, 20, Color.RED));
		Gallery gallery = (Gallery) activity.findViewById(R.id.gallery);
		activity.findViewById(R.id.filter_btn).performClick();
		assertEquals(View.VISIBLE, gallery.getVisibility());
		// The gallery lists one item per entry of Constant.filter.
		assertEquals(Constant.filter.length, gallery.getAdapter().getCount());

		gallery.performItemClick(null, 2, 0); // style 3, invert
		support.runTasks();
		// Invert turns red 0xFFFF0000 into 255 - 255 = 0, then 255 and 255, which is 0xFF00FFFF,
		// cyan.
		assertEquals(Color.CYAN, shown(image1).getPixel(5, 5));
		Bitmap stored = ReflectionHelpers.<LayoutManager>getField(activity, "layoutmanager").GetPhotoIcons()[0];
		// The filtered bitmap is only shown; the stored photo stays red.
		assertEquals(Color.RED, stored.getPixel(5, 5));

		gallery.performItemClick(null, 0, 0); // style 1, grey, again from the stored photo
		support.runTasks();
		// Grey of red is 0.299 * 255 = 76.2, rounded to 76 = 0x4C. Grey of the shown cyan would be
		// 179 = 0xB3, so this proves the filter starts from the stored photo.
		assertEquals(0xFF4C4C4C, shown(image1).getPixel(5, 5));
	}

	@Test
	public void filterOnAnEmptyFrameAsksForAPhoto() {
		// The touch makes image2 the frame the filter works on, and its picker request is never
		// answered, so the frame stays empty.
		TestSupport.touch(image2, MotionEvent.ACTION_DOWN, 10, 10);
		activity.findViewById(R.id.filter_btn).performClick();
		((Gallery) activity.findViewById(R.id.gallery)).performItemClick(null, 0, 0);
		assertEquals("Select photo  first", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void patternButtonSetsTheBackgroundAndCloses() {
		activity.findViewById(R.id.picture_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.pattern_3).performClick();
		assertFalse(dialog.isShowing());
		// Only the top-left pixels are compared, one from the pettern6 drawable and one from the
		// applied background.
		int expected = TestSupport.pixel(activity.getResources().getDrawable(R.drawable.pettern6), 0, 0);
		assertEquals(expected, TestSupport.pixel(activity.findViewById(R.id.layout_1_backgroud).getBackground(), 0, 0));
	}

	@Test
	public void borderSeekBarRoundsEveryFrameAndKeepsItsValue() {
		activity.findViewById(R.id.txt_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(40);
		// One seek bar value is applied to both frames of this layout.
		assertEquals(40, ((RoundClippingLinearLayout) activity.findViewById(R.id.backgammon_1_1)).mCornerRadius);
		assertEquals(40, ((RoundClippingLinearLayout) activity.findViewById(R.id.backgammon_1_2)).mCornerRadius);
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());

		activity.findViewById(R.id.txt_btn).performClick();
		// A dialog opened again starts from the last value set, not from zero.
		assertEquals(40, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar)).getProgress());
	}

	@Test
	public void saveWritesThePictureIntoGrouperAndAsksForAScan() throws Exception {
		pick(image1, TestSupport.photo("photo", 40, 20, Color.RED));
		// The first save, blocked by a file named Grouper, must fail with a toast; after that the
		// file is gone and the real save can create the folder.
		File folder = support.saveFailsWhileGrouperIsAFile(activity.findViewById(R.id.save_btn));

		TestSupport.ThreadCheckingDrawable background = new TestSupport.ThreadCheckingDrawable();
		activity.findViewById(R.id.gp_mainlayout).setBackground(background);
		activity.findViewById(R.id.save_btn).performClick();
		support.runTasks();
		// The saved picture must have been drawn on the UI thread, even though the save runs as a
		// task.
		assertFalse(background.drawnOffUiThread);
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		// The picture is as wide as the main layout, so the whole layout was drawn.
		assertEquals(activity.findViewById(R.id.gp_mainlayout).getWidth(), picture.getWidth());
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
	}

	@Test
	public void layoutsButtonCarriesThePhotosToTheNextLayout() throws Exception {
		pick(image1, TestSupport.photo("photo", 40, 20, Color.RED));
		activity.findViewById(R.id.grid_btn).performClick();
		assertTrue(activity.isFinishing());
		Intent selector = shadow.getNextStartedActivity();
		// Tapping Layouts closes this screen and opens the layout selector.
		assertEquals(Grid_Subgridselector.class.getName(), selector.getComponent().getClassName());

		// The photo is placed in the next layout's frame as a picked one is, for six and seven.
		for (int countTile : new int[] { R.id.imageview_6, R.id.imageview_7 }) {
			// Each round builds a fresh selector from the same intent and picks tile six or seven,
			// then grid item 1.
			Grid_Subgridselector grid = Robolectric.buildActivity(Grid_Subgridselector.class, selector).setup().get();
			grid.findViewById(countTile).performClick();
			((android.widget.GridView) grid.findViewById(R.id.GridLayout)).performItemClick(null, 1, 0);
			SpiltLayout next = Robolectric.buildActivity(SpiltLayout.class,
					shadowOf(grid).getNextStartedActivity()).setup().get();
			ImageView first = (ImageView) next.findViewById(R.id.imageview_1_1);
			// The next layout shows the very bitmap handed on through myapplication.bitmaps,
			// placed as a picked photo would be.
			assertSame(myapplication.bitmaps[0], ((BitmapDrawable) first.getDrawable()).getBitmap());
			assertEquals(Color.RED, shown(first).getPixel(5, 5));
			assertCoversItsFrame(first);
		}
	}

	@Test
	public void bannerReportsToToastAdListener() {
		AdView banner = (AdView) activity.findViewById(R.id.adView);
		assertTrue(ReflectionHelpers.getField(banner, "adListener") instanceof ToastAdListener);
	}
}
