// Stand-in for SVGAPlayer's SVGAImageView (com.github.yyued:SVGAPlayer-Android is not served by any
// registry, and it renders SVGA vector animations that cannot be had here). A plain ImageView: when
// an image is set on it (the app loads it with Glide) it plays it `loops` times (0: without end),
// each loop lasting LOOP_DURATION_MS, starting the drawable if it is Animatable. The callback gets
// onStep per frame, onRepeat between loops and onFinished at the end; stopping early (a new image,
// detaching from the window) ends the play with onFinished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private static final long LOOP_DURATION_MS = 3000;
    private static final int FRAMES_PER_LOOP = 30;

    private int loops;
    private SVGACallback callback;
    private boolean playing;
    private int frame;
    private final Runnable nextFrame = this::onNextFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        stopPlaying();
        super.setImageDrawable(drawable);
        if (drawable != null) {
            startPlaying(drawable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlaying();
        super.onDetachedFromWindow();
    }

    private void startPlaying(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        playing = true;
        frame = 0;
        postDelayed(nextFrame, LOOP_DURATION_MS / FRAMES_PER_LOOP);
    }

    private void onNextFrame() {
        if (!playing) {
            return;
        }
        frame++;
        int frameInLoop = (frame - 1) % FRAMES_PER_LOOP + 1;
        if (callback != null) {
            callback.onStep(frameInLoop, frameInLoop / (double) FRAMES_PER_LOOP);
        }
        if (frameInLoop == FRAMES_PER_LOOP) {
            int loopsDone = frame / FRAMES_PER_LOOP;
            if (loops > 0 && loopsDone >= loops) {
                stopPlaying();
                return;
            }
            if (callback != null) {
                callback.onRepeat();
            }
        }
        postDelayed(nextFrame, LOOP_DURATION_MS / FRAMES_PER_LOOP);
    }

    private void stopPlaying() {
        if (!playing) {
            return;
        }
        playing = false;
        removeCallbacks(nextFrame);
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        if (callback != null) {
            callback.onFinished();
        }
    }
}
