/*
 * Drives a five-slot collage. It looks up five ImageViews and their RoundClippingLinearLayout
 * containers in the activity by id (the same ids layout3 uses, plus imageview_1_5 and
 * backgammon_1_5), gives each slot its own CreateMatrix, and loads any initial photos. A touch on
 * a slot sets selected_layout and then either calls demension on the activity or moves the photo
 * with the slot's matrix, depending on whether the slot holds a photo. Photo replacement, filter
 * start and filtered display all act on that recorded slot, so a touch must come first. Each photo
 * is held both in BitmapMap and in the matching field from bitmap1 to bitmap5.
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

public class layout4 implements LayoutManager, OnTouchListener {
	Bitmap mFilterBitmap;
	private CreateMatrix create_matrix_1 = null;
	private CreateMatrix create_matrix_2 = null;
	private CreateMatrix create_matrix_3 = null;
	private CreateMatrix create_matrix_4 = null;
	private CreateMatrix create_matrix_5 = null;

	private ImageView image_1 = null;
	private ImageView image_2 = null;
	private ImageView image_3 = null;
	private ImageView image_4 = null;
	private ImageView image_5 = null;

	RoundClippingLinearLayout RoundLayout_1 = null;
	RoundClippingLinearLayout RoundLayout_2 = null;
	RoundClippingLinearLayout RoundLayout_3 = null;
	RoundClippingLinearLayout RoundLayout_4 = null;
	RoundClippingLinearLayout RoundLayout_5 = null;

	private LinearLayout BackGround = null;
	/**
	 * Slot number from 1 to 5, set by onTouch. It is -1 until then, which makes SetBitmapPhoto,
	 * ImageFilerSelction and SetFilterBitmap do nothing.
	 */
	private int selected_layout = -1;
	Intent intent;
	/**
	 * Indexed from 0, so slot n lives at BitmapMap[n - 1]; a null entry is an empty slot.
	 */
	Bitmap BitmapMap[] = new Bitmap[5];
	ImageView imageObj[] = new ImageView[5];
	Imagedimension image;
	Activity Act;
	Bitmap bitmap1;
	Bitmap bitmap2;
	Bitmap bitmap3;
	Bitmap bitmap4;
	Bitmap bitmap5;

	public layout4(Activity act, Bitmap bm[]) {
		// Throws ClassCastException unless the activity implements Imagedimension, whose demension
		// method is called when an empty slot is touched.
		image = (Imagedimension) act;
		if (BackGround == null)
			BackGround = (LinearLayout) act
					.findViewById(R.id.layout_1_backgroud);
		if (image_1 == null) {
			image_1 = (ImageView) act.findViewById(R.id.imageview_1_1);
			image_1.setOnTouchListener(this);
		}
		imageObj[0] = image_1;
		if (image_2 == null) {
			image_2 = (ImageView) act.findViewById(R.id.imageview_1_2);
			image_2.setOnTouchListener(this);
		}
		imageObj[1] = image_2;
		if (image_3 == null) {
			image_3 = (ImageView) act.findViewById(R.id.imageview_1_3);
			image_3.setOnTouchListener(this);
		}
		imageObj[2] = image_3;
		if (image_4 == null) {
			image_4 = (ImageView) act.findViewById(R.id.imageview_1_4);
			image_4.setOnTouchListener(this);
		}
		imageObj[3] = image_4;
		// The fifth view requires imageview_1_5 in the inflated layout. If findViewById returns
		// null, setOnTouchListener throws outside any try and construction fails.
		if (image_5 == null) {
			image_5 = (ImageView) act.findViewById(R.id.imageview_1_5);
			image_5.setOnTouchListener(this);
		}
		imageObj[4] = image_5;
		Act = act;
		if (RoundLayout_1 == null)
			RoundLayout_1 = (RoundClippingLinearLayout) act
					.findViewById(R.id.backgammon_1_1);
		if (RoundLayout_2 == null)
			RoundLayout_2 = (RoundClippingLinearLayout) act
					.findViewById(R.id.backgammon_1_2);
		if (RoundLayout_3 == null)
			RoundLayout_3 = (RoundClippingLinearLayout) act
					.findViewById(R.id.backgammon_1_3);
		if (RoundLayout_4 == null)
			RoundLayout_4 = (RoundClippingLinearLayout) act
					.findViewById(R.id.backgammon_1_4);
		if (RoundLayout_5 == null)
			RoundLayout_5 = (RoundClippingLinearLayout) act
					.findViewById(R.id.backgammon_1_5);

		if (create_matrix_1 == null || create_matrix_2 == null
				|| create_matrix_3 == null || create_matrix_4 == null
				|| create_matrix_5 == null) {
			create_matrix_1 = new CreateMatrix();
			create_matrix_2 = new CreateMatrix();
			create_matrix_3 = new CreateMatrix();
			create_matrix_4 = new CreateMatrix();
			create_matrix_5 = new CreateMatrix();

		}

		// A null bm, or one with more than five entries, throws inside the try; the exception is
		// discarded and slots not yet filled stay null. Fewer than five entries simply leave the
		// remaining slots empty.
		try {
			for (int i = 0; i < bm.length; i++) {
				BitmapMap[i] = bm[i];
				if (bm[i] != null) {
					// Only provided photos are set up. ScaleType.MATRIX is needed for ImageView to
					// honour setImageMatrix, which the touch and photo-setting paths rely on.
					imageObj[i].setBackgroundColor(Color.WHITE);
					imageObj[i].setImageBitmap(BitmapMap[i]);
					imageObj[i].setClickable(true);
					imageObj[i].setScaleType(ScaleType.MATRIX);
					CreateMatrix.placeWhenLaidOut(imageObj[i], BitmapMap[i]);
				}
			}
		} catch (Exception e) {
		}

		// Copy the slots into the fields that onTouch and ImageFilerSelction check.
		this.bitmap1 = BitmapMap[0];
		this.bitmap2 = BitmapMap[1];
		this.bitmap3 = BitmapMap[2];
		this.bitmap4 = BitmapMap[3];
		this.bitmap5 = BitmapMap[4];
	}

	@Override
	public Bitmap[] GetPhotoIcons() {
		List<Bitmap> List = new ArrayList<Bitmap>();
		for (Bitmap s : BitmapMap)
			if (s != null)
				List.add(s);

		return List.toArray(new Bitmap[List.size()]);

	}

	@SuppressLint("NewApi")
	@Override
	public void SetBackgroundTheme(int resource) {
		BackGround.setBackgroundResource(resource);
	}

	@Override
	public void SetBitmapPhoto(Bitmap bitmap) {

		switch (selected_layout) {
		case 1: {
			try {
				// RGB_565 drops alpha and halves memory compared with ARGB_8888: 1000 by 1000
				// pixels take 2,000,000 bytes instead of 4,000,000. The field is reassigned only
				// after copy returns.
				this.bitmap1 = bitmap.copy(Config.RGB_565, true);
				// The initial matrix is computed against RoundLayout_1 for the copied bitmap, and
				// create_matrix_1 then handles touches for this slot.
				image_1.setImageMatrix(create_matrix_1.CreateMatrix(
						RoundLayout_1, bitmap1));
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
		}
			break;
		// Cases 2 to 5 follow the same sequence, each with its own view, container, matrix and
		// BitmapMap index.
		case 2: {
			try {
				this.bitmap2 = bitmap.copy(Config.RGB_565, true);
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
		}
			break;
		case 3: {
			try {
				this.bitmap3 = bitmap.copy(Config.RGB_565, true);
				image_3.setImageMatrix(create_matrix_3.CreateMatrix(
						RoundLayout_3, bitmap3));
				image_3.setImageBitmap(bitmap3);
				BitmapMap[2] = bitmap3;
				image_3.setBackgroundColor(Color.WHITE);
				image_3.setClickable(true);

			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG)
						.show();
				System.gc();
			} catch (Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG)
						.show();
				System.gc();
			}
		}
			break;
		case 4: {
			try {
				this.bitmap4 = bitmap.copy(Config.RGB_565, true);
				image_4.setImageMatrix(create_matrix_4.CreateMatrix(
						RoundLayout_4, bitmap4));
				image_4.setImageBitmap(bitmap4);
				BitmapMap[3] = bitmap4;
				image_4.setBackgroundColor(Color.WHITE);
				image_4.setClickable(true);
			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG)
						.show();
				System.gc();
			} catch (Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG)
						.show();
				System.gc();
			}
		}
			break;

		// Slot 5 writes BitmapMap[4], the last index of the five-element array.
		case 5: {
			try {
				this.bitmap5 = bitmap.copy(Config.RGB_565, true);
				image_5.setImageMatrix(create_matrix_5.CreateMatrix(
						RoundLayout_5, bitmap5));
				image_5.setImageBitmap(bitmap5);
				BitmapMap[4] = bitmap5;
				image_5.setBackgroundColor(Color.WHITE);
				image_5.setClickable(true);
			} catch (OutOfMemoryError e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG)
						.show();
				System.gc();
			} catch (Exception e) {
				Toast.makeText(Act, "Image set not properly", Toast.LENGTH_LONG)
						.show();
				System.gc();
			}
		}
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.imageview_1_1: {
			if (bitmap1 == null) {
				image.demension();
			} else {
				image_1.setImageMatrix(create_matrix_1.onTouch(image_1, event));
				RoundLayout_1.invalidate(); // clipping
											// 추가 후 계속 다시 그려주어야
											// 함
			}
			selected_layout = 1;
		}
			break;
		case R.id.imageview_1_2: {
			if (bitmap2 == null) {
				image.demension();
			} else {
				image_2.setImageMatrix(create_matrix_2.onTouch(image_2, event));
				RoundLayout_2.invalidate(); // clipping
											// 추가 후 계속 다시 그려주어야
											// 함

			}
			selected_layout = 2;
		}
			break;
		case R.id.imageview_1_3: {
			if (bitmap3 == null) {
				image.demension();
			} else {
				image_3.setImageMatrix(create_matrix_3.onTouch(image_3, event));
				RoundLayout_3.invalidate(); // clipping
											// 추가 후 계속 다시 그려주어야
											// 함
			}
			selected_layout = 3;
		}
			break;

		case R.id.imageview_1_4: {
			if (bitmap4 == null) {
				image.demension();
			} else {
				image_4.setImageMatrix(create_matrix_4.onTouch(image_4, event));
				RoundLayout_4.invalidate(); // clipping
											// 추가 후 계속 다시 그려주어야
											// 함
			}
			selected_layout = 4;
		}
			break;
		case R.id.imageview_1_5: {
			if (bitmap5 == null) {
				image.demension();
			} else {
				// With a photo present, each event goes to create_matrix_5 and the matrix it
				// returns is applied at once.
				image_5.setImageMatrix(create_matrix_5.onTouch(image_5, event));
				RoundLayout_5.invalidate(); // clipping
											// 추가 후 계속 다시 그려주어야
											// 함
			}
			selected_layout = 5;
		}
			break;

		default:
			break;
		}
		// Returning false lets the view's onTouchEvent run. Because loaded slots are clickable
		// they take ACTION_DOWN, and that keeps later move events arriving here.
		return false;
	}

	@Override
	public void ImageFilerSelction(int postion) {
		switch (selected_layout) {
		case 1:
			if (bitmap1 != null) {
				new MasterFilterActivity2(postion, bitmap1, Act).execute();
			} else
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			break;
		case 2:
			if (bitmap2 != null) {
				new MasterFilterActivity2(postion, bitmap2, Act).execute();
			} else
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			break;
		case 3:
			if (bitmap3 != null) {
				new MasterFilterActivity2(postion, bitmap3, Act).execute();
			} else
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			break;
		case 4:
			if (bitmap4 != null) {
				new MasterFilterActivity2(postion, bitmap4, Act).execute();
			} else
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			break;
		case 5:
			if (bitmap5 != null) {
				new MasterFilterActivity2(postion, bitmap5, Act).execute();
			} else
				Toast.makeText(Act, "Select photo  first", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void SeekBorder(int bordeRadios) {
		RoundLayout_1.raioud(bordeRadios);
		RoundLayout_2.raioud(bordeRadios);
		RoundLayout_3.raioud(bordeRadios);
		RoundLayout_4.raioud(bordeRadios);
		RoundLayout_5.raioud(bordeRadios);
		RoundLayout_2.invalidate();
		RoundLayout_4.invalidate();
		RoundLayout_3.invalidate();
		RoundLayout_1.invalidate();
		RoundLayout_5.invalidate();

	}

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
		case 5:
			image_5.setImageBitmap(bitmap);
			RoundLayout_5.invalidate();
			break;
		default:
			break;
		}
	}

}
