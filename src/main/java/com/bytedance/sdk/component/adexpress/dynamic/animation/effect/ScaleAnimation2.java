/*
 * Scales a view on both axes between a configured scale and 1. The constructor turns off child and
 * padding clipping on the parent. It also does this for up to two further ancestors, but only
 * while each is a DynamicFrameLayout, so a view that grows past its bounds is not cut off.
 * createAnimators picks the direction, tags the view with the config's scale tag, and returns an X
 * animator and then a Y animator, each passed through configure.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩放动画效果
 */
public class ScaleAnimation2 extends BaseAnimation {

    public ScaleAnimation2(View targetView, TemplateItem config) {
        super(targetView, config);
        // The walk up the tree stops at the first null ancestor. The grandparent and
        // great-grandparent are changed only when they are DynamicFrameLayout instances.
        ViewGroup viewGroup=(ViewGroup) targetView.getParent();
        if(viewGroup!=null){
            viewGroup.setClipChildren(false);
            viewGroup.setClipToPadding(false);
            ViewGroup viewGroup2=(ViewGroup) viewGroup.getParent();
            if(viewGroup2!=null && viewGroup2 instanceof DynamicFrameLayout){
                viewGroup2.setClipChildren(false);
                viewGroup2.setClipToPadding(false);
                ViewGroup viewGroup3=(ViewGroup) viewGroup2.getParent();
                if(viewGroup3!=null && viewGroup3 instanceof DynamicFrameLayout){
                    viewGroup3.setClipChildren(false);
                    viewGroup3.setClipToPadding(false);
                }
            }
        }
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        float startX = (float) config.getScaleX();
        float startY = (float) config.getScaleY();

        String direction = config.getDirection();

        // 根据方向确定起始和结束点
        float endX = 1f;
        float endY;
        // Unless the direction matches one of two decoded constants, the animation runs from 1 to
        // the configured scale. Otherwise it runs from the configured scale back to 1. For
        // example, with scale 0.5 the default case animates 1 to 0.5 and a matched case animates
        // 0.5 to 1.
        if (!StringDecoder.decode(27233).equals(direction) && !StringDecoder.decode(53114).equals(direction)) {
            endY = startY;
            startY = 1f;
            endX = startX;
            startX = 1f;
        } else {
            endY = 1f;
        }

        // Stores the config's scale tag on the view under a fixed integer key before the animators
        // are built.
        targetView.setTag(2097610710, config.getScaleTag());
        // Both axes share the same duration, converted from seconds to whole milliseconds, so 0.75
        // becomes 750.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(8553), startX, endX).setDuration((int) (config.getDuration() * 1000));
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(8554), startY, endY).setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animatorX));
        animators.add(configure(animatorY));
        return animators;
    }


}
