/*
 * Builds and drives a seven-photo collage screen. The constructor finds seven ImageViews and their
 * RoundClippingLinearLayout containers in the activity's layout, loads any supplied bitmaps into
 * them, and registers itself as the touch listener on each view. A touch on a filled slot passes
 * the event to that slot's CreateMatrix and shows the matrix it returns; a touch on an empty slot
 * calls demension on the host activity. Every touch records the slot number in selected_layout.
 * SetBitmapPhoto, ImageFilerSelction and SetFilterBitmap act only on that recorded slot, so each
 * of them does nothing until some slot has been touched.
 */
package com.example.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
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

public class layout6 implements LayoutManager, View.OnTouchListener {
	Bitmap mFilterBitmap;

	/**
	 * One CreateMatrix per slot keeps that slot's transform state between touch events;
	 * create_matrix_n always pairs with image_n and RoundLayout_n.
	 */
	private CreateMatrix create_matrix_1 = null;
	private CreateMatrix create_matrix_2 = null;
	private CreateMatrix create_matrix_3 = null;
	private CreateMatrix create_matrix_4 = null;
	private CreateMatrix create_matrix_5 = null;
	private CreateMatrix create_matrix_6 = null;
	private CreateMatrix create_matrix_7 = null;

	private ImageView image_1 = null;
	private ImageView image_2 = null;
	private ImageView image_3 = null;
	private ImageView image_4 = null;
	private ImageView image_5 = null;
	private ImageView image_6 = null;
	private ImageView image_7 = null;

	/**
	 * Containers that clip each photo to rounded corners; SeekBorder sets their radius, and each
	 * is invalidated after its image changes so the clipped area redraws.
	 */
	RoundClippingLinearLayout RoundLayout_1 = null;
	RoundClippingLinearLayout RoundLayout_2 = null;
	RoundClippingLinearLayout RoundLayout_3 = null;
	RoundClippingLinearLayout RoundLayout_4 = null;
	RoundClippingLinearLayout RoundLayout_5 = null;
	RoundClippingLinearLayout RoundLayout_6 = null;
	RoundClippingLinearLayout RoundLayout_7 = null;

	private LinearLayout BackGround = null;

	/**
	 * The 1-based number of the last touched slot. It stays -1 until the first touch, and no
	 * switch in this class has a case for -1.
	 */
	private int selected_layout = -1;

	/**
	 * Zero-based by slot, so slot n lives at index n - 1. GetPhotoIcons reads this array, and the
	 * constructor and SetBitmapPhoto write to it.
	 */
	Bitmap[] BitmapMap = new Bitmap[7];
	ImageView[] imageObj = new ImageView[7];
	Intent intent;
	Imagedimension image;

	Activity Act;    

