/*
 * Plays an animated GIF resource with android.graphics.Movie, scaled to the measured size and
 * centered in the view. Construction reads the GIF resource id and the starting paused flag from
 * styled attributes and decodes the movie. onMeasure derives scaleX/scaleY and the scaled size,
 * onLayout turns that size into centering offsets, and onDraw picks the frame from elapsed uptime
 * and draws it. While the view is playing and visible, each draw schedules the next one, so the
 * animation runs as a redraw loop. When no movie was decoded, a placeholder bitmap is drawn into
 * destRect instead.
 */
package com.sdk.imp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sdk.api.AdSdk;
import com.sdk.api.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GifMovieView extends View implements View.OnTouchListener {
	/**
	 * When true, a touch-down freezes playback on the first frame; only onTouch reads it, and
	 * setClickStop registers that listener.
	 */
	private boolean clickStop;
	private int gifResId;
	private int movieHeight;
	/**
	 * Position inside the movie in milliseconds; updateMovieTime keeps it in the range 0 to
	 * duration minus one.
	 */
	private int movieTime = 0;
	private int movieWidth;
	/**
	 * Zero scales both axes to the measure spec; a nonzero value makes the height a multiple of
	 * the measured width (see onMeasure).
	 */
	private double widthStandard;
	
	private Context context;

	/**
	 * Uptime of the first played frame; 0 means playback has not started yet.
	 */
	private long startTime;
	
	private float scaleX;
	private float scaleY;
	
	/**
	 * Centering offsets in view pixels, computed in onLayout from the scaled movie size.
	 */
	private float offsetX;
	private float offsetY;
	
	//pause
	private volatile boolean paused = false;
	/**
	 * Gate for invalidateView: while false no redraw is scheduled, so the draw loop stops.
	 */
	private boolean visible = true;
	private Movie movie;
	/**
	 * Drawable resource shown when no movie is available; 0 means no placeholder.
	 */
	protected int placeholderResId = 0;
	protected Bitmap placeholderBitmap = null;
	protected Rect destRect = new Rect(0, 0, 0, 0);
	protected Paint paint = null;
	
	/**
	 * Uses the library's default style attribute for the three-argument constructor.
	 */
	public GifMovieView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, R.attr.gifMoviewViewStyle);
		this.context = context;
	}

	public GifMovieView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		this.context = context;
		this.initAttributes(context, attributeSet, defStyle);
	}
	
	public void setUseWidthStandard(double standard)
	{
		this.widthStandard = standard;
	}
	
	/**
	 * The canvas is scaled so the native-size frame fills the measured size. The offsets are in
	 * view pixels but applied in scaled coordinates, so they are divided by the scale, e.g. a 100
	 * px offset at scale 2 is drawn at 50.
	 */
	private void drawMovieFrame(Canvas canvas) {
		this.movie.setTime(this.movieTime);
		canvas.save();
		canvas.scale(scaleX, scaleY);
		
		this.movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
		canvas.restore();
	}

	private void initPaint(){
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Schedules the next onDraw. On API 16 and later it calls postInvalidateOnAnimation by
	 * reflection so the redraw lands on the next animation frame; if reflection fails, the error
	 * is logged and no redraw is scheduled. Older versions invalidate directly.
	 */
	private void invalidateView() {
		if (!visible) {
			return;
		} else if (Build.VERSION.SDK_INT >= 16) {
			Method method;
			try {
				method = View.class.getMethod("postInvalidateOnAnimation");
				try {
					method.invoke(this);
				} catch (IllegalArgumentException illegal) {

					Log.e("stacktrace_tag", "stackerror:", illegal);
				} catch (IllegalAccessException error) {

					Log.e("stacktrace_tag", "stackerror:", error);
				} catch (InvocationTargetException e) {
					Log.e("stacktrace_tag", "stackerror:", e);
				}

			} catch (NoSuchMethodException e1) {

				Log.e("stacktrace_tag", "stackerror:", e1);

			}
		} else {
			this.invalidate();
		}

	}

	private void initAttributes(Context context, AttributeSet attributeSet,
			int defStyle) {
		// Renders through a software layer instead of a hardware-accelerated one, so Movie draws
		// into a software canvas.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
		final TypedArray typedArray = context.obtainStyledAttributes(
				attributeSet, R.styleable.GifMoviewView, defStyle,
				R.style.Widget_GifMoviewView);
		
		// -1 marks a missing gif attribute; the movie then stays null and onDraw shows the
		// placeholder.
		this.gifResId = typedArray
				.getResourceId(R.styleable.GifMoviewView_gif, -1);
		this.paused = typedArray
				.getBoolean(R.styleable.GifMoviewView_paused, false);
		typedArray.recycle();
		
		if (gifResId != -1) {
			InputStream gifStream = getResources().openRawResource(this.gifResId);
			// The finally block closes the stream whether or not decoding succeeds.
			try {
				this.movie = Movie.decodeStream(gifStream);
			} finally {
				try {
					gifStream.close();
				} catch (IOException e) {
					Log.e("stacktrace_tag", "stackerror:", e);
				}
			}
		}
	}

	/**
	 * Elapsed uptime modulo the duration gives a looping position, e.g. start 1000, now 3500 and
	 * duration 1000 give 500. A duration of 0 is treated as 1000 ms, so the modulo never divides
	 * by zero.
	 */
	private void updateMovieTime() {
		long now = SystemClock.uptimeMillis();
		if (this.startTime == 0L) {
			this.startTime = now;
		}
		int duration = this.movie.duration();
		if (duration == 0) {
			duration = 1000;
		}
		this.movieTime = (int) ((now - this.startTime) % duration);
	}

	protected void onDraw(Canvas canvas) {
		if (this.movie != null) {
			// Only the playing branch schedules another draw; when paused, the current frame is
			// drawn once and the loop stops.
			if (!paused) {
				this.updateMovieTime();
				this.drawMovieFrame(canvas);
				this.invalidateView();
			} else {
				drawMovieFrame(canvas);
			}
		} else {
			// The placeholder is decoded once, on the first draw that needs it.
			if (this.placeholderBitmap == null && placeholderResId != 0)
				this.placeholderBitmap = BitmapFactory.decodeResource(AdSdk.getContext()
						.getResources(), placeholderResId);
			if (this.paint == null)
				this.initPaint();
			if (placeholderBitmap != null && paint != null)
				canvas.drawBitmap(placeholderBitmap, null, destRect, paint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Centers the scaled movie, e.g. a 600 px wide view and a 400 px scaled movie give offsetX
		// 100.
		this.offsetX = (getWidth() - movieWidth) / 2f;
		this.offsetY = (getHeight() - movieHeight) / 2f;
		visible = this.getVisibility() == View.VISIBLE;
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An UNSPECIFIED mode keeps scale 1 on that axis. Otherwise the scale maps the native size
		// onto the spec size, e.g. a 720 px spec and a 360 px movie give 2.
		if (this.movie != null) {
			int movieWidth = this.movie.width();
			int movieHeight = movie.height();
			float scaleH = 1f;
			float scaleW = 1f;

			int measureModeWidth = MeasureSpec.getMode(widthMeasureSpec);
			int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
			if (measureModeWidth != MeasureSpec.UNSPECIFIED) {
				scaleW = (float) measureWidth / (float) movieWidth;
			}

			int measureModeHeight = MeasureSpec
					.getMode(heightMeasureSpec);
			if (measureModeHeight != MeasureSpec.UNSPECIFIED) {
				int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
				scaleH = (float) measureHeight / (float) movieHeight;
			}
			// In width-standard mode the target height is widthStandard times the measured width,
			// so 0.5, a 1000 px width and a 250 px movie height give scaleY 2 and a 500 px height.
			if (widthStandard != 0)
			{
				scaleX = scaleW;
				scaleY = (float) (widthStandard * measureWidth / movieHeight);
			}
			else
			{
				scaleY = scaleH;
				scaleX = scaleW;
			}
			

			// The measured size is the scaled movie size truncated to whole pixels; onLayout
			// centers the movie using these values.
			this.movieWidth = (int) (movieWidth * scaleX);
			this.movieHeight = (int) (movieHeight * scaleY);
			setMeasuredDimension(this.movieWidth, this.movieHeight);
		} else {
			// Without a movie, the placeholder rectangle covers the full spec sizes.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			this.destRect.set(0, 0, width, height);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Pauses and rewinds to the first frame. Returning false lets the view's own touch
		// handling still run.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (clickStop) {
				paused = true;
				movieTime = 0;
			}
		}
		return false;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Becoming visible restarts the draw loop through invalidateView.
		this.visible = visibility == View.VISIBLE;
		this.invalidateView();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		
		this.visible = visibility == View.VISIBLE;
		this.invalidateView();
	}

	/**
	 * Registers this view as its own touch listener, replacing any listener set earlier.
	 */
	public void setClickStop(boolean clickStop) {
		this.clickStop = clickStop;
		this.setOnTouchListener(this);
	}

	public void setVisibility(int visiable) {
		super.setVisibility(visiable);
	}
}
