package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.dynamic.MuteListener;
import com.bytedance.sdk.component.adexpress.dynamic.TimeOutListener;

/**
 * The root of a rendered dynamic template: it holds the widgets and the template's sound state,
 * which it hands to the view registered for it.
 */
public class DynamicRootView extends FrameLayout {
    public boolean mIsMute;
    private MuteListener muteListener;
    private TimeOutListener timeOutListener;
    /** The request the template is rendered for; the renderer that hands it over is not in the tree. */
    private ActionCallback renderRequest;
    /** The height of the template's countdown label (qqv), kept for the render; nothing reads it yet. */
    private int timedown;

    public DynamicRootView(Context context) {
        super(context);
    }

    public void setMuteListener(MuteListener listener) {
        this.muteListener = listener;
    }

    public void setTimeOutListener(TimeOutListener listener) {
        this.timeOutListener = listener;
    }

    public void setTimedown(int timedown) {
        this.timedown = timedown;
    }

    public ActionCallback getRenderRequest() {
        return renderRequest;
    }

    public void setSoundMute(boolean mute) {
        this.mIsMute = mute;
        if (muteListener != null) {
            muteListener.setSoundMute(mute);
        }
    }
}
