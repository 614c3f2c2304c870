package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.video.signal.impl.VideoSignal;

/**
 * A template's native end card, made through the BT component with its campaign and the page's JS common (a video
 * signal over the campaign): a tap on it is the campaign's click (the JS common's click of type 1, which opens the
 * campaign).
 */
public class MBridgeBTNativeEC extends BTBaseView {
    private VideoSignal jsCommon;

    public MBridgeBTNativeEC(Context context) {
        super(context);
    }

    public void setJSCommon(VideoSignal jsCommon) {
        this.jsCommon = jsCommon;
    }

    public void preLoadData() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsCommon != null) {
                    jsCommon.click(1, "");
                }
            }
        });
    }
}
