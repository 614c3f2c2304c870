package com.belrenor.layout2;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belrenor.adextra.AdSettings2;
import com.belrenor.sdk.basead.ui.guidetoclickv2.TwistG2CV2View;

import java.util.HashMap;

/**
 * The twist feature (flag bit 8: sensor type 3 with a rotation threshold, a gyroscope and the
 * frequency manager's leave). On event 114 it puts up the twist guide, which watches the
 * gyroscope for a twist past the settings' rotation (ratioX/Y/Z); a twist reaches the ad's
 * callback as event 19 (splash3.TwistSensorListener). 111 pauses the watch, 110 resumes it, and
 * 108, 112 and 115 take the guide away, as the swipe guide does.
 */
public final class SwipeFeature extends BaseFeature {
    public TwistG2CV2View twistView;

    @Override
    public final void handleEvent(int event, HashMap extras) {
        try {
            switch (event) {
                case 114:
                    attachTwistView();
                    break;
                case 111:
                    if (twistView != null) {
                        twistView.stop();
                    }
                    break;
                case 110:
                    if (twistView != null && twistView.getParent() != null) {
                        startWatch();
                    }
                    break;
                case 108:
                case 112:
                case 115:
                    releaseTwistView();
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {
        }
    }

    public final void attachTwistView() {
        if (adConfig == null || adConfig.extraInfo == null || context == null || group == null || twistView != null) {
            return;
        }
        twistView = new TwistG2CV2View(context);
        twistView.twistListener = new SwipeTwistListener(this);
        if (layout != null) {
            layout.addView(twistView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            group.addView(twistView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        startWatch();
    }

    private void startWatch() {
        AdSettings2 settings = adConfig.extraInfo;
        twistView.start(settings.ratioX, settings.ratioY, settings.ratioZ);
    }

    public final void releaseTwistView() {
        if (twistView == null) {
            return;
        }
        twistView.stop();
        if (twistView.getParent() != null) {
            ((ViewGroup) twistView.getParent()).removeView(twistView);
        }
        twistView = null;
    }
}
