/*
 * Stores the config's fade tag on the view under a fixed integer key. It then returns one animator
 * that drives a decoded property from 0 to 1 over the configured duration, after passing it
 * through configure.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class TagFadeAnimation extends BaseAnimation {
    public TagFadeAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        targetView.setTag(2097610709, config.getFadeTag());
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(42171), 0f, 1f).setDuration((int) (config.getDuration() * 1000));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }

}
