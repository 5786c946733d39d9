/*
 * Draws a Movie decoded from a stream, looping it by elapsed uptime and scaling it to fit the
 * view. It redraws continuously while a movie is set. Setting a bitmap clears the movie, so the
 * view falls back to normal ImageView drawing.
 */
package com.sdk.imp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * An ImageView that also plays an animated GIF given as a stream.
 */
public class GifImageView extends ImageView {

    /**
     * Null when no GIF is set or decoding failed, and then onDraw acts as a plain ImageView.
     */
    private Movie movie;
    /**
     * 0 means playback has not started, and the first frame drawn records the start time.
     */
    private long movieStart;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImage(InputStream stream) {
        movie = Movie.decodeStream(stream);
        movieStart = 0;
        // Software layer, because Movie is drawn through software rendering.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        invalidate();
    }

    @Override
    public void setImageBitmap(android.graphics.Bitmap bm) {
        // Dropping the movie makes onDraw show the new bitmap instead.
        movie = null;
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A missing movie or one with zero width or height falls back to the normal image.
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A movie that reports no duration loops every 1000 ms.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        // The time within the loop: 2500 ms elapsed with a 1000 ms duration shows the frame at 500
        // ms.
        movie.setTime((int) ((now - movieStart) % duration));
        // The movie fits inside the view without distortion: a 300x200 view and a 100x100 GIF give
        // min(3, 2) = 2.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Asks for the next frame right away, so the animation keeps redrawing for as long as a
        // movie is set.
        invalidate();
    }
}
