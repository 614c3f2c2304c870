/*
 * Draws a tap hint: two wave rings that expand and fade behind an icon that pulses without end.
 * init must be called before the view is attached, because it inflates the layout and looks up the
 * views and animators that onAttachedToWindow starts and onDetachedFromWindow stops. Each ring has
 * its own 0-to-1 ValueAnimator, and startAnim turns every tick into ring parameters that are
 * passed to WaveAnimImageView. The second ring runs 800ms behind the first.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.brilano.sdk.core.common.util.ResourceUtils;

import evbelor.vfito.InterpolationUtil;

public class SimpleGuideToClickView extends RelativeLayout {

    /**
     * The two ring views from the inflated layout, driven by animatorA and animatorB.
     */
    WaveAnimImageView waveViewA;
    WaveAnimImageView waveViewB;
    ImageView clickIcon;

    /**
     * Two looping 0-to-1 animators, one for each ring.
     */
    ValueAnimator animatorA;
    ValueAnimator animatorB;
    ScaleAnimation clickScaleAnim;

    /**
     * Ring alpha endpoints and the two pairs of interpolation bounds. The "X" pair becomes the
     * ring radius and the "Y" pair becomes its stroke width.
     */
    float startAlpha;
    float endAlpha;
    float startX;
    float startY;
    float endX;
    float endY;

    final int waveDurationMs = 1000;
    final int waveDelayMs = 200;
    /**
     * Equals 1000 / (1000 + 2 * 200), the share of each 1400ms cycle in which a ring is visible.
     */
    final float waveFraction = 0.71428573F;


    public SimpleGuideToClickView(Context context) {
        super(context);
    }

    public SimpleGuideToClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleGuideToClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Does nothing until init has found the icon, so attaching before init starts no animation.
     */
    private void startAnimations(){
        if (clickIcon != null) {
            startAnim(animatorA, waveViewA, 0);
            startAnim(animatorB, waveViewB, 800L);
            clickIcon.startAnimation(clickScaleAnim);
        }
    }
    /**
     * Listeners are removed before cancel, so no late update can touch a ring after detach.
     * startAnim adds them again on the next attach.
     */
    private void stopAnimations(){
        if(animatorA != null) {
            animatorA.removeAllListeners();
            animatorA.removeAllUpdateListeners();
            animatorA.cancel();
        }
        if(animatorB != null) {
            animatorB.removeAllListeners();
            animatorB.removeAllUpdateListeners();
            animatorB.cancel();
        }
        if (clickScaleAnim != null) {
            clickScaleAnim.cancel();
        }
    }

    /**
     * 加载布局并初始化波纹与点击动画
     */
    public void init(int layoutId,
                     int endY,
                     int endX,
                     int startY,
                     int startX){
        Context context = getContext();
        // Inflates straight into this view, so the id lookups below search the inflated children.
        LayoutInflater.from(context).inflate(layoutId, this);

        // The ring starts faint at 0.05, peaks at 0.8, then fades back to 0.05.
        this.startAlpha = 0.8f;
        this.endAlpha = 0.05f;
        this.endY = endY;
        this.startY = startY;
        this.endX = endX;
        this.startX = startX;

        waveViewA = findViewById(ResourceUtils.getIdByName(context, StringDecoder.d(32594), StringDecoder.d(745)));
        waveViewB = findViewById(ResourceUtils.getIdByName(context, StringDecoder.d(32595), StringDecoder.d(745)));
        // Both animators are only created here. startAnim sets their duration and repeat mode each
        // time it runs.
        animatorA = ValueAnimator.ofFloat(0, 1);
        animatorB = ValueAnimator.ofFloat(0, 1);

        clickIcon = findViewById(ResourceUtils.getIdByName(context, StringDecoder.d(6465), StringDecoder.d(745)));
        clickScaleAnim = new ScaleAnimation(
                1, 1.1f, 1, 1.1f
        );
        // The icon grows to 110% and back every 333ms, and with no pivot it scales from its
        // top-left corner.
        clickScaleAnim.setRepeatMode(Animation.REVERSE);
        clickScaleAnim.setRepeatCount(Animation.INFINITE);
        clickScaleAnim.setDuration(333);

        // Lets the rings and the pulsing icon draw past their own view bounds without being
        // clipped.
        setClipChildren(false);
    }

    /**
     * Animations start on attach, so a view that never reaches a window never runs them.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimations();
    }

    /**
     * Stops the endless animators, which would otherwise keep posting ring updates after the view
     * is gone.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimations();
    }

    /**
     * Each cycle lasts 1000 + 200 * 2 = 1400ms and restarts without end.
     */
    public void startAnim(ValueAnimator animator, WaveAnimImageView waveView, long startDelay) {
        if (animator != null) {
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(waveDurationMs + waveDelayMs * 2);
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float fraction = (float)valueAnimator.getAnimatedValue();
                    // For the last 400ms of each cycle, when the raw value is above 0.714, the
                    // ring is hidden.
                    if (fraction > waveFraction) {
                        waveView.setVisibility(INVISIBLE);
                        return;
                    }
                    // Rescales the visible part to 0..1. At 700ms the raw value is 0.5, which
                    // becomes 0.7.
                    fraction /= waveFraction;

                    // The two interpolated values are passed on as radius and stroke width, in
                    // that order.
                    float nowX = InterpolationUtil.interpolate(startX, endX, fraction, endX);
                    float nowY = InterpolationUtil.interpolate(startY, endY, fraction, endY);
                    float nowAlpha;
                    // The fade rises over the first 20% of the scaled fraction and falls over the
                    // rest. At 0.1 the alpha is 0.8 + 0.5 * (0.05 - 0.8) = 0.425, and at 0.6 it is
                    // 0.8 + 0.5 * (-0.75) = 0.425.
                    if (fraction < 0.2) {
                        nowAlpha = (float) (startAlpha + ((1.0 - 1f * fraction / 0.2) * (endAlpha - startAlpha)));
                    } else {
                        nowAlpha = (float) (startAlpha + (((fraction - 0.2) * 1f / 0.8) * (endAlpha - startAlpha)));
                    }

                    try {
                        // While this view is not visible, the update is skipped and the ring keeps
                        // its last parameters.
                        if (getVisibility() != VISIBLE) {
                            return;
                        }
                        waveView.setWaveAnimParams(new WaveAnimImageView.WaveParams(nowX, nowY, nowAlpha));
                        if (waveView.getVisibility() != VISIBLE) {
                            waveView.setVisibility(VISIBLE);
                        }
                    } catch (Throwable e) {
                    }
                }
            });
            // The delay only applies to the first run, so with a 1400ms period ring B stays 800ms
            // behind ring A.
            animator.setStartDelay(startDelay);
            animator.start();
        }
    }

}
