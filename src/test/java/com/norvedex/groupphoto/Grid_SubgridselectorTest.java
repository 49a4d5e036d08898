/*
 * Checks the grid-collage path. Grid_Subgridselector shows photo counts on one page of a
 * ViewAnimator and, after a count is tapped, that count's layouts on another page; tapping a
 * layout starts SpiltLayout. The second test inflates each layout listed in the Sub_Layout_setter
 * arrays and checks which frame and image ids it holds.
 */
package com.norvedex.groupphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ViewAnimator;

import com.example.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Grid_SubgridselectorTest {

	@Test
	public void countFlipsToItsLayoutsAndAThumbnailOpensThatLayout() {
		new TestSupport();
		Grid_Subgridselector activity = Robolectric.buildActivity(Grid_Subgridselector.class).setup().get();
		ViewAnimator flipper = (ViewAnimator) activity.findViewById(R.id.viewFlipper);
		GridView layouts = (GridView) activity.findViewById(R.id.GridLayout);

		// Tapping count 4's tile flips to subGrid.
		activity.findViewById(R.id.imageview_4).performClick();
		assertEquals(R.id.subGrid, flipper.getCurrentView().getId());
		// subGrid's GridView lists one layout per thumbnail in sublayout_4.
		assertEquals(Constant.sublayout_4.length, layouts.getAdapter().getCount());
		activity.findViewById(R.id.backbtn).performClick();
		// The back button flips back to the page of counts.
		assertEquals(R.id.mainGrid, flipper.getCurrentView().getId());

		activity.findViewById(R.id.imageview_4).performClick();
		// Position 2 of count 4's list should open frame_4.
		layouts.performItemClick(null, 2, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SpiltLayout.class.getName(), intent.getComponent().getClassName());
		// The maingridpostion extra holds a layout resource id, and subgridpostion holds the photo
		// count.
		assertEquals(R.layout.frame_4, intent.getIntExtra(Constant.maingridpostion, 0));
		assertEquals(4, intent.getIntExtra(Constant.subgridpostion, 0));

		SpiltLayout collage = Robolectric.buildActivity(SpiltLayout.class, intent).setup().get();
		assertNotNull(collage.findViewById(R.id.backgammon_1_4));
		// The started collage has a fourth frame but no fifth, which matches a count of 4.
		assertNull(collage.findViewById(R.id.backgammon_1_5));

		// Counts 2 and 7 also empty the screen (RemoveView) before opening the tapped layout.
		int[] counts = { 2, 7 };
		// Each tile and layout pairs with the count at the same index: count 2 with frame_8, count
		// 7 with frame_53.
		int[] tiles = { R.id.imageview_2, R.id.imageview_7 };
		int[] layoutIds = { R.layout.frame_8, R.layout.frame_53 };
		for (int c = 0; c < counts.length; c++) {
			// A fresh activity is built for each count, so the emptied screen from the previous
			// count does not carry over.
			activity = Robolectric.buildActivity(Grid_Subgridselector.class).setup().get();
			activity.findViewById(tiles[c]).performClick();
			((GridView) activity.findViewById(R.id.GridLayout)).performItemClick(null, 1, 0);
			// The container must have no children left after the tap.
			assertEquals(0, ((ViewGroup) activity.findViewById(R.id.mains)).getChildCount());
			intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(SpiltLayout.class.getName(), intent.getComponent().getClassName());
			assertEquals(layoutIds[c], intent.getIntExtra(Constant.maingridpostion, 0));
			// The count is passed as a plain number, not as an index into the arrays.
			assertEquals(counts[c], intent.getIntExtra(Constant.subgridpostion, 0));
		}
	}

	/** Each count's layouts match its thumbnails one for one, and each holds that many frames. */
	@Test
	public void everyLayoutOfACountHoldsThatManyFrames() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int[][] thumbnails = { Constant.sublayout_2, Constant.sublayout_3, Constant.sublayout_4,
				Constant.sublayout_5, Constant.sublayout_6, Constant.sublayout_7 };
		// Index c in these arrays stands for a count of c + 2, from 2 up to 7.
		int[] arrays = { R.array.Sub_Layout_setter_2, R.array.Sub_Layout_setter_3, R.array.Sub_Layout_setter_4,
				R.array.Sub_Layout_setter_5, R.array.Sub_Layout_setter_6, R.array.Sub_Layout_setter_7 };
		// These are frame ids 1 to 7, with the matching image ids below. For a count of n, ids 1
		// to n must be present and the rest absent.
		int[] frames = { R.id.backgammon_1_1, R.id.backgammon_1_2, R.id.backgammon_1_3, R.id.backgammon_1_4,
				R.id.backgammon_1_5, R.id.backgammon_1_6, R.id.backgammon_1_7 };
		int[] images = { R.id.imageview_1_1, R.id.imageview_1_2, R.id.imageview_1_3, R.id.imageview_1_4,
				R.id.imageview_1_5, R.id.imageview_1_6, R.id.imageview_1_7 };
		for (int c = 0; c < arrays.length; c++) {
			int count = c + 2;
			TypedArray layouts = res.obtainTypedArray(arrays[c]);
			// The layouts of each count must pair one for one with its thumbnails.
			assertEquals(thumbnails[c].length, layouts.length());
			for (int i = 0; i < layouts.length(); i++) {
				View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
						.inflate(layouts.getResourceId(i, 0), null);
				// Every layout shares the same root id.
				assertEquals(R.id.layout_1_backgroud, root.getId());
				for (int k = 0; k < frames.length; k++) {
					// Example: for count 3, k = 3 means frame 4, and 3 < 3 is false, so that frame
					// must be absent. The message names the count, the layout and the frame, so a
					// failure points at the broken layout.
					assertEquals(count + " photos, layout " + i + ", frame " + (k + 1), k < count,
							root.findViewById(frames[k]) != null && root.findViewById(images[k]) != null);
				}
			}
			// The framework requires a TypedArray to be recycled after use.
			layouts.recycle();
		}
	}
}
