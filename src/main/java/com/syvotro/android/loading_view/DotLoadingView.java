/*
 * Draws twelve dots in a ring and pulses each one's size in turn as a loading indicator. One
 * repeating animator per dot writes a scale into a shared array and invalidates the view, and
 * onDraw reads that array to size the circles. Animation starts when the view is attached to a
 * window and stops on detach, and the LoadingView methods stop or restart it on demand.
 */
package com.syvotro.android.loading_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

public class DotLoadingView extends View implements LoadingView {

    private static final long DEFAULT_DURATION = 1200;

    private Paint paint;

    /**
     * Dot diameter as a fraction of the smaller view side; the position tables use the same
     * 128-unit grid.
     */
    private float dotWidthRatio = 10f / 128f;

    /**
     * Top-left corners of each dot's box on the 128-unit grid, in drawing order; adding half a dot
     * (5 units) gives centres on a ring about 47 units from the middle, e.g. dot 0 is centred at
     * (105, 87).
     */
    private float[] dotYRelativePosition = new float[]{82f/128f, 100f/128f, 106f/128f, 100f/128f, 82f/128f, 58f/128f, 36f/128f, 18f/128f, 12f/128f, 18f/128f, 36f/128f, 58f/128f};
    private float[] dotXRelativePosition = new float[]{100f/128f, 82f/128f, 58f/128f, 36f/128f, 18f/128f, 12f/128f, 18f/128f, 36f/128f, 58f/128f, 82f/128f, 100f/128f, 106f/128f};
    private ValueAnimator[] dotAnimators = new ValueAnimator[12];

    /**
     * Current scale per dot, written by the animators and read in onDraw; every entry starts at 1,
     * so dots draw at full size before any animation.
     */
    private float[] dotScales = new float[]{1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};

    public DotLoadingView(Context context) {
        super(context);
        init(context);
    }

    public DotLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DotLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.loading_view_default_color));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                System.out.println("onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                System.out.println("onViewDetachedFromWindow");
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoadingAnimation();
        System.out.println("onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        System.out.println("onDetachedFromWindow");
        stopLoadingAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layoutWidth = getWidth();
        int layoutHeight = getHeight();

        // Holds the side of the square drawing area, the smaller view dimension, which leftPx and
        // topPx centre; e.g. a 256x128 view gives side 128, leftPx 64, topPx 0, dot diameter 10
        // and dot 0 centred at (169, 87).
        int minRadius = Math.min(layoutWidth, layoutHeight);

        float leftPx = layoutWidth / 2f - minRadius / 2f;
        float topPx = layoutHeight / 2f - minRadius / 2f;
        float dotDiameter = dotWidthRatio * minRadius;
        float dotRadius = dotDiameter / 2;

        for (int i = 0; i < 12; i++) {
            float dotCenterX = dotXRelativePosition[i] * minRadius + dotRadius + leftPx;
            float dotCenterY = dotYRelativePosition[i] * minRadius + dotRadius + topPx;
            // Scaling only the drawn size keeps each dot centred on its fixed ring position.
            float diameter = dotDiameter * dotScales[i];
            canvas.drawCircle(dotCenterX, dotCenterY, diameter / 2, paint);
        }
    }

    private void startLoadingAnimation() {
        // Stopping first resets any running animators before they start again, as when
        // startLoading is called while the view is attached.
        stopLoadingAnimation();
        for (int i = 0; i < dotAnimators.length; i++) {
            ValueAnimator valueAnimator = dotAnimators[i];
            // Animators are built once and reused on later starts, so each dot keeps its delay and
            // listener.
            if (valueAnimator == null) {
                // The five keyframes are evenly spaced, so with linear timing a dot holds scale 1
                // for 300 ms, grows to 1.5 at 600 ms and is back to 1 by 900 ms.
                valueAnimator = ValueAnimator.ofFloat(1f, 1f, 1.5f, 1f, 1f);
                // Dot i waits i/12 of a cycle, e.g. dot 5 waits 500 ms, so the pulse travels
                // around the ring; the delay applies only before the first run, so the offsets
                // carry through every repeat.
                valueAnimator.setStartDelay((long) ((i / (float) dotAnimators.length) * DEFAULT_DURATION));
                valueAnimator.setDuration(DEFAULT_DURATION);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setRepeatMode(ValueAnimator.RESTART);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(new ScaleValueListener(i, this));
                dotAnimators[i] = valueAnimator;
            }
        }
        for (ValueAnimator dotAnimator : dotAnimators) {
            dotAnimator.start();
        }
    }

    private void stopLoadingAnimation() {
        for (int i = 0; i < dotAnimators.length; i++) {
            ValueAnimator valueAnimator = dotAnimators[i];
            // Skips slots not yet filled, as when stop runs before the first start.
            if (valueAnimator != null) {
                valueAnimator.cancel();
                valueAnimator.end();
            }
        }
    }

    /**
     * Static class holding the view and a dot index, so each animator's values reach only its own
     * dot.
     */
    private static class ScaleValueListener implements ValueAnimator.AnimatorUpdateListener {
        private int index;
        private DotLoadingView view;

        public ScaleValueListener(int index, DotLoadingView view) {
            this.index = index;
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Float value = (Float) valueAnimator.getAnimatedValue();
            view.updateScaleOfDot(value, index);
        }
    }

    private void updateScaleOfDot(float value, int index) {
        dotScales[index] = value;
        invalidate();
    }

    @Override
    public void stopLoading() {
        stopLoadingAnimation();
    }

    @Override
    public void startLoading() {
        startLoadingAnimation();
    }
}