	/**
	 * Here the constructure is creating ImageView array.
	 */
	public layout6(Activity activity, Bitmap[] bitMap) {
		// The cast throws ClassCastException unless the activity also implements Imagedimension,
		// which onTouch needs in order to ask for a photo.
		image = ((Imagedimension) activity);

		// Fields start null in a fresh instance, so each of these lookups runs once, in this
		// constructor.
		if (BackGround == null) {
			BackGround = (LinearLayout) activity
					.findViewById(R.id.layout_1_backgroud);
		}
		if (image_1 == null) {
			image_1 = (ImageView) activity.findViewById(R.id.imageview_1_1);
			image_1.setOnTouchListener(this);
		}
		// imageObj keeps the same order as the slots, so the loading loop below can reach each
		// view by its index.
		imageObj[0] = image_1;

		if (image_2 == null) {
			image_2 = (ImageView) activity.findViewById(R.id.imageview_1_2);
			image_2.setOnTouchListener(this);
		}
		imageObj[1] = image_2;

		if (image_3 == null) {
			image_3 = (ImageView) activity.findViewById(R.id.imageview_1_3);
			image_3.setOnTouchListener(this);
		}
		imageObj[2] = image_3;

		if (image_4 == null) {
			image_4 = (ImageView) activity.findViewById(R.id.imageview_1_4);
			image_4.setOnTouchListener(this);
		}
		imageObj[3] = image_4;

		if (image_5 == null) {
			image_5 = (ImageView) activity.findViewById(R.id.imageview_1_5);
			image_5.setOnTouchListener(this);
		}
		imageObj[4] = image_5;

		if (image_6 == null) {
			image_6 = (ImageView) activity.findViewById(R.id.imageview_1_6);
			image_6.setOnTouchListener(this);
		}
		imageObj[5] = image_6;

		if (image_7 == null) {
			image_7 = (ImageView) activity.findViewById(R.id.imageview_1_7);
			image_7.setOnTouchListener(this);
		}
		imageObj[6] = image_7;
		Act = activity;
		if (RoundLayout_1 == null) {
			RoundLayout_1 = (RoundClippingLinearLayout) activity
					.findViewById(R.id.backgammon_1_1);
		}

		if (RoundLayout_2 == null) {
			RoundLayout_2 = (RoundClippingLinearLayout) activity
					.findViewById(R.id.backgammon_1_2);
		}
		if (RoundLayout_3 == null) {
			RoundLayout_3 = (RoundClippingLinearLayout) activity
					.findViewById(R.id.backgammon_1_3);
		}

		if (RoundLayout_4 == null) {
			RoundLayout_4 = (RoundClippingLinearLayout) activity
					.findViewById(R.id.backgammon_1_4);
		}
		if (RoundLayout_5 == null) {
			RoundLayout_5 = (RoundClippingLinearLayout) activity
					.findViewById(R.id.backgammon_1_5);
		}
		if (RoundLayout_6 == null) {
			RoundLayout_6 = (RoundClippingLinearLayout) activity
					.findViewById(R.id.backgammon_1_6);
		}
		if (RoundLayout_7 == null) {
			RoundLayout_7 = (RoundClippingLinearLayout) activity
					.findViewById(R.id.backgammon_1_7);
		}

		// All seven matrices are created together, so none of them is ever left null while the
		// others exist.
		if (create_matrix_1 == null || create_matrix_2 == null
				|| create_matrix_3 == null || create_matrix_4 == null || create_matrix_5 == null || create_matrix_6 == null || create_matrix_7 == null) {
			create_matrix_1 = new CreateMatrix();
			create_matrix_2 = new CreateMatrix();
			create_matrix_3 = new CreateMatrix();
			create_matrix_4 = new CreateMatrix();
			create_matrix_5 = new CreateMatrix();
			create_matrix_6 = new CreateMatrix();
			create_matrix_7 = new CreateMatrix();
		}
		
		
		// Position i of bitMap goes to slot i + 1, and null entries leave their slot empty. If the
		// array has more than seven entries, index 7 throws and the empty catch absorbs it, so the
		// first seven slots are kept. A null array is absorbed the same way.
		try {
		for (int loop = 0; loop < bitMap.length; loop++) {
			BitmapMap[loop] = bitMap[loop];
			if (bitMap[loop] != null) {
				
					imageObj[loop].setBackgroundColor(Color.WHITE);
					imageObj[loop].setImageBitmap(BitmapMap[loop]);
					imageObj[loop].setClickable(true);
					imageObj[loop].setScaleType(ImageView.ScaleType.MATRIX);
					// Placement is handed to CreateMatrix together with the view and its bitmap,
					// because the view may not have a size yet.
					CreateMatrix.placeWhenLaidOut(imageObj[loop], BitmapMap[loop]);
				
			}
		}
		}
		catch(Exception ex){
			
		}
		// The per-slot bitmap fields mirror BitmapMap. onTouch and ImageFilerSelction test these
		// fields, so a slot preloaded here already counts as filled.
		bitmap1 = BitmapMap[0];
		bitmap2 = BitmapMap[1];
		bitmap3 = BitmapMap[2];
		bitmap4 = BitmapMap[3];
		bitmap5 = BitmapMap[4];
		bitmap6 = BitmapMap[5];
		bitmap7 = BitmapMap[6];

	}

