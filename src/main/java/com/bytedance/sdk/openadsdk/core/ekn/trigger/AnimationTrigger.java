package com.bytedance.sdk.openadsdk.core.ekn.trigger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;

/**
 * Fires when the named target widget's animation starts or ends, depending on the configured event
 * name.
 */
public class AnimationTrigger extends com.bytedance.adsdk.ugeno.bjc.bjc.hkl {


    private String eventName;

    public AnimationTrigger(Context context) {
        super(context);
    }


    /**
     * Always returns false. Firing happens later, from the animator listener.
     */
    @Override
    public boolean nb(Object... args) {
        if (bme !=null && bme.size()>0){
            String target = bme.get(StringDecoder.decode(745));
            // Kept in a field that the listener reads at callback time, so a later call changes
            // which phase fires.
            eventName = bme.get(StringDecoder.decode(1265));
            if (TextUtils.isEmpty(target)){
                return false;
            }
            // The target is looked up from the root holder. A holder of any type other than
            // feh.feh.nb gets no listener, and nothing is reported.
            com.bytedance.adsdk.ugeno.feh.hkl holder = feh_3.feh(feh_3);
            if (holder !=null){
                holder = holder.bme(target);
                if (holder instanceof com.bytedance.sdk.openadsdk.core.ekn.feh.feh.nb){
                    ((com.bytedance.sdk.openadsdk.core.ekn.feh.feh.nb)holder).nb(new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);

                            // Only the configured phase fires; the other phase is ignored.
                            if (TextUtils.equals(eventName, StringDecoder.decode(5486))) {
                                if (nb != null) {
                                    nb.nb(feh_3, on_3, hkl_3.feh());
                                }
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (TextUtils.equals(eventName, StringDecoder.decode(20215))){
                                if (nb != null) {
                                    nb.nb(feh_3, on_3, hkl_3.feh());
                                }
                            }
                        }
                    });

                }
            }
        }
        return false;
    }
}
