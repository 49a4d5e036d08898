/*
 * Builds a six-cell photo collage on views already inflated in the given Activity, and routes
 * photos, touches, filters and corner rounding to those cells. The constructor looks up six
 * ImageViews, six rounded clipping containers and the background, then shows any bitmaps passed
 * in. onTouch records the last touched cell in selected_layout, and SetBitmapPhoto,
 * ImageFilerSelction and SetFilterBitmap act only on that cell, so until a cell is touched they do
 * nothing. Each cell's bitmap is held twice, in its bitmapN field and in the matching BitmapMap
 * slot.
 */
package com.example.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.interfaceClass.Imagedimension;
import com.example.interfaceClass.LayoutManager;
import com.example.utils.CreateMatrix;
import com.example.utils.MasterFilterActivity2;
import com.example.utils.RoundClippingLinearLayout;
import com.norvedex.groupphoto.R;

import java.util.ArrayList;
import java.util.List;

public class layout5 implements LayoutManager, View.OnTouchListener {

	/**
	 * One CreateMatrix per cell, so each cell keeps its own pan and zoom state across touch
	 * events.
	 */
	private CreateMatrix create_matrix_1 = null;
	private CreateMatrix create_matrix_2 = null;
	private CreateMatrix create_matrix_3 = null;
	private CreateMatrix create_matrix_4 = null;
	private CreateMatrix create_matrix_5 = null;
	private CreateMatrix create_matrix_6 = null;

	private ImageView image_1 = null;
	private ImageView image_2 = null;
	private ImageView image_3 = null;
	private ImageView image_4 = null;
	private ImageView image_5 = null;
	private ImageView image_6 = null;

	RoundClippingLinearLayout RoundLayout_1 = null;

	RoundClippingLinearLayout RoundLayout_2 = null;

	RoundClippingLinearLayout RoundLayout_3 = null;

	RoundClippingLinearLayout RoundLayout_4 = null;

	RoundClippingLinearLayout RoundLayout_5 = null;

	RoundClippingLinearLayout RoundLayout_6 = null;

	private LinearLayout BackGround = null;

	Intent intent;
	Bitmap mFilterBitmap;
	Activity Act;

	/**
	 * The host Activity seen through the Imagedimension interface; onTouch calls it when an empty
	 * cell is touched.
	 */
	Imagedimension image;

	Bitmap bitmap1;
	Bitmap bitmap2;
	Bitmap bitmap3;
	Bitmap bitmap4;
	Bitmap bitmap5;
	Bitmap bitmap6;
	/**
	 * One-based index of the last touched cell; -1 means none yet, and then every switch on it
	 * matches no case.
	 */
	private int selected_layout = -1;

	/**
	 * Zero-based slot i belongs to cell i + 1, so BitmapMap[0] pairs with bitmap1, image_1 and
	 * RoundLayout_1.
	 */
	Bitmap[] BitmapMap = new Bitmap[6];
	ImageView[] imageObj = new ImageView[6];

