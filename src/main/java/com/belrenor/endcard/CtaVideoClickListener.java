/*
 * On a click, sends event 1 with the video view's H5 data to its event listener, if one is set,
 * and then toggles the CTA layout through setCTALayoutVisibleOrGone even when no listener is set.
 */
package com.belrenor.endcard;

import android.view.View;

import com.SigL360;
import com.belrenor.expressad.video.module.AnythinkVideoView;

import org.json.JSONObject;

public final class CtaVideoClickListener implements View.OnClickListener {
    public final AnythinkVideoView view;

    public CtaVideoClickListener(AnythinkVideoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.eventListener != null) {
            JSONObject dataJSONObject = new JSONObject();
            // If building the H5 data fails, the error is printed and the event still fires with
            // an empty JSON object.
            try {
                JSONObject h5Data = view.h5DataSource.buildH5JsonObject(0);
                dataJSONObject.put(SigL360.d(16875), h5Data);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            view.eventListener.onEvent(1, dataJSONObject);
        }
        view.setCTALayoutVisibleOrGone();
    }
}
