package com.bytedance.sdk.openadsdk.core.progress;

import android.content.Context;
import android.view.View;

import com.SigL360;
import com.bytedance.adsdk.ugeno.uym.cc;

public class ProgressWidget extends com.bytedance.adsdk.ugeno.feh.hkl {

    /**
     * These defaults match ProgressView's own, so an unset attribute draws the same as a bare
     * view.
     */
    private int progressColor = com.bytedance.adsdk.ugeno.uym.nb.nb(SigL360.d(35382));
    private int trackColor = com.bytedance.adsdk.ugeno.uym.nb.nb(SigL360.d(35383));
    private float strokeWidth;
    private float cornerRadius;
    private String style = SigL360.d(836);

    public ProgressWidget(Context context) {
        super(context);
        // The default width goes through the same cc.nb conversion as parsed widths.
        strokeWidth = cc.nb(feh_3, 1.0F);
    }

    @Override
    public View nb() {
        return createView();
    }

    @Override
    public void feh() {
        // Pushes every stored attribute into the view; bme_3 must be the ProgressView made by
        // createView.
        super.feh();
        ((ProgressView) bme_3).setStyle(style).setProgressColor(progressColor).setTrackColor(trackColor)
                .setCornerRadius(cornerRadius).setStrokeWidth(strokeWidth);
    }

    @Override
    public void nb(String name, String val) {
        super.nb(name, val);
        if (name.equals(SigL360.d(35414))) {
            strokeWidth = cc.nb(feh_3, com.bytedance.adsdk.ugeno.uym.hkl.nb(val, 1.0F));
        } else if (name.equals(SigL360.d(35413))) {
            style = val;
        } else if (name.equals(SigL360.d(35412))) {
            progressColor = com.bytedance.adsdk.ugeno.uym.nb.nb(val);
        } else if (name.equals(SigL360.d(35415))) {
            trackColor = com.bytedance.adsdk.ugeno.uym.nb.nb(val);
        } else if (name.equals(SigL360.d(8687))) {
            float r = com.bytedance.adsdk.ugeno.uym.hkl.nb(val, 0.0F);
            // A zero, negative or unparseable radius stays exactly 0, which ProgressView draws
            // with square ends; only positive values are converted.
            if (r <= 0) {
                this.cornerRadius = 0;
            } else {
                this.cornerRadius = cc.nb(feh_3, com.bytedance.adsdk.ugeno.uym.hkl.nb(val, 0.0F));
            }
        }
    }

    public ProgressView createView() {
        ProgressView progressView = new ProgressView(feh_3);
        // The widget is the measure listener, so ProgressView.onMeasure uses the sizes it returns.
        progressView.setMeasureListener(this);
        return progressView;
    }

    /**
     * Casts bme_3, so this only works once nb() has created the view.
     */
    public void setProgress(int progress) {
        ((ProgressView) bme_3).setProgress(progress);
    }

    public void setAnimationDuration(int duration) {
        ((ProgressView) bme_3).setAnimationDuration(duration);
    }

}
