/*
 * When clicked, sends event 1 with the H5 data built by the video view to its event listener, and
 * does nothing if no listener is set. Unlike CtaVideoClickListener, it leaves the CTA layout
 * alone.
 */
package com.belrenor.endcard;

import android.view.View;

import com.SigL360;
import com.belrenor.expressad.video.module.AnythinkVideoView;

import org.json.JSONObject;

public final class VideoClickListener implements View.OnClickListener {
    public final AnythinkVideoView view;

    public VideoClickListener(AnythinkVideoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.eventListener != null) {
            JSONObject dataJSONObject = new JSONObject();
            // A failure while building the data is printed, and the event still fires with an
            // empty JSON object.
            try {
                JSONObject h5Data = view.h5DataSource.buildH5JsonObject(0);
                dataJSONObject.put(SigL360.d(16875), h5Data);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            view.eventListener.onEvent(1, dataJSONObject);
        }
    }
}