	/**
	 * Returns the loaded photos with the empty slots dropped, in slot order. For example, with
	 * slots 1 and 4 filled the result has length 2, and the original slot positions are lost.
	 */
	@Override
	public Bitmap[] GetPhotoIcons() {
		List<Bitmap> list = new ArrayList<Bitmap>();
		for (Bitmap photo : BitmapMap) {
			if (photo != null) {
				list.add(photo);
			}
		}
		return list.toArray(new Bitmap[list.size()]);
	}

	/**
	 * Swaps the background resource of the outer layout that holds all seven slots.
	 */
	@SuppressLint("NewApi")
	@Override
	public void SetBackgroundTheme(int resId) {
		BackGround.setBackgroundResource(resId);
	}

	/**
	 * Per-slot copies of the current photo; null means the slot is empty.
	 */
	Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7;

	/**
	 * Puts a photo into the selected slot. The incoming bitmap is copied as a mutable RGB_565
	 * bitmap, and the slot's matrix is built from its container and that copy before the view
	 * shows it. If the copy fails for lack of memory, or the bitmap is null, a toast is shown and
	 * the slot keeps its previous photo.
	 */
	@Override
	public void SetBitmapPhoto(Bitmap bitmap) {
		switch (selected_layout) {
		case 1:
			try {
				bitmap1 = bitmap.copy(Config.RGB_565, true);
				image_1.setImageMatrix(create_matrix_1.CreateMatrix(
						RoundLayout_1, bitmap1));
				image_1.setImageBitmap(bitmap1);
				image_1.setBackgroundColor(Color.WHITE);
				// Updating BitmapMap here is what makes the new photo visible to GetPhotoIcons.
				BitmapMap[0] = bitmap1;
				image_1.setClickable(true);
			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			} catch (Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			break;
		case 2:
			try {
				bitmap2 = bitmap.copy(Config.RGB_565, true);
				image_2.setImageMatrix(create_matrix_2.CreateMatrix(
						RoundLayout_2, bitmap2));
				image_2.setImageBitmap(bitmap2);
				BitmapMap[1] = bitmap2;
				image_2.setBackgroundColor(Color.WHITE);
				image_2.setClickable(true);

			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG)
						.show();

				System.gc();
			} catch (Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG)
						.show();
				System.gc();
			}
			break;
		case 3:
			try {	

				bitmap3 = bitmap.copy(Config.RGB_565, true);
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
				bitmap4 = bitmap.copy(Config.RGB_565, true);
				image_4.setImageMatrix(create_matrix_4.CreateMatrix(
						RoundLayout_4, bitmap4));
				image_4.setImageBitmap(bitmap4);
				BitmapMap[3] = bitmap4;
				image_4.setBackgroundColor(Color.WHITE);
				image_4.setClickable(true);

			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			catch (Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			break;

		case 5:
			try {
				bitmap5 = bitmap.copy(Config.RGB_565, true);
				image_5.setImageMatrix(create_matrix_5.CreateMatrix(
						RoundLayout_5, bitmap5));
				image_5.setImageBitmap(bitmap5);
				BitmapMap[4] = bitmap5;
				image_5.setBackgroundColor(Color.WHITE);
				image_5.setClickable(true);

			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			catch (Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			break;
		case 6:
			try {
				bitmap6 = bitmap.copy(Config.RGB_565, true);
				image_6.setImageMatrix(create_matrix_6.CreateMatrix(
						RoundLayout_6, bitmap6));
				image_6.setImageBitmap(bitmap6);
				BitmapMap[5] = bitmap6;
				image_6.setBackgroundColor(Color.WHITE);
				image_6.setClickable(true);

			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			catch (Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			break;

		case 7:
			try {
				bitmap7 = bitmap.copy(Config.RGB_565, true);
				image_7.setImageMatrix(create_matrix_7.CreateMatrix(
						RoundLayout_7, bitmap7));
				image_7.setImageBitmap(bitmap7);
				BitmapMap[6] = bitmap7;
				image_7.setBackgroundColor(Color.WHITE);
				image_7.setClickable(true);

			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			catch (Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			break;

		}
	}

	/**
	 * Runs for every touch event on any of the seven views. Returning false leaves the event to
	 * the view's own handling as well.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {

		case R.id.imageview_1_1:
			// With no photo in the slot, the host is asked for one. Setting selected_layout below
			// afterwards means a following SetBitmapPhoto call fills the slot that was touched.
			if (bitmap1 == null) {
				image.demension();
			} else {
				// The slot's CreateMatrix turns the event into a new matrix, and the container is
				// invalidated so the rounded clip redraws around the moved image.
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
		case R.id.imageview_1_5:if(bitmap5==null){
			image.demension();
		} else {
			image_5.setImageMatrix(create_matrix_5.onTouch(image_5, event));
			RoundLayout_5.invalidate();
		}
			selected_layout = 5;

			break;

		case R.id.imageview_1_6:if(bitmap6==null){
			image.demension();
		} else {
			image_6.setImageMatrix(create_matrix_6.onTouch(image_6, event));
			RoundLayout_6.invalidate();
		}
			selected_layout = 6;

			break;	

		case R.id.imageview_1_7:if(bitmap7==null){
			image.demension();
		} else {
			image_7.setImageMatrix(create_matrix_7.onTouch(image_7, event));
			RoundLayout_7.invalidate();
		}
			selected_layout = 7;

			break;
		}
		return false;
	}

	/**
	 * Starts a MasterFilterActivity2 with the chosen filter position and the selected slot's
	 * stored bitmap, or warns with a toast when that slot is empty. The filter always starts from
	 * bitmapN, which SetFilterBitmap never replaces, so filters do not stack on earlier results.
	 */
	@Override
	public void ImageFilerSelction(int postion) {
		switch (selected_layout) {
		case 1:
			if (bitmap1 != null) {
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

		case 7:
			if (bitmap7 != null) {
				new MasterFilterActivity2(postion, bitmap7, Act).execute();
			} else {
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * One border value goes to all seven containers through raioud, and then each container is
	 * invalidated so the new value shows on the next draw.
	 */
	@Override
	public void SeekBorder(int Value) {
		RoundLayout_1.raioud(Value);
		RoundLayout_2.raioud(Value);
		RoundLayout_3.raioud(Value);
		RoundLayout_4.raioud(Value);
		RoundLayout_5.raioud(Value);
		RoundLayout_6.raioud(Value);
		RoundLayout_7.raioud(Value);
		RoundLayout_2.invalidate();
		RoundLayout_4.invalidate();
		RoundLayout_3.invalidate();
		RoundLayout_1.invalidate();
		RoundLayout_5.invalidate();
		RoundLayout_6.invalidate();
		RoundLayout_7.invalidate();

	}

	/**
	 * Shows a bitmap in whichever slot is selected at the time of the call. Touching another slot
	 * before the call moves where the bitmap appears. Only the view changes; bitmapN and BitmapMap
	 * keep the unfiltered photo, so GetPhotoIcons still returns that photo.
	 */
	@Override
	public void SetFilterBitmap(Bitmap bitmap) {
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

		case 5:image_5.setImageBitmap(bitmap);
		RoundLayout_5.invalidate();
		break;
		case 6:
			image_6.setImageBitmap(bitmap);
			RoundLayout_6.invalidate();
			break;
		case 7:
			image_7.setImageBitmap(bitmap);
			RoundLayout_7.invalidate();
			break;
			
		}

	}
}
