package com.belrenor.endcard;

import android.view.View;

import com.belrenor.expressad.video.module.AnythinkClickCTAView;

/** A click on a video campaign's whole CTA bar: the bar's listener hears the ad click (event 1). */
public final class CtaCardClickListener implements View.OnClickListener {
    public final AnythinkClickCTAView ctaView;

    public CtaCardClickListener(AnythinkClickCTAView ctaView) {
        this.ctaView = ctaView;
    }

    @Override
    public void onClick(View v) {
        CtaTextClickListener.sendClick(ctaView);
    }
}
