/*
 * A custom View that lays out up to nine bordered photos in a grid, draws them in list order, and
 * lets the user drag, scale and rotate them by touch. init loads each path through Bitmap_loader,
 * which checks a memory cache, then a cache file, then copies the source into that file. Each
 * loaded bitmap becomes an Img, whose load takes the next layout slot. Every Img.getMetrics call
 * rewrites the shared half and third sizes and the slot lists, using imageCount, so imageCount
 * must be set before any Img is built. Touch events go to MultiTouchController, which calls back
 * into the hit-test, selection and position methods here.
 */
package com.example.multitouch;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.doctor.image.FileCache;
import com.doctor.image.MemoryCache;
import com.doctor.image.Utils;
import com.example.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class PhotoView extends View implements MultiTouchController.MultiTouchObjectCanvas<PhotoView.Img> {
	/**
	 * Picks the layout in Img.getMetrics. Only counts 1 to 9 add slots; any other count leaves the
	 * slot lists empty.
	 */
	private int imageCount = 0;      //number of images to be set
	/**
	 * Advanced only when an Img loads for the first time. Images that fail to load take no slot,
	 * so with three paths and one failure the two survivors use slots 0 and 1 of the three-image
	 * layout.
	 */
	private int loadIndex = 0;       //index of the next layout slot to use
	private ArrayList<Img> mImages = new ArrayList<Img>();

	/**
	 * Half and third of the usable display size, rewritten on every getMetrics call. With a
	 * 1080x1920 portrait screen and bottomOffset 120, displayHeight is 1800, so height_haf is 900,
	 * height_third 600, width_haf 540 and width_third 360.
	 */
	private int height_haf = 0;
	private int width_haf = 0;
	private int height_third = 0;
	private int width_third = 0;

	private MultiTouchController<Img> multiTouchController = new MultiTouchController<Img>(this);
	private MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();
	private boolean mShowDebugInfo = true;
	/**
	 * Bit flags tested with &: bit 1 allows rotation and bit 2 allows separate X and Y scaling.
	 * The starting value 1 means drag, uniform scale and rotate.
	 */
	private int mUIMode = 1; // drag + rotation
	private static final int UI_MODE_ROTATE = 1;
	private static final int UI_MODE_ANISOTROPIC_SCALE = 2;
	/**
	 * Shared by every view to pick each image's random starting tilt.
	 */
	protected static Random random = new Random();
    /**
     * Subtracted from the display height in getMetrics, so the layout and the off-screen limits
     * leave this strip at the bottom free.
     */
    private int bottomOffset;
	/**
	 * The most recently selected image, used by setBitmap and getImg. It stays null until
	 * selectObject gets a non-null image.
	 */
	public Img Imgtemp;
	private Context context;
	/**
	 * Parallel lists rebuilt by each getMetrics call: the slot center and the pixel length the
	 * image's longer side is scaled to fill.
	 */
	ArrayList<Float> centerXs;
	ArrayList<Float> centerYs;
	ArrayList<Float> scales;
	MemoryCache memoryCache;
	FileCache fileCache;
	/**
	 * Only this two-argument constructor creates the caches. The one-argument constructor reaches
	 * it through chaining, but the three-argument constructor alone leaves both caches null.
	 */
	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		memoryCache = new MemoryCache();

		fileCache = new FileCache(context);
	} 

	/**
	 * The bitmap handed out by the last Bitmap_loader call. It is kept so the next call can
	 * recycle it.
	 */
	Bitmap loadedBitmap = null;

	/**
	 * Order is memory cache, then the decoded cache file, then a copy of the source path into the
	 * cache file. Returns null if all of them fail, or for a null path. The bitmap returned by the
	 * previous call is recycled first, so callers must be done with it before calling again.
	 */
	public Bitmap Bitmap_loader(String selectedImagePath) {
		if (loadedBitmap != null) {
			loadedBitmap.recycle();
			loadedBitmap = null;
		}
		if (selectedImagePath == null)
			return null;

		loadedBitmap = memoryCache.get(selectedImagePath);

		if (loadedBitmap != null) {
			return loadedBitmap;
		} else {
			// The cache file for this path is decoded first. If that gives null, the source bytes
			// are copied into the file and the file is decoded again.
			File f = fileCache.getFile(selectedImagePath);

			loadedBitmap = ImageUtils.decodeFile(f);

			if (loadedBitmap != null) {
				memoryCache.put(selectedImagePath, loadedBitmap);
				return loadedBitmap;
			} else {
				try {
					// Copies the raw source bytes into the cache file, so later calls with the
					// same path can decode straight from it.
					FileInputStream inStream = new FileInputStream(selectedImagePath);
					OutputStream osm = new FileOutputStream(f);

					Utils.CopyStream(inStream, osm);
					inStream.close();
					osm.close();

					loadedBitmap = ImageUtils.decodeFile(f);

					if (loadedBitmap != null) {
						memoryCache.put(selectedImagePath, loadedBitmap);
						return loadedBitmap;
					}
				} catch (IOException e) {
					
					// On an I/O failure the trace is printed and control falls through to the
					// final null return.
					e.printStackTrace();
				}
			}

		}
		return null;
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotoView(Context context) {
		this(context, null);
	}
    /**
     * Sets bottomOffset and imageCount before any Img is built, because the Img constructor's
     * getMetrics reads both. The offset's absolute value is truncated, so -120.7f becomes 120.
     * Paths that load as null are skipped.
     */
    public void init(Context context, ArrayList<String> path_list, Float bottomOffset) {
        this.bottomOffset = (int) Math.abs(bottomOffset);
		this.context = context;
		Resources res = context.getResources();

        imageCount = path_list.size();

		for (int i = 0; i < imageCount; i++) {

			Bitmap loader = Bitmap_loader(path_list.get(i));

			if (loader != null) {

				// The Img constructor draws the loader into a new bordered bitmap. That is why the
				// loader can be recycled right after load.
				Img img = new Img(loader, res);
				mImages.add(img);
				// On this first load the image takes the slot at loadIndex and fits its size.
				img.load(res);

				loader.recycle();
			}

		}

	}

	/**
	 * Runs load again for every image. Each image recomputes the display metrics, keeps its place
	 * unless it is wholly outside the margin band, and gets a fresh random angle.
	 */
	public void loadImages(Context context) {
		Resources res = context.getResources();
		int n = mImages.size();
		for (int i = 0; i < n; i++)
			mImages.get(i).load(res);
	}

	public void setbackgorud(int id) {
		setBackgroundResource(id);
	}

	/**
	 * Drops every drawable. loadImages must run again before the next draw, because draw uses the
	 * drawable.
	 */
	public void unloadImages() {
		int n = mImages.size();
		for (int i = 0; i < n; i++)
			mImages.get(i).unload();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Images are drawn in list order, so the last image ends up on top. selectObject moves the
		// picked image to the end.
		int n = mImages.size();
		for (int i = 0; i < n; i++)
			mImages.get(i).draw(canvas);

	}


	public void trackballClicked() {
		// Steps the mode 1 to 2 to 0 and back to 1. Mode 2 allows separate X and Y scaling without
		// rotation, and mode 0 allows drag and uniform scale only. Mode 3 is never reached here.
		mUIMode = (mUIMode + 1) % 3;
		invalidate();
	}

	/** Pass touch events to the MT controller */
	public boolean onTouchEvent(MotionEvent event) {
		return multiTouchController.onTouchEvent(event);
	}
	/** Get the image that is under the single-touch point, or null if no image is under the point */
	public Img getDraggableObjectAtPoint(MultiTouchController.PointInfo pt) {
		float x = pt.getX();
		float y = pt.getY();
		int n = mImages.size();
		// Searches from the end so the topmost image wins. The test uses each image's unrotated
		// bounding box.
		for (int i = n - 1; i >= 0; i--) {
			Img im = mImages.get(i);
			if (im.containsPoint(x, y))
				return im;
		}
		return null;
	}
	/** Select an object for dragging; a non-null image is brought to the front and remembered. */
	public void selectObject(Img img, MultiTouchController.PointInfo touchPoint) {
		// The touch point is recorded and the view redrawn even for null, meaning no image was
		// hit. In that case Imgtemp keeps the previous selection.
		currTouchPoint.set(touchPoint);
		if (img != null) {
			// Removing and re-adding puts the image last in the list, which brings it to the
			// front.
			mImages.remove(img);
			mImages.add(img);
			Imgtemp = img;
		}
        
		invalidate();
	}

	public float randomInRange(Float min, Float max) {
		// Maps nextDouble in [0,1) linearly onto [min, max). For min -0.5 and max 0.5, a draw of
		// 0.25 gives -0.25 radians.
		float range = max - min;
		float scaled = (float) (random.nextDouble() * range);
		return scaled + min;
	}

	/** Get the current position and scale of the given image. */
	public void getPositionAndScale(Img img, MultiTouchController.PositionAndScale objPosAndScaleOut) {
		// With the anisotropic bit clear, uniform scaling is enabled and the single scale is the
		// mean of the two axes, so scaleX 1.2 and scaleY 0.8 report 1.0. Rotation is enabled only
		// when bit 1 is set.
		objPosAndScaleOut.set(img.getCenterX(), img.getCenterY(),
				(mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0, (img.getScaleX() + img.getScaleY()) / 2,
				(mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0, img.getScaleX(), img.getScaleY(),
				(mUIMode & UI_MODE_ROTATE) != 0, img.getAngle());
	}

	/** Set the position and scale of the dragged/stretched image. 
	 * @return true if the changes were accepted, false if they were ignored.
	 * */
	public boolean setPositionAndScale(Img img, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
		currTouchPoint.set(touchPoint);
		// A rejected move leaves the image unchanged and skips the redraw.
		boolean ok = img.setPos(newImgPosAndScale);
		if (ok)
			invalidate();

		return ok;
	}


	/**
	 * Returns a new bitmap that is 2*borderSize larger in each dimension: 400x300 with border 3
	 * becomes 406x306. It is filled white, then the source is drawn at the border offset.
	 */
	private Bitmap addWhiteBorder(Bitmap bmp, int borderSize) {
		Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
		Canvas canvas = new Canvas(bmpWithBorder);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bmp, borderSize, borderSize, null);
		return bmpWithBorder;
	}

	public void setBitmap(Bitmap bitmap) {
		
		// Needs an earlier selection and init, for Imgtemp and context. Only the drawable changes.
		// The image's size and bounds stay the same, so draw stretches the new bitmap into the old
		// rectangle.
		Imgtemp.setbitmap(new BitmapDrawable(context.getResources(), bitmap));

		invalidate();
	}

	public void setback(int id) {

		setBackgroundResource(id);

	}

	public Img getImg() {
		return Imgtemp;

	}

	public class Img {
		/**
		 * Pixel band each edge must reach into. A placement is rejected if the image's box ends
		 * before 100 px from the left or top, or starts past 100 px from the right or bottom.
		 */
		private static final float SCREEN_MARGIN = 100;

		private Drawable drawable;
		private Bitmap bitmap;
		private int width, height;
		private float centerX, centerY;
		private float scaleX, scaleY;
		private float angle;
		private float minX, maxX, minY, maxY;
		/**
		 * True until the first load, which takes a layout slot. Later loads keep the current place
		 * instead.
		 */
		private boolean firstLoad;
		private int displayWidth, displayHeight;

		public Img(Bitmap bitmap, Resources res) {
			this.bitmap = addWhiteBorder(bitmap, 3);
			this.firstLoad = true;
			getMetrics(res);
		}

		private void getMetrics(Resources res) {
			DisplayMetrics metrics = res.getDisplayMetrics();

			// The width is the longer screen side in landscape and the shorter side otherwise, and
			// the height is the other side. This holds whatever order DisplayMetrics reports them
			// in.
			displayWidth = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(metrics.widthPixels, metrics.heightPixels) : Math
					.min(metrics.widthPixels, metrics.heightPixels);
			width_haf = displayWidth / 2;
			width_third = displayWidth / 3;
			displayHeight = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.min(metrics.widthPixels, metrics.heightPixels) : Math
					.max(metrics.widthPixels, metrics.heightPixels);
            displayHeight -= bottomOffset;
			height_haf = displayHeight / 2;
			height_third = displayHeight / 3;			

			centerXs = new ArrayList<Float>();
			centerYs = new ArrayList<Float>();
			scales = new ArrayList<Float>();
			
			// Slots are listed in the order images take them. With 1080x1800, the 7 to 9 cases use
			// centers x 180, 540, 900 and y 300, 900, 1500, with scale max(360, 600) = 600. Case 3
			// places two images on the top halves and one in the bottom middle third. Case 8 fills
			// the middle row's center, then its left, leaving the right empty. Case 9 fills the
			// middle row center, right, then left.
			switch (imageCount) {
			case 1:

				centerXs.add((float) width_haf);
				centerYs.add((float) height_haf);
				// A single image is sized so its longer side equals the longer display side.
				scales.add((float) Math.max(displayWidth, displayHeight));

				break;

			case 2:
				centerXs.add((float) width_haf / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				centerXs.add((float) width_haf + width_haf / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				break;
			case 3:
				centerXs.add((float) width_haf / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				centerXs.add((float) width_haf + width_haf / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				break;
			case 4:
				centerXs.add((float) width_haf / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				centerXs.add((float) width_haf + width_haf / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				centerXs.add((float) width_haf / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				centerXs.add((float) width_haf + width_haf / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				break;
			case 5:
				centerXs.add((float) width_haf / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				centerXs.add((float) width_haf + width_haf / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_haf, height_haf));

				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_third, height_haf));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_third, height_haf));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_third, height_haf));

				break;
			case 6:
				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_third, height_haf));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_third, height_haf));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_haf / 2);
				scales.add((float) Math.max(width_third, height_haf));

				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_third, height_haf));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_third, height_haf));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_haf + height_haf / 2);
				scales.add((float) Math.max(width_third, height_haf));

				break;
			case 7:
				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_third + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_third * 2 + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_third * 2 + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_third * 2 + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				break;
			case 8:
				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_third + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_third + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_third * 2 + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_third * 2 + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_third * 2 + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				break;
			case 9:
				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_third + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_third + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_third + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third / 2);
				centerYs.add((float) height_third * 2 + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third + width_third / 2);
				centerYs.add((float) height_third * 2 + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				centerXs.add((float) width_third * 2 + width_third / 2);
				centerYs.add((float) height_third * 2 + height_third / 2);
				scales.add((float) Math.max(width_third, height_third));

				break;

			// Other counts add no slots.
			default: 
				
				break;
			}   
		}  

		/**
		 * Recomputes the metrics first, because the shared slot lists and display size may have
		 * changed since construction.
		 */
		public void load(Resources res) {
			getMetrics(res);
			drawable = new BitmapDrawable(res, bitmap);
			width = drawable.getIntrinsicWidth();
			height = drawable.getIntrinsicHeight();
			float x, y;
			float sx, sy;
			if (firstLoad) {
				x = centerXs.get(loadIndex);
				y = centerYs.get(loadIndex);
				// Uniform scale that fits the longer side to the slot size. For slot 600 and a
				// 406x306 image, both scales are 600/406, about 1.478.
				sx = sy = scales.get(loadIndex) / Math.max(width, height);
				loadIndex++;
				firstLoad = false;
			} else {
				x = centerX;
				y = centerY;
				sx = scaleX;
				sy = scaleY;
				// The bounds from the previous setPos are checked against the freshly computed
				// display size. An image wholly outside the margin band has its center pulled to
				// 100 px from that edge.
				if (maxX < SCREEN_MARGIN)
					x = SCREEN_MARGIN;
				else if (minX > displayWidth - SCREEN_MARGIN)
					x = displayWidth - SCREEN_MARGIN;

				if (maxY < SCREEN_MARGIN)
					y = SCREEN_MARGIN;
				else if (minY > displayHeight - SCREEN_MARGIN)
					y = displayHeight - SCREEN_MARGIN;
			}

			// A new random tilt between -0.5 and 0.5 radians is applied on every load. If setPos
			// rejects the placement, the fields keep their earlier values.
			setPos(x, y, sx, sy, randomInRange(-0.5f, 0.5f));
		}

		public void unload() {
			drawable = null;
		}

		public boolean setPos(MultiTouchController.PositionAndScale newImgPosAndScale) {
			// In uniform mode the controller's single scale is used for both axes.
			return setPos(newImgPosAndScale.getXOff(), newImgPosAndScale.getYOff(),
					(mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ? newImgPosAndScale.getScaleX() : newImgPosAndScale.getScale(),
					(mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ? newImgPosAndScale.getScaleY() : newImgPosAndScale.getScale(),
					newImgPosAndScale.getAngle());
			
		}


		private boolean setPos(float centerX, float centerY, float scaleX, float scaleY, float angle) {
			// width / 2 is integer division before scaling, so a width of 407 counts as 203. For
			// width 406, scaleX 1.5 and center 540, ws is 304.5, giving minX 235.5 and maxX 844.5.
			// The bounds ignore rotation.
			float ws = (float) (width / 2) * scaleX;
			float hs = (float) (height / 2) * scaleY;
			float newMinX = centerX - ws, newMinY = centerY - hs, newMaxX = centerX + ws, newMaxY = centerY + hs;
			// Accepted unless the new box lies entirely outside the band SCREEN_MARGIN px inside
			// the display edges.
			boolean ok = (!(newMinX > displayWidth - SCREEN_MARGIN || newMaxX < SCREEN_MARGIN || newMinY > displayHeight - SCREEN_MARGIN || newMaxY < SCREEN_MARGIN));
			if (ok) {
				this.centerX = centerX;
				this.centerY = centerY;
				this.scaleX = scaleX;
				this.scaleY = scaleY;
				this.angle = angle;
				minX = newMinX;
				minY = newMinY;
				maxX = newMaxX;
				maxY = newMaxY;
			}
		
			return ok;
		}


		public boolean containsPoint(float scrnX, float scrnY) {
			// Tests the unrotated bounding box, so the corners a rotated image sweeps out are
			// judged by that box.
			return scrnX >= minX && scrnX <= maxX && scrnY >= minY && scrnY <= maxY;
		}

		public void draw(Canvas canvas) {

			canvas.save();
			// The center of the stored bounds, used as the pivot so rotation turns the image in
			// place.
			float dx = (maxX + minX) / 2;
			float dy = (maxY + minY) / 2;
			// The bounds are truncated to whole pixels for the drawable.
			drawable.setBounds((int) minX, (int) minY, (int) maxX, (int) maxY);

			canvas.translate(dx, dy);
			// The angle is kept in radians and converted here: 0.5 rad is about 28.6 degrees.
			canvas.rotate((angle * 180.0f) / (float) Math.PI);
			canvas.translate(-dx, -dy);

			drawable.draw(canvas);
			canvas.restore();

		}

		public Drawable getDrawable() { 
			return drawable;
		}

		public Bitmap getbitmap() {
			return bitmap;
		}

		/**
		 * Replaces only the drawable, not the bitmap field. The next load rebuilds the drawable
		 * from that field and discards this one.
		 */
		public void setbitmap(Drawable drawable) {
			this.drawable = drawable;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public float getCenterX() {
			return centerX;
		}

		public float getCenterY() {
			return centerY;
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

		public float getMinX() {
			return minX;
		}

		public float getMaxX() {
			return maxX;
		}

		public float getMinY() {
			return minY;
		}

		public float getMaxY() {
			return maxY;
		}
	}

	@Override
	public boolean pointInObjectGrabArea(MultiTouchController.PointInfo touchPoint, Img obj) {
		// Returns false for every point and image.
		return false;
	}

}
