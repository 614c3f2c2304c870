package com.bytedance.sdk.openadsdk.core.ekn.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.bjc.base.BaseAction;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.ActionConfig;
import com.bytedance.sdk.openadsdk.core.lottie.LottieWidget;

/**
 * An action that completes only when its target widget's animation ends.
 */
public class AnimationEndAction extends BaseAction {

    public AnimationEndAction(NodeHolder engine, String event, ActionConfig.Item eventInfo) {
        super(engine, event, eventInfo);
    }

    @Override
    public void finish() {

    }

    /**
     * Returns without calling runSubAction() when there is no config, the target is empty, no root
     * holder is found, or the target is not a LottieWidget.
     */
    @Override
    public void execute() {
        if (params != null && !params.isEmpty()) {
            String target = params.get(StringDecoder.decode(745));
            if (TextUtils.isEmpty(target)) {
                return;
            }
            NodeHolder holder = engine.getRoot(engine);
            if (holder == null) {
                return;
            }
            holder = holder.findById(target);
            if (holder instanceof LottieWidget) {
                LottieWidget lottieWidget = (LottieWidget) holder;
                // playAnimation() is called before the end listener is attached.
                lottieWidget.playAnimation();
                lottieWidget.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Completion is signalled from the animator callback, not from execute()
                        // itself.
                        runSubAction();
                    }
                });
            }
        }
    }
}
