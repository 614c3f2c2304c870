/*
 * Swings the target along a float property, named by a decoded key, through 0, +20 dp, 0, -20 dp
 * and back to 0. Each run therefore moves to both sides and ends where it began.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;

import java.util.ArrayList;
import java.util.List;

public class ShakeAnimation extends BaseAnimation {

    public ShakeAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The five values split the duration into four equal parts, so a 1 s duration gives 250 ms
        // per part.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, StringDecoder.d(14311), 0.0f, SizeUtils2.dpToPx(AdContextHolder.getContext(), 20.0f), 0.0f, -SizeUtils2.dpToPx(AdContextHolder.getContext(), 20), 0.0f)
                .setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }
}
