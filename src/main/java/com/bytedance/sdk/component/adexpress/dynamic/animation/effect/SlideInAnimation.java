/*
 * Slides a view horizontally from an offset equal to its layout width back to 0. At the same time
 * it animates the property key that AlphaAnimation2 uses from 0 to 1. Both animators go through
 * configure and share the configured duration.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class SlideInAnimation extends BaseAnimation {

    public SlideInAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 以布局参数中的宽度作为起始位移
        int startX=targetView.getLayoutParams().width;
        // Applying the start offset now holds the view at that position before the animator first
        // runs.
        targetView.setTranslationX(startX);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(14311), startX, 0f).setDuration((int) (config.getDuration() * 1000));
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(7356), 0f, 1f).setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animatorX));
        animators.add(configure(animatorY));
        return animators;
    }
}
