/*
 * Drives a two-frame photo layout already inflated in the activity. It binds two ImageViews inside
 * rounded clipping layouts and lets each photo be panned or zoomed through its own CreateMatrix.
 * Photo and filter changes go to the frame touched last, while border and background changes apply
 * to the whole layout. onTouch records that frame in selected_layout, and SetBitmapPhoto,
 * ImageFilerSelction and SetFilterBitmap read it, so they do nothing before a first touch. The
 * activity must implement Imagedimension, and bitmap1 and bitmap2 tell whether a frame holds a
 * photo.
 */
package com.example.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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

public class layout1 implements LayoutManager, OnTouchListener {
	private CreateMatrix create_matrix_1 = null;
	private CreateMatrix create_matrix_2 = null;
	private ImageView image_1 = null;
	private ImageView image_2 = null;
	public LinearLayout BackGround = null;
	RoundClippingLinearLayout RoundLayout_1 = null;
	RoundClippingLinearLayout RoundLayout_2 = null;
	Activity Act = null;
	/**
	 * Holds the frame touched last: 1 or 2, or -1 before any touch, in which case photo and filter
	 * calls fall to their default branch.
	 */
	private int selected_layout = -1;
	/**
	 * Holds the photos per frame in slot order; GetPhotoIcons reads it, and SetBitmapPhoto keeps
	 * it in step with bitmap1 and bitmap2.
	 */
	Bitmap[] BitmapMap = new Bitmap[2];
	ImageView[] imageObj = new ImageView[2];
	Imagedimension image;
	Bitmap bitmap1, bitmap2;
	Bitmap mFilterBitmap;
	Intent intent;
	ProgressDialog mProgressDialog;

	public layout1(Activity activity, Bitmap[] bitmamp) {
		// This cast fails with ClassCastException unless the activity implements Imagedimension.
		image = (Imagedimension) activity;
		if (BackGround == null)
			BackGround = (LinearLayout) activity.findViewById(R.id.layout_1_backgroud);

		if (RoundLayout_1 == null)
			RoundLayout_1 = (RoundClippingLinearLayout) activity.findViewById(R.id.backgammon_1_1);

		if (RoundLayout_2 == null)
			RoundLayout_2 = (RoundClippingLinearLayout) activity.findViewById(R.id.backgammon_1_2);

		
		if (image_1 == null) {
			image_1 = (ImageView) activity.findViewById(R.id.imageview_1_1);
			image_1.setOnTouchListener(this);

		}
		if (image_2 == null) {
			image_2 = (ImageView) activity.findViewById(R.id.imageview_1_2);
			image_2.setOnTouchListener(this);
		}
		// imageObj lets the loop below reach both frames by index.
		imageObj[0] = image_1;
		imageObj[1] = image_2;
		Act = activity;
		if (create_matrix_1 == null || create_matrix_2 == null) {
			create_matrix_1 = new CreateMatrix();
			create_matrix_2 = new CreateMatrix();

		}
		// Entries map to frames by index, and a null entry leaves its frame empty. An array longer
		// than two throws at index 2, and the catch keeps the first two entries.
		try{
		for (int i = 0; i < bitmamp.length; i++) {
			BitmapMap[i] = bitmamp[i];
			if (bitmamp[i] != null) {
				imageObj[i].setBackgroundColor(Color.WHITE);
				imageObj[i].setImageBitmap(BitmapMap[i]);
				imageObj[i].setClickable(true);
				// setImageMatrix only takes effect under ScaleType.MATRIX, which the touch panning
				// depends on.
				imageObj[i].setScaleType(ScaleType.MATRIX);
				CreateMatrix.placeWhenLaidOut(imageObj[i], BitmapMap[i]);
			}
		}
		}catch (Exception e) {
			}
		// These copies serve as the has-photo checks in onTouch and ImageFilerSelction.
		bitmap1 = BitmapMap[0];
		bitmap2 = BitmapMap[1];

	}

	/**
	 * Always returns the first frame, whichever frame was touched.
	 */
	public ImageView SelectImage() {
		return image_1;

	}

