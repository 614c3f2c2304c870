/*
 * Builds a single alpha animator for a view from a template item. The configured start and end
 * percentages are turned into 0–1 values and may be swapped. The view is set to the start value
 * before the animator is created. The animator then goes through configure and is returned as a
 * one-element list.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明度动画
 */
public class AlphaAnimation2 extends BaseAnimation {

    public AlphaAnimation2(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Config alphas are percentages divided by 100, so a value of 50 becomes 0.5f.
        float startAlpha = config.getStartAlpha() / 100f;
        float endAlpha = config.getEndAlpha() / 100f;

        String direction = config.getDirection();

        if (StringDecoder.decode(27233).equals(direction)) {
            // The swap happens only when the direction matches the decoded constant and the
            // threshold is zero or below. For example, start 20 and end 100 then run from 1.0 to
            // 0.2.
            if (config.getAlphaThreshold() <= 0) {
                // 交换起始和结束透明度
                float tempAlpha = startAlpha;
                startAlpha = endAlpha;
                endAlpha = tempAlpha;
            }
        }

        // 设置初始状态
        targetView.setAlpha(startAlpha);

        // Duration is configured in seconds and converted to int milliseconds, so 1.5 gives 1500.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(7356), startAlpha, endAlpha).setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }

}
