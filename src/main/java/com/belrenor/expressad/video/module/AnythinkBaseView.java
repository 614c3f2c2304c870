package com.belrenor.expressad.video.module;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrenor.handler.HandlerChain;
import com.belrenor.model2.Campaign3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of a template module view: its campaign, the handler its events go to by code, and the
 * place of the last touch, which it describes in the tap-place block (buildInfo).
 */
public class AnythinkBaseView extends FrameLayout {
    public Campaign3 campaign;
    public HandlerChain eventHandler;
    public final H5DataSource h5DataSource = new H5DataSource();

    public AnythinkBaseView(Context context) {
        super(context);
    }

    public void setCampaign(Campaign3 campaign) {
        this.campaign = campaign;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            h5DataSource.touchX = event.getRawX();
            h5DataSource.touchY = event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** The last touch as the tap-place block of the given touch type. */
    public JSONObject buildInfo(int touchType) throws JSONException {
        return h5DataSource.buildH5JsonObject(touchType);
    }
}
