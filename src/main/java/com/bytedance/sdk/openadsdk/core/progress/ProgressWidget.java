/*
 * A template node that stores progress attributes and applies them to a ProgressView. setAttribute
 * keeps stroke width, style, colours and corner radius, converting sizes from dp to px. createView
 * builds the view and registers this node as its measure listener, and render pushes the stored
 * values into it. setProgress and setAnimationDuration cast the node's view to ProgressView, so
 * they need that view to exist.
 */
package com.bytedance.sdk.openadsdk.core.progress;

import android.content.Context;
import android.view.View;

import com.SigL360;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.util.ColorUtils;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

public class ProgressWidget extends NodeHolder {

    private int progressColor = ColorUtils.parseColor(SigL360.d(35382));
    private int trackColor = ColorUtils.parseColor(SigL360.d(35383));
    private float strokeWidth;
    private float cornerRadius;
    private String style = SigL360.d(836);

    public ProgressWidget(Context context) {
        super(context);
        // The default width goes through the same dp-to-px conversion as parsed widths.
        strokeWidth = DensityUtils.dpToPx(context, 1.0F);
    }

    public View nb() {
        // Every call builds a new, separate ProgressView.
        return createView();
    }

    @Override
    public void render() {
        // Pushes every stored attribute into the view; view must be the ProgressView made by
        // createView.
        super.render();
        ((ProgressView) view).setStyle(style).setProgressColor(progressColor).setTrackColor(trackColor)
                .setCornerRadius(cornerRadius).setStrokeWidth(strokeWidth);
    }

    @Override
    public void setAttribute(String name, String val) {
        super.setAttribute(name, val);
        if (name.equals(SigL360.d(35414))) {
            // An unparseable value falls back to 1 dp; "4" becomes dpToPx(4).
            strokeWidth = DensityUtils.dpToPx(context, ParseUtils.parseFloat(val, 1.0F));
        } else if (name.equals(SigL360.d(35413))) {
            style = val;
        } else if (name.equals(SigL360.d(35412))) {
            progressColor = ColorUtils.parseColor(val);
        } else if (name.equals(SigL360.d(35415))) {
            trackColor = ColorUtils.parseColor(val);
        } else if (name.equals(SigL360.d(8687))) {
            float r = ParseUtils.parseFloat(val, 0.0F);
            // Zero, negative or unparseable radii give 0, meaning square bar corners and square
            // ring caps.
            if (r <= 0) {
                this.cornerRadius = 0;
            } else {
                this.cornerRadius = DensityUtils.dpToPx(context, ParseUtils.parseFloat(val, 0.0F));
            }
        }
    }

    public ProgressView createView() {
        ProgressView progressView = new ProgressView(context);
        // The view then measures with the specs this node returns from nb.
        progressView.setMeasureListener(this);
        return progressView;
    }

    /**
     * Casts view, so this only works once nb() has created the view.
     */
    public void setProgress(int progress) {
        ((ProgressView) view).setProgress(progress);
    }

    public void setAnimationDuration(int duration) {
        ((ProgressView) view).setAnimationDuration(duration);
    }

}
