/*
 * Moves a float property, named by a decoded key, from 0 to 1 on the target. It also turns off
 * clipping on three levels of ancestors and stores the config's tag data on the view under a fixed
 * tag id.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class FadeInAnimation extends BaseAnimation {


    public FadeInAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, StringDecoder.d(53112), 0.0f, 1.0f)
                .setDuration((int) (config.getDuration() * 1000));

        ((ViewGroup) targetView.getParent()).setClipChildren(false);
        ((ViewGroup) targetView.getParent().getParent()).setClipChildren(false);
        ((ViewGroup) targetView.getParent().getParent().getParent()).setClipChildren(false);

        // Other code can read this value back from the view with the same id.
        targetView.setTag(2097610712, config.getTagData());


        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }
}
