/*
 * Tests the launcher: its two buttons, the grid button starting Grid_Subgridselector, and the
 * free-collage photo pick. For the pick it checks how the photos are asked for and what follows a
 * normal, an oversized or partly unreadable, and a cancelled result. askForPhotos taps the
 * free-collage button and returns the pick Intent, which each test then answers through
 * receiveResult.
 */
package com.norvedex.groupphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {

	private MainScreenActivity activity;
	private ShadowActivity shadow;

	@Before
	public void setUp() {
		new TestSupport();
		activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
		shadow = shadowOf(activity);
	}

	/** The app's start: the README's start command runs this. */
	@Test
	public void launcherOpensWithTwoChoices() {
		Button grid = (Button) activity.findViewById(R.id.gridcollage_btn);
		Button free = (Button) activity.findViewById(R.id.freecollage_btn);
		// Prints the button labels into the test output.
		System.out.println("MainScreenActivity shows: [" + grid.getText() + "] [" + free.getText() + "]");
		// isShown also requires every parent to be visible, so this checks that each button is
		// really on screen and has a label.
		assertTrue(grid.isShown() && grid.getText().length() > 0);
		assertTrue(free.isShown() && free.getText().length() > 0);

		grid.performClick();
		assertEquals(Grid_Subgridselector.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedPhotosStartTheFreeCollage() throws Exception {
		Intent pick = askForPhotos();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

		File a = TestSupport.photo("one", 4, 4, Color.RED), b = TestSupport.photo("two", 4, 4, Color.GREEN);
		// The test expects each Uri to resolve back to its file, so the started intent should hold
		// the absolute paths in pick order.
		ClipData clip = ClipData.newRawUri("photos", TestSupport.uri(a));
		clip.addItem(new ClipData.Item(TestSupport.uri(b)));
		Intent result = new Intent();
		result.setClipData(clip);
		shadow.receiveResult(pick, Activity.RESULT_OK, result);

		Intent started = shadow.getNextStartedActivity();
		assertEquals(FreeGridActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(a.getAbsolutePath(), started.getStringArrayExtra("PH")[0]);
		assertEquals(b.getAbsolutePath(), started.getStringArrayExtra("PH")[1]);
	}

	/** The free collage lays out at most nine photos, and skips one that has no file. */
	@Test
	public void pickOfMoreThanNinePhotosOrOneWithNoFileStillStartsTheFreeCollage() throws Exception {
		Intent pick = askForPhotos();
		// The first item has no photo file behind it. Ten copies of a real photo follow, eleven
		// items in all.
		ClipData clip = ClipData.newRawUri("photos", Uri.parse("content://media/external/images/1"));
		Uri photo = TestSupport.uri(TestSupport.photo("one", 4, 4, Color.RED));
		for (int i = 0; i < 10; i++)
			clip.addItem(new ClipData.Item(photo));
		Intent result = new Intent();
		result.setClipData(clip);
		shadow.receiveResult(pick, Activity.RESULT_OK, result);

		Intent started = shadow.getNextStartedActivity();
		// onActivityResult keeps min(11, 9) = 9 paths.
		assertEquals(9, started.getStringArrayExtra("PH").length);
		TestSupport support = new TestSupport();
		FreeGridActivity collage = Robolectric.buildActivity(FreeGridActivity.class, started).setup().get();
		support.runTasks();
		// Of those nine, the item with no file is left out, so eight photos are laid out.
		assertEquals(8, ReflectionHelpers.<List<?>>getField(collage.findViewById(R.id.app), "mImages").size());
	}

	@Test
	public void cancelledPickStartsNothing() {
		// The result code is checked before the data is touched, so the null data is never read.
		shadow.receiveResult(askForPhotos(), Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
	}

	/** Taps the free collage's button and returns the picker it started. */
	private Intent askForPhotos() {
		activity.findViewById(R.id.freecollage_btn).performClick();
		// The picker is expected to be started for a result with request code 1.
		assertEquals(1, shadow.getNextStartedActivityForResult().requestCode);
		return shadow.getNextStartedActivity();
	}
}
