/*
 * Synchronises a wave image with the new (V2) guide gesture view during an animation. On every
 * frame the wave's centre is taken from the guide's from/to coordinates and its radius from the
 * guide's min/max radius; the wave is made invisible once the animation passes its last stretch.
 */
package com.belrenor.adview;

import android.animation.ValueAnimator;
import android.view.View;

import com.belrenor.sdk.basead.ui.GuideToClickV2View;
import com.belrenor.sdk.basead.ui.WaveAnimImageView;

import support.helper.MathHelper;

/**
 * 新版的手势引导View和Wave同步对齐类，new version guide gesture view and wave view synchronizer
 */
public final class GuideV2WaveUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final GuideToClickV2View guideView;
    public final WaveAnimImageView waveView;

    public GuideV2WaveUpdater(GuideToClickV2View guideV2View, WaveAnimImageView waveImageView) {
        this.guideView = guideV2View;
        this.waveView = waveImageView;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // Above 10/14 (about 0.714) the wave is hidden. Otherwise the value is stretched to 0..1,
        // so 0.5 becomes 0.7. The cast expects a Float animated value.
        if (progress > 10f / 14) {
            waveView.setVisibility(View.INVISIBLE);
        } else {
            progress /= 10f / 14;

            float x = MathHelper.interpolate(guideView.toX, guideView.fromX, progress, guideView.fromX);
            float y = MathHelper.interpolate(guideView.toY, guideView.fromY, progress, guideView.fromY);
            float r;
            // During the first 20% the radius drops from maxRadius to minRadius, then rises
            // linearly back. With min 10 and max 30, progress 0.05 gives 25 and 0.8 gives 25.
            if (progress < 0.2) {
                r = (float) (guideView.minRadius + (guideView.maxRadius - guideView.minRadius) *(
                        1.0 - 1.0f * progress / 0.2));
            } else {
                r = (float) (guideView.minRadius + (guideView.maxRadius - guideView.minRadius) * (
                        (progress-0.2)*1.0/0.8));
            }
            // The wave is updated only while the guide is visible. Throwables from the wave view
            // are caught and dropped.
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
