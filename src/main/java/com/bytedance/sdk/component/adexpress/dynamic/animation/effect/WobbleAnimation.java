/*
 * Rocks the target through a float property, named by a decoded key, along the values 0, angle, 0,
 * angle and 0, so it swings out to the configured angle twice and then settles. The property key
 * is the same one RotateAnimation2 uses.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class WobbleAnimation extends BaseAnimation {

    public WobbleAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Five values give four equal parts of the duration; with an angle of 15 and a 2 s
        // duration, each swing of 15 takes 500 ms.
        ObjectAnimator wobbleAnimation = ObjectAnimator.ofFloat(targetView, StringDecoder.d(2952), 0.0f, config.getAngle(), 0f, config.getAngle(), 0f)
                .setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(wobbleAnimation));
        return animators;
    }
}
