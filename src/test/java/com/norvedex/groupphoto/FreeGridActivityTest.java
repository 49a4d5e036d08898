/*
 * Drives FreeGridActivity under Robolectric with two generated photos and checks its PhotoView:
 * dragging, two-finger scaling and turning, filtering, unloading, background patterns, saving and
 * the load button. setUp runs TestSupport's queued tasks and only then reads the view's private
 * mImages list, so each test starts with both photos placed. Touches go through TestSupport.touch
 * at points worked out from a photo's centre.
 */
package com.norvedex.groupphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.example.multitouch.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FreeGridActivityTest {

	private TestSupport support;
	private FreeGridActivity activity;
	private PhotoView view;
	private List<PhotoView.Img> images;

	@Before
	public void setUp() throws Exception {
		support = new TestSupport();
		// The first photo is wide and red (40x20), the second tall and blue (20x40), so the tests
		// can tell them apart by colour and by order.
		String[] paths = { TestSupport.photo("first", 40, 20, Color.RED).getPath(),
				TestSupport.photo("second", 20, 40, Color.BLUE).getPath() };
		// The paths travel in the "PH" extra, just as MainScreenActivity sends them.
		activity = Robolectric.buildActivity(FreeGridActivity.class,
				new Intent().putExtra("PH", paths)).setup().get();
		support.runTasks();
		view = (PhotoView) activity.findViewById(R.id.app);
		// mImages is private, so it is read by reflection. The test below shows this is the view's
		// live list: a later reordering shows up in it.
		images = ReflectionHelpers.getField(view, "mImages");
	}

	@Test
	public void photosAreLaidOutAndADragMovesAndSelectsOne() {
		assertEquals(2, images.size());
		PhotoView.Img first = images.get(0);
		// The photos are expected to be laid out left to right in the order they were given.
		assertTrue(first.getCenterX() < images.get(1).getCenterX());
		float x = first.getCenterX(), y = first.getCenterY();

		TestSupport.touch(view, MotionEvent.ACTION_DOWN, x, y);
		// A move of (20, 10) from the press point should move the photo's centre by exactly that
		// offset.
		TestSupport.touch(view, MotionEvent.ACTION_MOVE, x + 20, y + 10);
		TestSupport.touch(view, MotionEvent.ACTION_UP, x + 20, y + 10);
		assertEquals(x + 20, first.getCenterX(), 0.01f);
		assertEquals(y + 10, first.getCenterY(), 0.01f);
		// After release the view still reports the dragged photo as its current one.
		assertSame(first, view.getImg());
		assertSame(first, images.get(1)); // drawn last, on top
	}

	@Test
	public void twoFingersScaleAndTurnAPhotoAsTheModeSays() {
		PhotoView.Img img = images.get(0);
		float x = img.getCenterX(), y = img.getCenterY(), scale = img.getScaleX(), angle = img.getAngle();
		TestSupport.touch(view, MotionEvent.ACTION_DOWN, x - 10, y);
		// The fingers start 20 pixels apart, level, on either side of the centre.
		TestSupport.touch(view, TestSupport.POINTER_2_DOWN, x - 10, y, x + 10, y);
		// Spreading the fingers to 40 apart gives a span ratio of 40 / 20 = 2, so both scales
		// double.
		TestSupport.touch(view, MotionEvent.ACTION_MOVE, x - 20, y, x + 20, y);
		assertEquals(scale * 2, img.getScaleX(), 0.001f);
		assertEquals(scale * 2, img.getScaleY(), 0.001f);
		// The fingers are still 40 apart but now vertical. The line between them turns from
		// atan2(0, 40) = 0 to atan2(40, 0) = π/2, so the photo turns by π/2.
		TestSupport.touch(view, MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20);
		assertEquals(angle + Math.PI / 2, img.getAngle(), 0.001f);
		// The fingers' midpoint has stayed on the centre, so the photo has not moved.
		assertEquals(x, img.getCenterX(), 0.01f);
		TestSupport.touch(view, MotionEvent.ACTION_UP, x, y - 20);

		view.trackballClicked(); // x and y scale apart, no turning
		// The baseline is read after the first gesture, because that gesture left both scales
		// doubled and the photo turned.
		angle = img.getAngle();
		scale = img.getScaleY();
		TestSupport.touch(view, MotionEvent.ACTION_DOWN, x - 20, y - 20);
		// The fingers start on a diagonal, 40 apart in x and 40 apart in y.
		TestSupport.touch(view, TestSupport.POINTER_2_DOWN, x - 20, y - 20, x + 20, y + 20);
		// The x gap grows to 60 and the y gap stays 40. The ratios are 60 / 40 = 1.5 for x and 1
		// for y, so scaleX ends 1.5 times scaleY. The line between the fingers does turn, but in
		// this mode the angle must not follow it.
		TestSupport.touch(view, MotionEvent.ACTION_MOVE, x - 30, y - 20, x + 30, y + 20);
		assertEquals(img.getScaleY() * 1.5f, img.getScaleX(), 0.001f);
		assertEquals(scale, img.getScaleY(), 0.001f);
		assertEquals(angle, img.getAngle(), 0.001f);
	}

	@Test
	public void filterChangesWhatIsDrawnForTheTouchedPhoto() {
		Gallery gallery = (Gallery) activity.findViewById(R.id.gallery);
		// The filter button brings up the filter gallery.
		activity.findViewById(R.id.filter_btn).performClick();
		gallery.performItemClick(null, 2, 0); // no photo touched yet
		// The toast text is matched exactly, double space included.
		assertEquals("Select photo  first", ShadowToast.getTextOfLatestToast());

		PhotoView.Img img = images.get(1);
		TestSupport.touch(view, MotionEvent.ACTION_DOWN, img.getCenterX(), img.getCenterY());
		// A tap on the blue photo makes it the filter's target.
		TestSupport.touch(view, MotionEvent.ACTION_UP, img.getCenterX(), img.getCenterY());
		gallery.performItemClick(null, 2, 0); // invert
		support.runTasks();
		// Inverting opaque blue gives opaque yellow.
		assertEquals(Color.YELLOW, TestSupport.pixel(img.getDrawable(), 10, 10));
		// The photo's own bitmap stays blue, so the filter changes only what is drawn.
		assertEquals(Color.BLUE, img.getbitmap().getPixel(10, 10));
	}

	@Test
	public void unloadedImagesComeBackWhereTheyWere() {
		PhotoView.Img img = images.get(0);
		float x = img.getCenterX();
		view.unloadImages();
		// After unloading, each photo keeps its place but has no drawable.
		assertNull(img.getDrawable());
		view.loadImages(activity);
		assertNotNull(img.getDrawable());
		// Reloading brings the drawable back without moving the photo.
		assertEquals(x, img.getCenterX(), 0.01f);
	}

	@Test
	public void patternButtonSetsTheBackgroundAndCloses() {
		activity.findViewById(R.id.backgroud).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The pattern_2 button is expected to apply the pettern5 drawable.
		dialog.findViewById(R.id.pattern_2).performClick();
		assertFalse(dialog.isShowing());
		// The two drawables are different objects, so one pixel of each is compared instead.
		int expected = TestSupport.pixel(activity.getResources().getDrawable(R.drawable.pettern5), 0, 0);
		assertEquals(expected, TestSupport.pixel(view.getBackground(), 0, 0));
	}

	@Test
	public void saveWritesThePictureIntoGrouperAndAsksForAScan() throws Exception {
		// The helper returns the folder that the save is expected to write into.
		File folder = support.saveFailsWhileGrouperIsAFile(activity.findViewById(R.id.SaveImage));

		// This background records whether it is ever drawn off the UI thread, so the check below
		// fails if the save renders the view on a background thread.
		TestSupport.ThreadCheckingDrawable background = new TestSupport.ThreadCheckingDrawable();
		view.setBackground(background);
		activity.findViewById(R.id.SaveImage).performClick();
		support.runTasks();
		assertFalse(background.drawnOffUiThread);
		File[] saved = folder.listFiles();
		// Exactly one picture should have been written.
		assertEquals(1, saved.length);
		// The saved picture is as wide as the view, so the whole view is captured at its own size.
		assertEquals(view.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		// The scan request must name the very file that was saved.
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
	}

	@Test
	public void loadGoesBackToTheStart() {
		// The load button should go back to the launcher.
		activity.findViewById(R.id.ImageLoad).performClick();
		assertEquals(MainScreenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
