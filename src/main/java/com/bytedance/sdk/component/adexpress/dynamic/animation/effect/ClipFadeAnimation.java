/*
 * Builds one animator that moves a float property, named by a decoded key, from 0 to 1 over the
 * configured duration. When the target is an ImageView inside a DynamicImageContainer, the
 * container becomes the target, and clipping is turned on for it and for its parent. Because the
 * factory turned clipping off on those same two views before this constructor runs, this setting
 * is the one that holds.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageContainer;

import java.util.ArrayList;
import java.util.List;

public class ClipFadeAnimation extends BaseAnimation {


    public ClipFadeAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        if (targetView instanceof ImageView && targetView.getParent() instanceof DynamicImageContainer) {
            targetView = (View) targetView.getParent();
            ((ViewGroup) targetView).setClipChildren(true);
            ((ViewGroup) targetView.getParent()).setClipChildren(true);
        }

        // Duration is in seconds and is truncated to whole milliseconds, so 0.25 becomes 250.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, StringDecoder.d(53111), 0.0f, 1.0f)
                .setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }
}
