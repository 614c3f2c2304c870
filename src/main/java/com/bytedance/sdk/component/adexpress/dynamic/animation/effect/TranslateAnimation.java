/*
 * Moves a view between an offset given in dp and its resting position of 0. The offsets are
 * converted to pixels and may be reversed by direction. X is mirrored for right-to-left layouts.
 * The start values are applied to the view immediately, and the method returns an X animator and
 * then a Y animator, each passed through configure.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.utils.LayoutDirectionUtils;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 位移动画效果
 */
public class TranslateAnimation extends BaseAnimation {

    public TranslateAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Config offsets are in dp and are converted to pixels using the context from
        // AdContextHolder.
        float startX = SizeUtils2.dpToPx(AdContextHolder.getContext(), config.getTranslateX());
        float startY = SizeUtils2.dpToPx(AdContextHolder.getContext(), config.getTranslateY());
        float endX = 0;
        float endY = 0;

        String direction = config.getDirection();
        // By default the view starts at the offset and returns to 0. When the direction matches
        // the decoded constant, it moves from 0 out to the offset instead. For example, X 20px
        // runs 20 to 0 by default and 0 to 20 when matched.
        if (StringDecoder.decode(27233).equals(direction)) {
            endX = startX;
            startX = 0;
            endY = startY;
            startY = 0;
        }

        boolean isRtl=LayoutDirectionUtils.isRtl(targetView.getContext());
        // Only X is negated for RTL, so a 20px start becomes -20px; Y keeps its sign.
        if(isRtl){
            startX=-startX;
            endX=-endX;
        }

        targetView.setTranslationX(startX);
        targetView.setTranslationY(startY);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(14311), startX, endX).setDuration((int) (config.getDuration() * 1000));
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(582), startY, endY).setDuration((int) (config.getDuration() * 1000));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animatorX));
        animators.add(configure(animatorY));

        return animators;
    }

}
