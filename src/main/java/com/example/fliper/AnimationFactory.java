package com.example.fliper;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ViewAnimator;

/**
 * Card-flip transitions between the children of a ViewAnimator.
 */
public class AnimationFactory {

	private static final long HALF_FLIP = 250;

	/**
	 * LEFT_RIGHT turns the card about its vertical axis, from left to right.
	 */
	public enum FlipDirection {
		LEFT_RIGHT
	}

	/**
	 * Shows the animator's next child, wrapping round to the first: the current child turns away
	 * to edge-on, then the next one turns in from edge-on.
	 */
	public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction) {
		Animation out = new Flip(0, 90);
		out.setInterpolator(new AccelerateInterpolator());
		Animation in = new Flip(-90, 0);
		in.setInterpolator(new DecelerateInterpolator());
		in.setStartOffset(HALF_FLIP);
		viewAnimator.setOutAnimation(out);
		viewAnimator.setInAnimation(in);
		viewAnimator.showNext();
	}

	/**
	 * Turns a view about its vertical centre line from one angle to another, in degrees.
	 */
	private static class Flip extends Animation {
		private final float fromDegrees, toDegrees;
		private final Camera camera = new Camera();
		private float centerX, centerY;

		Flip(float fromDegrees, float toDegrees) {
			this.fromDegrees = fromDegrees;
			this.toDegrees = toDegrees;
			setDuration(HALF_FLIP);
			setFillAfter(true);
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			centerX = width / 2f;
			centerY = height / 2f;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			Matrix matrix = t.getMatrix();
			camera.save();
			camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
			camera.getMatrix(matrix);
			camera.restore();
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}
}
