/*
 * Spins the target through one full turn by running a float property, named by a decoded key, from
 * 0 to 360 over the configured duration. The result passes through configure for the shared delay
 * and repeat settings.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class RotateAnimation2 extends BaseAnimation {


    public RotateAnimation2(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Uses the same property key as WobbleAnimation.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(targetView, StringDecoder.d(2952), 0.0f, 360.0f)
                .setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(rotate));
        return animators;
    }
}
