package com.example.multitouch;

import android.view.MotionEvent;

/**
 * Turns touch events into moves, scales and turns of the object under the first finger. The
 * canvas finds and selects the object and says, through the PositionAndScale it fills in, which
 * of scale, x/y scale and angle follow the fingers.
 */
public class MultiTouchController<T> {

	/** Two fingers closer than this, in pixels, give no reliable scale. */
	private static final float MIN_SPAN = 10f;

	private final MultiTouchObjectCanvas<T> objectCanvas;

	private T selectedObject;
	private final PointInfo currentPoint = new PointInfo();
	/** The object's position and scale, and the fingers, when the gesture last changed. */
	private final PositionAndScale startPosAndScale = new PositionAndScale();
	private float startX, startY, startSpan, startSpanX, startSpanY, startAngle;
	private int startPointers;
	private final PositionAndScale newPosAndScale = new PositionAndScale();

	public MultiTouchController(MultiTouchObjectCanvas<T> objectCanvas) {
		this.objectCanvas = objectCanvas;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			currentPoint.set(event.getX(), event.getY());
			selectedObject = objectCanvas.getDraggableObjectAtPoint(currentPoint);
			if (selectedObject == null) {
				return false;
			}
			objectCanvas.selectObject(selectedObject, currentPoint);
			anchor(event, -1);
			return true;
		}
		if (selectedObject == null) {
			return false;
		}
		switch (action) {
		case MotionEvent.ACTION_POINTER_DOWN:
			anchor(event, -1);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			anchor(event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			move(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			currentPoint.set(event.getX(), event.getY());
			objectCanvas.selectObject(null, currentPoint);
			selectedObject = null;
			break;
		}
		return true;
	}

	/**
	 * Starts measuring afresh from the object's present state and the fingers that stay down,
	 * leaving out the pointer at index lifted (-1 for none).
	 */
	private void anchor(MotionEvent event, int lifted) {
		objectCanvas.getPositionAndScale(selectedObject, startPosAndScale);
		int first = lifted == 0 ? 1 : 0;
		int second = first + 1 == lifted ? first + 2 : first + 1;
		startPointers = second < event.getPointerCount() ? 2 : 1;
		if (startPointers == 1) {
			startX = event.getX(first);
			startY = event.getY(first);
		} else {
			float dx = event.getX(second) - event.getX(first);
			float dy = event.getY(second) - event.getY(first);
			startX = event.getX(first) + dx / 2;
			startY = event.getY(first) + dy / 2;
			startSpan = (float) Math.hypot(dx, dy);
			startSpanX = Math.abs(dx);
			startSpanY = Math.abs(dy);
			startAngle = (float) Math.atan2(dy, dx);
		}
	}

	private void move(MotionEvent event) {
		PositionAndScale s = startPosAndScale;
		float scale = s.scale, scaleX = s.scaleX, scaleY = s.scaleY, angle = s.angle;
		float x, y;
		if (startPointers == 2 && event.getPointerCount() > 1) {
			float dx = event.getX(1) - event.getX(0);
			float dy = event.getY(1) - event.getY(0);
			x = event.getX(0) + dx / 2;
			y = event.getY(0) + dy / 2;
			float span = (float) Math.hypot(dx, dy);
			if (s.updateScale && startSpan > MIN_SPAN && span > MIN_SPAN) {
				scale *= span / startSpan;
			}
			if (s.updateScaleXY) {
				if (startSpanX > MIN_SPAN && Math.abs(dx) > MIN_SPAN) {
					scaleX *= Math.abs(dx) / startSpanX;
				}
				if (startSpanY > MIN_SPAN && Math.abs(dy) > MIN_SPAN) {
					scaleY *= Math.abs(dy) / startSpanY;
				}
			}
			if (s.updateAngle) {
				angle += (float) Math.atan2(dy, dx) - startAngle;
			}
		} else {
			x = event.getX();
			y = event.getY();
		}
		currentPoint.set(x, y);
		newPosAndScale.set(s.xOff + x - startX, s.yOff + y - startY, s.updateScale, scale,
				s.updateScaleXY, scaleX, scaleY, s.updateAngle, angle);
		objectCanvas.setPositionAndScale(selectedObject, newPosAndScale, currentPoint);
	}

	/** What the controller needs of the view that holds the objects. */
	public interface MultiTouchObjectCanvas<T> {

		/** The object under the point, or null. */
		public T getDraggableObjectAtPoint(PointInfo touchPoint);

		/** Fills in the object's position and scale, and which parts a gesture may change. */
		public void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

		/** Returns false when the object refuses the new position and scale. */
		public boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

		/** Called with the touched object when a gesture starts, and with null when it ends. */
		public void selectObject(T obj, PointInfo touchPoint);

		public boolean pointInObjectGrabArea(PointInfo touchPoint, T obj);
	}

	/** A touch point. */
	public static class PointInfo {
		private float x, y;

		private void set(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void set(PointInfo other) {
			set(other.x, other.y);
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}
	}

	/**
	 * An object's centre, its scale (one, or separate for x and y) and its angle in radians, with
	 * flags saying which of these a gesture updates.
	 */
	public static class PositionAndScale {
		private float xOff, yOff, scale, scaleX, scaleY, angle;
		private boolean updateScale, updateScaleXY, updateAngle;

		public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY,
				float scaleX, float scaleY, boolean updateAngle, float angle) {
			this.xOff = xOff;
			this.yOff = yOff;
			this.updateScale = updateScale;
			this.scale = scale;
			this.updateScaleXY = updateScaleXY;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.updateAngle = updateAngle;
			this.angle = angle;
		}

		public float getXOff() {
			return xOff;
		}

		public float getYOff() {
			return yOff;
		}

		public float getScale() {
			return scale;
		}

		public float getScaleX() {
			return scaleX;
		}

		public float getScaleY() {
			return scaleY;
		}

		public float getAngle() {
			return angle;
		}
	}
}
