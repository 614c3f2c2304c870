/*
 * Attaches to a LottieWidget found in the template tree so that this trigger's actions run when
 * that animation starts or ends. execute reads a target id and an event name from params, finds
 * the widget starting from the root holder, and adds an animator listener to it. On start and on
 * end, the listener compares the stored eventName with a fixed name for that phase. On a match it
 * calls the shared listener with this trigger's name and configs.
 */
package com.bytedance.sdk.openadsdk.core.ekn.trigger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.sdk.openadsdk.core.lottie.LottieWidget;

public class AnimationTrigger extends com.bytedance.adsdk.ugeno.bjc.action.BaseAction {


    /**
     * The animator callbacks read this field rather than a captured copy. A later execute call
     * therefore changes what every previously attached listener responds to.
     */
    private String eventName;

    public AnimationTrigger(Context context) {
        super(context);
    }


    @Override
    public boolean execute(Object... args) {
        // Null or empty params skip all work.
        if (params !=null && params.size()>0){
            String target = params.get(StringDecoder.decode(745));
            eventName = params.get(StringDecoder.decode(1265));
            if (TextUtils.isEmpty(target)){
                return false;
            }
            // The target is looked up from the root holder. A holder of any type other than
            // LottieWidget gets no listener, and nothing is reported.
            NodeHolder holder = rootNode.getRoot(rootNode);
            if (holder !=null){
                holder = holder.findById(target);
                if (holder instanceof LottieWidget){
                    ((LottieWidget)holder).addAnimatorListener(new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);

                            if (TextUtils.equals(eventName, StringDecoder.decode(5486))) {
                                if (listener != null) {
                                    listener.onAction(rootNode, name, actionInfo.getConfigs());
                                }
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (TextUtils.equals(eventName, StringDecoder.decode(20215))){
                                if (listener != null) {
                                    listener.onAction(rootNode, name, actionInfo.getConfigs());
                                }
                            }
                        }
                    });

                }
            }
        }
        // Returns false on every path, including after a listener was attached, so the result does
        // not signal success.
        return false;
    }
}
