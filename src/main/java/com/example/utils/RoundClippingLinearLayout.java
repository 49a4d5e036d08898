package com.example.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundClippingLinearLayout extends RelativeLayout
{
	    /**
	     * The corner radius, in pixels.
	     */
	    public int mCornerRadius ;

	    BitmapShader shader;

	    private RectF bounds ;
	    private RectF borderBounds ;
	    Paint paint,paintborder;
	    Bitmap bitmap =null;

		public RoundClippingLinearLayout(Context context)
		{
			super(context);
			onInit();
			
		}
		
		public RoundClippingLinearLayout(Context context, AttributeSet attrs)
		{
			super(context, attrs);
			onInit();
		}
		  
		public RoundClippingLinearLayout(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs);
			onInit();
		}

	    /**
	     * Lets the layout draw itself; a ViewGroup skips its own drawing by default.
	     */
	    protected void onInit() {
	        paint = new Paint();
			   paintborder = new Paint();
	 
			setWillNotDraw(false);
	    }
	    
	    /**
	     * Takes effect on the next draw, since no redraw is requested here. mCornerRadius is 0
	     * until set, giving square corners.
	     */
	    public void raioud(int reddi)
	    {
	    	this.mCornerRadius=reddi;
	    }

	    @Override
	    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	        super.onSizeChanged(w, h, oldw, oldh);
	        // The offscreen bitmap is rebuilt only for a new positive size, so it matches the
	        // view's bounds. RGB_565 has no alpha, so children are composited onto opaque pixels.
	        if((w != oldw || h != oldh) && w > 0 && h > 0){

				    bounds = new RectF(0, 0, w, h);
					borderBounds = new RectF(0, 0, w, h);
				bitmap = Bitmap.createBitmap((int) bounds.width(),(int) bounds.height(), Bitmap.Config.RGB_565);

			
	        }
	    }

	    // Children are drawn into an offscreen bitmap, which is then painted as a rounded rectangle.
	    @SuppressLint("NewApi")
		@Override
	    protected void dispatchDraw(Canvas canvas) {
	        // onSizeChanged must have run first, because bitmap starts null. It is cleared first so
	        // that no earlier frame shows where children no longer draw. The shader clamps at the
	        // edges. With a shader set, the paint's color supplies only alpha, which cyan keeps at
	        // full.
	        bitmap.eraseColor(Color.TRANSPARENT);
	        Canvas c = new Canvas(bitmap);
	        super.dispatchDraw(c);
	        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
	                Shader.TileMode.CLAMP);
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
	        paint.setColor(Color.CYAN);
	        paint.setShader(shader);
				paintborder.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				paintborder.setColor(Color.TRANSPARENT);
				paintborder.setStyle(Paint.Style.STROKE);
				paintborder.setStrokeWidth(20);
	        canvas.drawRoundRect(bounds, this.mCornerRadius, this.mCornerRadius, paint);
				canvas.drawRoundRect(borderBounds, this.mCornerRadius, this.mCornerRadius, paintborder);
	    }
		
		
		
}
