package com.bytedance.sdk.openadsdk.core.ekn.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.function.on;
import com.bytedance.adsdk.ugeno.feh.hkl;

/**
 * An action that completes only when its target widget's animation ends.
 */
public class AnimationEndAction extends com.bytedance.adsdk.ugeno.bjc.feh.nb {

    public AnimationEndAction(hkl engine, String event, on.nb eventInfo) {
        super(engine, event, eventInfo);
    }

    @Override
    public void feh() {

    }

    /**
     * Returns without calling hkl() when there is no config, the target is empty, no root holder
     * is found, or the target is not a feh.feh.nb widget.
     */
    @Override
    public void nb() {
        if (on != null && !on.isEmpty()) {
            String target = on.get(StringDecoder.decode(745));
            if (TextUtils.isEmpty(target)) {
                return;
            }
            hkl holder = hkl_3.feh(hkl_3);
            if (holder == null) {
                return;
            }
            holder = holder.bme(target);
            if (holder instanceof com.bytedance.sdk.openadsdk.core.ekn.feh.feh.nb) {
                com.bytedance.sdk.openadsdk.core.ekn.feh.feh.nb lottieWidget = (com.bytedance.sdk.openadsdk.core.ekn.feh.feh.nb) holder;
                // bjc() is called before the end listener is attached.
                lottieWidget.bjc();
                lottieWidget.nb(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Completion is signalled from the animator callback, not from nb()
                        // itself.
                        hkl();
                    }
                });
            }
        }
    }
}
