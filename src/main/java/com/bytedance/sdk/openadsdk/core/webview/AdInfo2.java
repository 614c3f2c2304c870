package com.bytedance.sdk.openadsdk.core.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.ClickInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The touch record of an ad's page (AdWebView): the page's touches are handed in, and a link the page opens is taken
 * as the user's click only once a touch has ended on it (isReady). The click's values go out under plain keys of
 * this class's own: the tree names none for them.
 */
public class AdInfo2 {

    private final Context context;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private long downTime;
    private long upTime;
    private boolean touched;

    public AdInfo2(Context context) {
        this.context = context;
    }

    public void onTouchEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            downTime = System.currentTimeMillis();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            upX = event.getRawX();
            upY = event.getRawY();
            upTime = System.currentTimeMillis();
            touched = downTime > 0;
        }
    }

    public boolean isReady() {
        return touched;
    }

    /** The last touch, with the place and size on screen of the ad's view when there is one. */
    public ClickInfo createClickInfo(Context context, View adView) {
        JSONObject values = new JSONObject();
        try {
            values.put("down_x", downX).put("down_y", downY).put("up_x", upX).put("up_y", upY)
                    .put("down_time", downTime).put("up_time", upTime);
            if (adView != null) {
                int[] location = new int[2];
                adView.getLocationOnScreen(location);
                values.put("view_x", location[0]).put("view_y", location[1])
                        .put("view_width", adView.getWidth()).put("view_height", adView.getHeight());
            }
        } catch (JSONException ignored) {
        }
        return new ClickInfo(values);
    }

    /** Forgets the touch, so the next link waits for a new one. */
    public void release() {
        touched = false;
        downTime = 0;
        upTime = 0;
    }
}
