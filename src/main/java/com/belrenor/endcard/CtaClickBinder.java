/*
 * Adds the view carried by an animation result to the container, then looks up four views inside
 * the CTA view and wires click listeners only when the isNotNULL check over those four passes.
 * Errors are passed on to ReportUtil with their code.
 */
package com.belrenor.endcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.SigL360;
import com.belrenor.callback.AdResultCallback;
import com.belrenor.animation.AnimationEvent;
import com.belrenor.expressad.video.module.AnythinkClickCTAView;
import com.belrenor.model2.Campaign3;
import com.belrenor.reporting.ReportUtil;

public final class CtaClickBinder implements AdResultCallback {
    public final AnythinkClickCTAView ctaView;
    public final ViewGroup container;

    public CtaClickBinder(AnythinkClickCTAView ctaView, ViewGroup container) {
        this.ctaView = ctaView;
        this.container = container;
    }

    @Override
    public final void onError(int i) {
        ReportUtil.report(i);
    }

    @Override
    public final void onResult(AnimationEvent animationEvent) {
        container.addView(animationEvent.view);
        ctaView.ctaLayout = (ViewGroup) ctaView.findViewById(ctaView.findID(SigL360.d(16878)));
        ctaView.imageView = (ImageView) ctaView.findViewById(ctaView.findID(SigL360.d(16879)));
        ctaView.textView = (TextView) ctaView.findViewById(ctaView.findID(SigL360.d(16880)));
        ctaView.ctaTextView = (TextView) ctaView.findViewById(ctaView.findID(SigL360.d(16881)));
        // viewsFound gates all the listener wiring below. extraTextView is looked up after it and
        // is not part of that check, so a missing extra view does not stop the listeners.
        ctaView.viewsFound = ctaView.isNotNULL(ctaView.ctaLayout, ctaView.imageView, ctaView.textView,
                ctaView.ctaTextView);
        ctaView.extraTextView = (TextView) ctaView.findViewById(ctaView.findID(SigL360.d(17015)));

        if (ctaView.viewsFound) {
            Campaign3 campaign = ctaView.campaign;
            // The whole card gets a listener only for a video campaign, and a null campaign leaves
            // it without one. The CTA text and image listeners are set either way.
            if (campaign != null && campaign.isVideo) {
                ctaView.setOnClickListener(new CtaCardClickListener(ctaView));
            }
            ctaView.ctaTextView.setOnClickListener(new CtaTextClickListener(ctaView));
            View view = ctaView.imageView;
            if (view != null) {
                view.setOnClickListener(new CtaMaskClickListener());
            }
        }
    }
}
