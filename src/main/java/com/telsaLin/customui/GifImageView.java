/*
 * Decodes a raw GIF resource into a Movie, sizes itself to the movie's pixel size and, on every
 * draw, shows the frame for the time elapsed since the first draw before asking to be drawn again,
 * so it animates in a loop. Until setGifImageResource is called it measures as a plain View and
 * draws nothing.
 */
package com.telsaLin.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * <h>GifImageView Class</h>
 * <p>
 * A view that plays the GIF resource that it is given, in a loop.
 * </p>
 */
public class GifImageView extends View {
    Movie movie;
    long movieStart;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImageResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        // Zero marks "not started", so the next onDraw restarts the new GIF from its first frame.
        movieStart = 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(movie.width(), movie.height());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // Example: with a 1000 ms duration and 2500 ms elapsed, the time is 500, halfway through
        // the third loop; a duration of 0 always shows time 0 and avoids a modulo by zero.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        movie.draw(canvas, 0, 0);
        // Invalidating from inside onDraw schedules the next draw, which keeps the animation
        // running.
        invalidate();
    }
}
