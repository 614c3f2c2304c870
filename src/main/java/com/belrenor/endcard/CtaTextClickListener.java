package com.belrenor.endcard;

import android.view.View;

import com.SigL360;
import com.belrenor.expressad.video.module.AnythinkClickCTAView;

import org.json.JSONObject;

/**
 * A click on the CTA bar's button text: the bar's listener hears the ad click (event 1) with the
 * place of the last touch under the tap-place key, as endcard.CtaVideoClickListener sends it.
 */
public final class CtaTextClickListener implements View.OnClickListener {
    public final AnythinkClickCTAView ctaView;

    public CtaTextClickListener(AnythinkClickCTAView ctaView) {
        this.ctaView = ctaView;
    }

    @Override
    public void onClick(View v) {
        sendClick(ctaView);
    }

    static void sendClick(AnythinkClickCTAView ctaView) {
        if (ctaView.eventListener == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(SigL360.d(16875), ctaView.h5DataSource.buildH5JsonObject(0));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ctaView.eventListener.onEvent(1, data);
    }
}
