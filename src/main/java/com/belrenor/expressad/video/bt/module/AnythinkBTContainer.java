package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.model2.Campaign3;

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
}