	@Override
	public Bitmap[] GetPhotoIcons() {
		// Empty frames are skipped, so the result is compacted: with only frame 2 filled, it has
		// length 1 and holds that photo.
		List<Bitmap> selectedItems = new ArrayList<Bitmap>();
		for (Bitmap bitmap : BitmapMap) {
			if (bitmap != null) {
				selectedItems.add(bitmap);
			}
		}

		return selectedItems.toArray(new Bitmap[selectedItems.size()]);
	}

	@Override
	@SuppressLint("NewApi")
	public void SetBackgroundTheme(int Resource) {
		BackGround.setBackgroundResource(Resource);

	}

 
	@SuppressLint("NewApi")
	@Override
	public void SetBitmapPhoto(Bitmap photo) {
		// Nothing happens while selected_layout is still -1.
		switch (selected_layout) {
		case 1:
			try {
				// The photo is copied as a mutable RGB_565 bitmap at two bytes per pixel, and the
				// matrix is computed from the frame's layout and this copy before display.
				// BitmapMap[0] changes only after the view calls succeed; any failure shows a
				// toast.
				bitmap1 = photo.copy(Config.RGB_565, true);
				image_1.setImageMatrix(create_matrix_1.CreateMatrix(RoundLayout_1, bitmap1));
				image_1.setImageBitmap(bitmap1);
				image_1.setBackgroundColor(Color.WHITE);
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
				bitmap2 = photo.copy(Config.RGB_565, true);
				image_2.setImageMatrix(create_matrix_2.CreateMatrix(RoundLayout_2, bitmap2));
				image_2.setImageBitmap(bitmap2);
				BitmapMap[1] = bitmap2;
				image_2.setBackgroundColor(Color.WHITE);
				image_2.setClickable(true);
			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			} catch (Exception e) {

				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG).show();
				System.gc();
			}

			break;

		default:
			break;
		}


	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// the touched frame becomes the target for later photo and filter selections
		switch (v.getId()) {

		case R.id.imageview_1_1:
			// An empty frame does not pan; it calls demension on the activity, and does so for
			// every event of the gesture, not just the first.
			if (bitmap1 == null) {
				image.demension();
			} else {
				// With a photo present, the frame's own CreateMatrix turns the event into a new
				// matrix, and invalidating the rounded parent redraws the clipped corners.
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
		}

		// Returning false lets the ImageView handle the event as well; because the frames are
		// clickable, it keeps the gesture, so move events keep arriving here.
		return false;

	}

	@Override
	public void ImageFilerSelction(int SelcetedItem) {

		switch (selected_layout) {
		case 1:
			if (bitmap1 != null) {
				// The filter runs on the stored unfiltered photo of the selected frame, not on
				// what the frame shows now.
				MasterFilterActivity2 task = new MasterFilterActivity2(SelcetedItem, bitmap1, Act);
				task.execute();
			} else {
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			}

			break;
		case 2:
			if (bitmap2 != null) {
				MasterFilterActivity2 task = new MasterFilterActivity2(SelcetedItem, bitmap2, Act);
				task.execute();
			} else {
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void SeekBorder(int bordeRadios) {
		// The same radius goes to both frames, and each is invalidated so the new corners are
		// drawn.
		RoundLayout_1.raioud(bordeRadios);
		RoundLayout_2.raioud(bordeRadios);
		RoundLayout_2.invalidate();
		RoundLayout_1.invalidate();

	}

	@Override
	public void SetFilterBitmap(Bitmap bitmap) {

		// Only the displayed image changes. bitmap1, bitmap2 and BitmapMap keep the unfiltered
		// photo, so GetPhotoIcons and later filters still use it.
		switch (selected_layout) {
		case 1:
			image_1.setImageBitmap(bitmap);
			RoundLayout_1.invalidate();
			break;

		case 2:
			image_2.setImageBitmap(bitmap);
			RoundLayout_2.invalidate();
			break;
		default:
			break;
		}
	}

}
