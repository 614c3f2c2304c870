/*
 * Keeps a wave image aligned with the version 1 guide gesture view while an animator runs. Each
 * frame derives the wave's centre from the guide's from/to points and its radius from the guide's
 * min/max radius, and the wave is hidden for the last part of the animation.
 */
package com.belrenor.adview;

import android.animation.ValueAnimator;
import android.view.View;

import com.belrenor.sdk.basead.ui.GuideToClickView;
import com.belrenor.sdk.basead.ui.WaveAnimImageView;

import support.helper.MathHelper;

/**
 * version 1 guide gesture view and wave view synchronizer
 */
public final class GuideV1WaveUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final GuideToClickView guideView;
    public final WaveAnimImageView waveView;

    public GuideV1WaveUpdater(GuideToClickView guideView, WaveAnimImageView waveView) {
        this.guideView = guideView;
        this.waveView = waveView;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // Values above 10/14 (about 0.714) hide the wave. Lower values are rescaled to 0..1; for
        // example, 0.357 becomes 0.5. The cast requires the animated value to be a Float.
        if (progress > 10f / 14) {
            waveView.setVisibility(View.INVISIBLE);
        } else {
            progress /= 10f / 14;
            float x = MathHelper.interpolate(guideView.toX, guideView.fromX, progress, guideView.fromX);
            float y = MathHelper.interpolate(guideView.toY, guideView.fromY, progress, guideView.fromY);
            float r;
            // The radius shrinks from maxRadius to minRadius over the first 20% and then grows
            // back. With min 10 and max 30, progress 0.1 gives 20, and 0.6 also gives 20.
            if (progress < 0.2) {
                r = (float) (guideView.minRadius + (guideView.maxRadius - guideView.minRadius) *(
                        1.0 - 1.0f * progress / 0.2));
            } else {
                r = (float) (guideView.minRadius + (guideView.maxRadius - guideView.minRadius) * (
                        (progress-0.2)*1.0/0.8));
            }
            // Parameters are applied only while the guide is visible. Any throwable from the wave
            // view is swallowed, so it never escapes the frame update.
            try {
                if (guideView.getVisibility() == View.VISIBLE) {
                    waveView.setWaveAnimParams(new WaveAnimParams(x, y, r));
                    if (waveView.getVisibility() != View.VISIBLE) {
                        waveView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Throwable th) {}
        }
    }
}
