package com.belrenor.expressad.video.bt.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.StringDecoder;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.jsbridge.NativeViewBridge;
import com.belrenor.model2.Campaign3;

import org.json.JSONObject;

/**
 * The container that holds a template ad's views on screen; it fades in and out as a whole
 * (com.belrenor.animation.AnimatorFactory).
 */
public class AnythinkBTContainer extends FrameLayout {
    /** The template page's web view; webbridge2.ContainerCloseCallback and WebBridgeSender send it the page's messages. */
    public WindVaneWebView webView;
    /**
     * Read by webbridge2.WebBridgeSender under the single-letter names it uses: O the offer it last
     * reported, c_3 the user id and b_3 the unit id its page's messages carry (keys 6428 and 6429,
     * as the reward activity's intent keys them); P is read before each message and used for nothing.
     */
    public Campaign3 O;
    public String c_3;
    public String b_3;
    public static int P;

    public AnythinkBTContainer(Context context) {
        super(context);
    }

    public AnythinkBTContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The activity that shows the container; it ends when the ad closes. */
    public Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds a view the page made to the container at the page's place for it: the rect's sides and
     * size in dp under the bridge's keys, -999 (or no size) for what the page leaves to the layout.
     */
    public void appendSubView(AnythinkBTContainer parent, View view, JSONObject rect) {
        Rect place = new Rect(-999, -999, -999, -999);
        int width = 0;
        int height = 0;
        if (rect != null) {
            place = new Rect(rect.optInt(StringDecoder.decode(315), -999), rect.optInt(StringDecoder.decode(316), -999),
                    rect.optInt(StringDecoder.decode(317), -999), rect.optInt(StringDecoder.decode(318), -999));
            width = rect.optInt(StringDecoder.decode(593));
            height = rect.optInt(StringDecoder.decode(594));
        }
        LayoutParams base = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parent.addView(view, NativeViewBridge.layoutParamsWithRect(base, place, width, height));
    }

    /** The page closed the ad: the activity that shows it ends. */
    public void onAdClose() {
        if (activity != null) {
            activity.finish();
        }
    }
}