	public layout5(Activity mactivity, Bitmap[] bitmap) {

		// The Activity must implement Imagedimension, or this cast throws ClassCastException
		// before any view is looked up.
		image = (Imagedimension) mactivity;

		// background Image
		if (BackGround == null) {
			BackGround = (LinearLayout) mactivity
					.findViewById(R.id.layout_1_backgroud);
		}

		// The fields are still null inside the constructor, so each lookup and listener
		// registration runs exactly once per instance.
		if (image_1 == null) {
			image_1 = (ImageView) mactivity.findViewById(R.id.imageview_1_1);
			image_1.setOnTouchListener(this);

		}
		imageObj[0] = image_1;

		if (image_2 == null) {
			image_2 = (ImageView) mactivity.findViewById(R.id.imageview_1_2);
			image_2.setOnTouchListener(this);
		}
		imageObj[1] = image_2;

		if (image_3 == null) {
			image_3 = (ImageView) mactivity.findViewById(R.id.imageview_1_3);
			image_3.setOnTouchListener(this);

		}
		imageObj[2] = image_3;

		if (image_4 == null) {
			image_4 = (ImageView) mactivity.findViewById(R.id.imageview_1_4);
			image_4.setOnTouchListener(this);
		}
		imageObj[3] = image_4;

		if (image_5 == null) {
			image_5 = (ImageView) mactivity.findViewById(R.id.imageview_1_5);
			image_5.setOnTouchListener(this);

		}
		imageObj[4] = image_5;

		if (image_6 == null) {
			image_6 = (ImageView) mactivity.findViewById(R.id.imageview_1_6);
			image_6.setOnTouchListener(this);
		}
		imageObj[5] = image_6;

		Act = mactivity;
		// The clipping containers are read by CreateMatrix to size new photos, and are invalidated
		// after image changes so the rounded clip is redrawn.
		if (RoundLayout_1 == null) {
			RoundLayout_1 = (RoundClippingLinearLayout) mactivity
					.findViewById(R.id.backgammon_1_1);
		}
		if (RoundLayout_2 == null) {
			RoundLayout_2 = (RoundClippingLinearLayout) mactivity
					.findViewById(R.id.backgammon_1_2);

		}
		if (RoundLayout_3 == null) {
			RoundLayout_3 = (RoundClippingLinearLayout) mactivity
					.findViewById(R.id.backgammon_1_3);

		}
		if (RoundLayout_4 == null) {
			RoundLayout_4 = (RoundClippingLinearLayout) mactivity
					.findViewById(R.id.backgammon_1_4);

		}
		if (RoundLayout_5 == null) {
			RoundLayout_5 = (RoundClippingLinearLayout) mactivity
					.findViewById(R.id.backgammon_1_5);

		}
		if (RoundLayout_6 == null) {
			RoundLayout_6 = (RoundClippingLinearLayout) mactivity
					.findViewById(R.id.backgammon_1_6);

		}

		// All six are null on entry, so this always creates a fresh matrix helper for every cell.
		if (create_matrix_1 == null || create_matrix_2 == null
				|| create_matrix_3 == null || create_matrix_4 == null
				|| create_matrix_5 == null || create_matrix_6 == null) {
			create_matrix_1 = new CreateMatrix();
			create_matrix_2 = new CreateMatrix();
			create_matrix_3 = new CreateMatrix();
			create_matrix_4 = new CreateMatrix();
			create_matrix_5 = new CreateMatrix();
			create_matrix_6 = new CreateMatrix();

		}

		try {

			// A null entry leaves its cell empty, and a shorter array leaves the remaining slots
			// null. With more than six entries, index 6 throws and the empty catch ends the loop,
			// keeping the first six cells as set.
			for (int i = 0; i < bitmap.length; i++) {
				BitmapMap[i] = bitmap[i];
				if (bitmap[i] != null) {
					imageObj[i].setBackgroundColor(Color.WHITE);
					imageObj[i].setImageBitmap(BitmapMap[i]);
					imageObj[i].setClickable(true);
					// MATRIX scale type makes the ImageView draw with the image matrix;
					// placeWhenLaidOut positions the bitmap from that matrix.
					imageObj[i].setScaleType(ImageView.ScaleType.MATRIX);
					CreateMatrix.placeWhenLaidOut(imageObj[i], BitmapMap[i]);
				}
			}
		} catch (Exception e) {

		}
		// The null checks in onTouch and ImageFilerSelction read these fields, not BitmapMap, so
		// they must mirror the array.
		bitmap1 = BitmapMap[0];
		bitmap2 = BitmapMap[1];
		bitmap3 = BitmapMap[2];
		bitmap4 = BitmapMap[3];
		bitmap5 = BitmapMap[4];
		bitmap6 = BitmapMap[5];

	}

	@Override
	public Bitmap[] GetPhotoIcons() {
		// Empty cells are skipped, so the result is compact and ordered by cell. For example,
		// photos in cells 1 and 3 only give an array of length 2.
		List<Bitmap> list = new ArrayList<Bitmap>();
		for (Bitmap s : BitmapMap)
			if (s != null)
				list.add(s);
		return list.toArray(new Bitmap[list.size()]);
	}

	@Override
	@SuppressLint("NewApi")
	public void SetBackgroundTheme(int backgroundId) {
		// backgroundId is a drawable or color resource id applied to the collage's background
		// layout.
		BackGround.setBackgroundResource(backgroundId);

	}

