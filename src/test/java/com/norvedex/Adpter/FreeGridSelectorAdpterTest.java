/*
 * Builds the free-grid selector adapter from asset names that match no picture, then checks its
 * count and one of the cells it returns.
 */
package com.norvedex.Adpter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.norvedex.groupphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FreeGridSelectorAdpterTest {

	/** A name with no picture under assets/images/ still gives its cell, with no background. */
	@Test
	public void missingAssetLeavesTheCellEmpty() {
		FreeGridSelectorAdpter adapter = new FreeGridSelectorAdpter(RuntimeEnvironment.getApplication(),
				Arrays.asList("none.png", "missing.png"));
		// The count follows the list's length, two here, whether or not the pictures exist.
		assertEquals(2, adapter.getCount());
		// With no view to reuse and no parent, the adapter has to build the cell itself.
		View cell = adapter.getView(1, null, null);
		assertNull(cell.findViewById(R.id.gridView).getBackground());
	}
}
