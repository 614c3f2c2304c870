/*
 * Runs a float property, named by a decoded key, between 0 and 1, going from 1 to 0 when the
 * view's context is right-to-left. Before building the animator, it tags the view with the
 * config's tag index.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;
import com.bytedance.sdk.component.adexpress.utils.LayoutDirectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VisibilityFlipAnimation extends BaseAnimation {

    public VisibilityFlipAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Other code can read the index back from the view with the same id.
        targetView.setTag(2097610711, config.getTagIndex());


        int fromValue = 0;
        int toValue = 1;

        // In right-to-left layouts the animation runs in the opposite direction, from 1 to 0.
        if (targetView != null && LayoutDirectionUtils.isRtl(targetView.getContext())) {
            fromValue = 1;
            toValue = 0;
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(targetView, StringDecoder.d(53113), fromValue, toValue)
                .setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(objectAnimator));
        return animators;
    }
}
