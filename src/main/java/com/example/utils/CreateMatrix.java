package com.example.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Places and moves the photo of one frame: one instance per frame, keeping its gesture from event
 * to event. One finger drags the photo; two fingers pinch-zoom it about their midpoint.
 */
public class CreateMatrix {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	/** Fingers closer than this, in pixels, give no reliable zoom ratio. */
	private static final float MIN_SPACING = 10f;

	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private int mode = NONE;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;

	/**
	 * The starting matrix for a new photo: scaled to cover the frame, aspect ratio kept, and
	 * centred.
	 */
	public Matrix CreateMatrix(RoundClippingLinearLayout frame, Bitmap photo) {
		float scale = Math.max((float) frame.getWidth() / photo.getWidth(),
				(float) frame.getHeight() / photo.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((frame.getWidth() - photo.getWidth() * scale) / 2,
				(frame.getHeight() - photo.getHeight() * scale) / 2);
		mode = NONE;
		return matrix;
	}

	/**
	 * Gives a photo that a layout starts with the same starting matrix as a picked one, once its
	 * frame, the view's parent, has been laid out and has a size.
	 */
	public static void placeWhenLaidOut(final ImageView view, final Bitmap photo) {
		view.post(new Runnable() {
			@Override
			public void run() {
				view.setImageMatrix(new CreateMatrix().CreateMatrix((RoundClippingLinearLayout) view.getParent(), photo));
			}
		});
	}

	/**
	 * Takes one touch event on the frame's photo and returns the matrix to set, starting from the
	 * photo's current one.
	 */
	public Matrix onTouch(ImageView view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(view.getImageMatrix());
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			if (oldDist > MIN_SPACING) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM && event.getPointerCount() > 1) {
				float newDist = spacing(event);
				if (newDist > MIN_SPACING) {
					float scale = newDist / oldDist;
					matrix.set(savedMatrix);
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = NONE;
			break;
		}
		return matrix;
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
