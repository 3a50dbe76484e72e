/*
 * Draws eight dots along a circle and spins each one a full turn with ease-in, ease-out timing so
 * the dots bunch and spread as they travel. One repeating animator per dot writes an angle offset
 * into a shared array and invalidates the view, and onDraw adds that offset to the dot's fixed
 * start angle. Animation runs while the view is attached to a window and can also be stopped or
 * restarted through the LoadingView methods.
 */
package com.syvotro.android.loading_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

public class DotRotateLoadingView extends View implements LoadingView {

    /**
     * Milliseconds added to each dot's start delay: dot i waits (i + 1) * 36 ms, from 36 ms for
     * dot 0 to 288 ms for dot 7.
     */
    public static final double DELAY_STEP = 36;

    private static final double START_ANGLE = 135;
    private static final double END_ANGLE = 45;

    private static final double ANGLE_STEP = (END_ANGLE - START_ANGLE) / 7;

    private static final long DEFAULT_DURATION = 1200;
    private Paint paint;

    /**
     * Start angles in degrees, 90/7 apart from 135 (upper left) to 225 (lower left), so the dots
     * begin as an arc on the left side.
     */
    private double[] dotStartAngle = new double[]{135.0, 147.85714285714286, 160.71428571428572, 173.57142857142856, 186.42857142857144, 199.28571428571428, 212.14285714285714, 225.0};
    private ValueAnimator[] dotAnimators = new ValueAnimator[8];
    /**
     * Current angle offset per dot in degrees, moving from 0 to -360, read by onDraw through the
     * dot index.
     */
    private float[] dotAngleChanges = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private float dotWidthRatio = 10f / 128f;

    public DotRotateLoadingView(Context context) {
        super(context);
        init(context);
    }

    public DotRotateLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotRotateLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DotRotateLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

        int minContain = Math.min(layoutWidth, layoutHeight);
        // The circle radius leaves half a dot of margin so dots stay inside the square; e.g. a
        // 128-pixel side gives dot diameter 10 and radius 59, so a dot's outer edge reaches 64.
        float radius = (minContain - dotWidthRatio * minContain) / 2;

        // leftPx and topPx move the circle's origin so its centre lands on the view centre.
        float leftPx = layoutWidth / 2f - radius;
        float topPx = layoutHeight / 2f - radius;
        float dotDiameter = dotWidthRatio * minContain;
        float dotRadius = dotDiameter / 2;

        for (int i = 0; i < 8; i++) {
            double angle = dotStartAngle[i] + dotAngleChanges[i];
            double radian = Math.toRadians(angle);
            // Screen y grows downward, so the sine is subtracted; at 135 degrees with radius 59
            // the dot sits near (17.3, 17.3), the upper left of the circle.
            double x = radius * Math.cos(radian) + radius;
            double y = radius - radius * Math.sin(radian);
            canvas.drawCircle((float) x + leftPx, (float) y + topPx, dotRadius, paint);
        }
    }

    private void startLoadingAnimation() {
        stopLoadingAnimation();
        for (int i = 0; i < dotAnimators.length; i++) {
            ValueAnimator valueAnimator = dotAnimators[i];
            if (valueAnimator == null) {
                // A falling angle moves the dot clockwise on screen, one full turn per 1200 ms
                // cycle.
                valueAnimator = ValueAnimator.ofFloat(0, -360);
                // Different delays stagger the dots so the accelerate-decelerate timing spreads
                // them apart; the delay applies only before the first run.
                valueAnimator.setStartDelay((long) ((i + 1) * DELAY_STEP));
                valueAnimator.setDuration(DEFAULT_DURATION);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setRepeatMode(ValueAnimator.RESTART);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new AngleValueListener(i, this));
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

    private static class AngleValueListener implements ValueAnimator.AnimatorUpdateListener {
        private int index;
        private DotRotateLoadingView view;

        public AngleValueListener(int index, DotRotateLoadingView view) {
            this.index = index;
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Float value = (Float) valueAnimator.getAnimatedValue();
            // Passes this dot's angle; the receiving method stores it as the dot's angle offset.
            view.updateScaleOfDot(value, index);
        }
    }

    private void updateScaleOfDot(float value, int index) {
        dotAngleChanges[index] = value;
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
