package com.mbridge.msdk.video.bt.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.StringDecoder;
import com.mbridge.msdk.video.bt.component.a_2;

import org.json.JSONObject;

/**
 * The container that holds a template ad's views on screen (the BT component adds the reward containers a page makes to
 * it); the page's viewability session and events are read from it. Its creator, the ad's activity, is not in the tree.
 */
public class MBridgeBTContainer extends BTBaseView {

    public MBridgeBTContainer(Context context) {
        super(context);
    }

    /**
     * Adds a reward container to the parent at the page's place for it: the sides and size in dp under the BT
     * component's keys (315..318, 593/594), -999 (or no size) for what the page leaves to the layout.
     */
    public void appendSubView(MBridgeBTContainer parent, MBTempContainer view, JSONObject place) {
        Rect sides = new Rect(-999, -999, -999, -999);
        int width = 0;
        int height = 0;
        if (place != null) {
            sides = new Rect(place.optInt(StringDecoder.decode(315), -999), place.optInt(StringDecoder.decode(316), -999),
                    place.optInt(StringDecoder.decode(317), -999), place.optInt(StringDecoder.decode(318), -999));
            width = place.optInt(StringDecoder.decode(593));
            height = place.optInt(StringDecoder.decode(594));
        }
        parent.addView(view, new a_2().a(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), sides, width, height));
    }

    /** The page's renderer is gone: a native close button at the top right lets the user close the ad. */
    public void addNativeCloseButtonWhenWebViewCrash() {
        TextView close = new TextView(getContext());
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setGravity(Gravity.CENTER);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClose();
            }
        });
        addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    /** The ad closed: the activity that shows the container ends. */
    public void onAdClose() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