	@Override
	public void SetBitmapPhoto(Bitmap bitmap) {
		// With selected_layout still -1 no case matches and the photo is ignored.
		switch (selected_layout) {
		case 1:
			try {
				// The photo is copied into a mutable RGB_565 bitmap, and the matrix is computed
				// from that copy and the cell's container before the bitmap is shown. A null
				// argument throws NullPointerException, which the catch turns into a toast. If the
				// copy itself fails, bitmap1 and BitmapMap[0] keep their earlier value.
				bitmap1 = bitmap.copy(Bitmap.Config.RGB_565, true);
				image_1.setImageMatrix(create_matrix_1.CreateMatrix(
						RoundLayout_1, bitmap1));
				image_1.setImageBitmap(bitmap1);
				image_1.setBackgroundColor(Color.WHITE);
				BitmapMap[0] = bitmap1;
				image_1.setClickable(true);

			} catch (OutOfMemoryError | Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				// An out-of-memory failure is caught like any other exception; the toast reports
				// it and System.gc only requests a collection.
				System.gc();
			}
			break;
		case 2:
			try {
				bitmap2 = bitmap.copy(Bitmap.Config.RGB_565, true);
				image_2.setImageMatrix(create_matrix_2.CreateMatrix(
						RoundLayout_2, bitmap2));
				image_2.setImageBitmap(bitmap2);
				BitmapMap[1] = bitmap2;
				image_2.setBackgroundColor(Color.WHITE);
				image_2.setClickable(true);

			} catch (OutOfMemoryError | Exception e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG)
						.show();
				System.gc();

			}
			break;
		case 3:
			try {
				bitmap3 = bitmap.copy(Bitmap.Config.RGB_565, true);
				image_3.setImageMatrix(create_matrix_3.CreateMatrix(
						RoundLayout_3, bitmap3));
				image_3.setImageBitmap(bitmap3);
				BitmapMap[2] = bitmap3;
				image_3.setBackgroundColor(Color.WHITE);
				image_3.setClickable(true);

			} catch (OutOfMemoryError e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();

			} catch (Exception e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();

			}
			break;
		case 4:
			try {
				bitmap4 = bitmap.copy(Bitmap.Config.RGB_565, true);
				image_4.setImageMatrix(create_matrix_4.CreateMatrix(
						RoundLayout_4, bitmap4));
				image_4.setImageBitmap(bitmap4);
				BitmapMap[3] = bitmap4;
				image_4.setBackgroundColor(Color.WHITE);
				image_4.setClickable(true);

			} catch (OutOfMemoryError e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();

			} catch (Exception e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();

			}
			break;
		case 5:
			try {
				bitmap5 = bitmap.copy(Bitmap.Config.RGB_565, true);
				image_5.setImageMatrix(create_matrix_5.CreateMatrix(
						RoundLayout_5, bitmap5));
				image_5.setImageBitmap(bitmap5);
				BitmapMap[4] = bitmap5;
				image_5.setBackgroundColor(Color.WHITE);
				image_5.setClickable(true);

			} catch (OutOfMemoryError e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();

			} catch (Exception e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();

			}
			break;
		case 6:
			try {
				bitmap6 = bitmap.copy(Bitmap.Config.RGB_565, true);
				image_6.setImageMatrix(create_matrix_6.CreateMatrix(
						RoundLayout_6, bitmap6));
				image_6.setImageBitmap(bitmap6);
				BitmapMap[5] = bitmap6;
				image_6.setBackgroundColor(Color.WHITE);
				image_6.setClickable(true);

			} catch (OutOfMemoryError e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();

			} catch (Exception e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();

			}
			break;
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.imageview_1_1:
			// An empty cell hands the touch to the activity's demension callback instead of moving
			// an image. In either branch the cell still becomes the selection.
			if (bitmap1 == null) {

				image.demension();
			} else {
				// The cell's CreateMatrix turns the event into an updated matrix for pan or zoom,
				// and invalidating the container redraws it under the rounded clip.
				image_1.setImageMatrix(create_matrix_1.onTouch(image_1, event));
				RoundLayout_1.invalidate();
			}
			selected_layout = 1;
			break;
		case R.id.imageview_1_2:
			if (bitmap2 == null) {

				image.demension();
			} else {
				image_2.setImageMatrix(create_matrix_2.onTouch(image_2, event));
				RoundLayout_2.invalidate();
			}
			selected_layout = 2;
			break;
		case R.id.imageview_1_3:
			if (bitmap3 == null) {

				image.demension();
			} else {
				image_3.setImageMatrix(create_matrix_3.onTouch(image_3, event));
				RoundLayout_3.invalidate();
			}
			selected_layout = 3;
			break;
		case R.id.imageview_1_4:
			if (bitmap4 == null) {

				image.demension();
			} else {
				image_4.setImageMatrix(create_matrix_4.onTouch(image_4, event));
				RoundLayout_4.invalidate();
			}
			selected_layout = 4;
			break;
		case R.id.imageview_1_5:
			if (bitmap5 == null) {

				image.demension();
			} else {
				image_5.setImageMatrix(create_matrix_5.onTouch(image_5, event));
				RoundLayout_5.invalidate();
			}
			selected_layout = 5;
			break;
		case R.id.imageview_1_6:
			if (bitmap6 == null) {

				image.demension();
			} else {
				image_6.setImageMatrix(create_matrix_6.onTouch(image_6, event));
				RoundLayout_6.invalidate();
			}
			selected_layout = 6;
			break;

		default:
			break;
		}
		// Returning false leaves the event unconsumed, so a cell made clickable consumes it in its
		// own onTouchEvent. That keeps the later move and up events of the gesture coming back
		// through this listener.
		return false;
	}

	@Override
	public void ImageFilerSelction(int postion) {
		// Only a touched cell that holds a photo can be filtered; an empty cell gets a toast, and
		// no selection gets nothing.
		switch (selected_layout) {
		case 1:
			if (bitmap1 != null) {
				// postion and the cell's current bitmap go to a new MasterFilterActivity2 for each
				// request.
				new MasterFilterActivity2(postion, bitmap1, Act).execute();
			} else {
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			}
			break;
		case 2:
			if (bitmap2 != null) {
				new MasterFilterActivity2(postion, bitmap2, Act).execute();
			} else {
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			if (bitmap3 != null) {
				new MasterFilterActivity2(postion, bitmap3, Act).execute();
			} else {
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			}
			break;
		case 4:
			if (bitmap4 != null) {
				new MasterFilterActivity2(postion, bitmap4, Act).execute();
			} else {
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			}
			break;
		case 5:
			if (bitmap5 != null) {
				new MasterFilterActivity2(postion, bitmap5, Act).execute();
			} else {
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			}
			break;
		case 6:
			if (bitmap6 != null) {
				new MasterFilterActivity2(postion, bitmap6, Act).execute();
			} else {
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			}
			break;

		}

	}

	@Override
	public void SeekBorder(int bordeRadios) {
		// The same radius goes to all six containers, so the cells always share one corner
		// rounding.
		RoundLayout_1.raioud(bordeRadios);
		RoundLayout_2.raioud(bordeRadios);
		RoundLayout_3.raioud(bordeRadios);
		RoundLayout_4.raioud(bordeRadios);
		RoundLayout_5.raioud(bordeRadios);
		RoundLayout_6.raioud(bordeRadios);

		// Invalidating each container makes it redraw with the new radius; the order of these
		// calls has no effect.
		RoundLayout_2.invalidate();
		RoundLayout_4.invalidate();
		RoundLayout_3.invalidate();
		RoundLayout_1.invalidate();
		RoundLayout_5.invalidate();
		RoundLayout_6.invalidate();

	}

	@Override
	public void SetFilterBitmap(Bitmap bitmap) {
		// Only the touched cell's view shows the filtered bitmap; bitmapN and BitmapMap keep the
		// earlier bitmap, so GetPhotoIcons and later filters use the unfiltered one.
		switch (selected_layout) {
		case 1:
			image_1.setImageBitmap(bitmap);
			RoundLayout_1.invalidate();
			break;
		case 2:
			image_2.setImageBitmap(bitmap);
			RoundLayout_2.invalidate();
			break;
		case 3:
			image_3.setImageBitmap(bitmap);
			RoundLayout_3.invalidate();
			break;
		case 4:
			image_4.setImageBitmap(bitmap);
			RoundLayout_4.invalidate();
			break;
		case 5:
			image_5.setImageBitmap(bitmap);
			RoundLayout_5.invalidate();
			break;
		case 6:
			image_6.setImageBitmap(bitmap);
			RoundLayout_6.invalidate();
			break;
		}

	}

}
