/*
 * Reveals the target while one animator runs a float property on it from 0 to 1 and a second
 * drives a SizeSetter from 0 up to the view's layout height or width. The expand direction picks
 * the dimension. SizeSetter either rewrites the layout height or, for one direction, shifts the
 * view by translation and moves its children the opposite way. When the first animator ends, the
 * holder is set back to the height read at creation.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HeightExpandAnimation extends BaseAnimation {

    /**
     * Raw layout param values, which are negative constants rather than pixels for MATCH_PARENT or
     * WRAP_CONTENT.
     */
    private float startHeight;
    private float startWidth;
    private SizeSetter holder;

    public HeightExpandAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {

        // When an ImageView sits inside a DynamicFrameLayout, the frame is animated instead of the
        // image.
        if (targetView instanceof ImageView && targetView.getParent() instanceof DynamicFrameLayout) {
            targetView = (View) targetView.getParent();
        }

        // The view is fully transparent before either animator starts, and it stays so through the
        // start delay.
        targetView.setAlpha(0);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(targetView, StringDecoder.d(7356), 0.0f, 1.0f)
                .setDuration((int) (config.getDuration() * 1000));

        holder = new SizeSetter(targetView);

        int height = targetView.getLayoutParams().height;
        startHeight = height;
        startWidth = targetView.getLayoutParams().width;

        String propertyName;
        int targetSize = height;

        // Two direction keys use the width, truncated to an int, as the end value; every other
        // direction, including null, uses the height.
        if (StringDecoder.d(315).equals(config.getExpandDirection()) || StringDecoder.d(317).equals(config.getExpandDirection())) {
            propertyName = StringDecoder.d(593);
            targetSize = (int) startWidth;
        } else {
            propertyName = StringDecoder.d(594);
        }

        // ObjectAnimator finds the setter on SizeSetter by reflection from the property name, so
        // the name must match a public setter there. Halfway through, with a target of 200, the
        // setter receives 100.
        ObjectAnimator heightAnimation = ObjectAnimator.ofInt(holder, propertyName, 0, targetSize)
                .setDuration((int) (config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(alphaAnimation));
        animators.add(configure(heightAnimation));
        // The listener is attached to the first animator only. Its end callback resets through
        // setHeight with the layout height captured at creation.
        animators.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getHolder(HeightExpandAnimation.this).setHeight(height);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        return animators;
    }


    public class SizeSetter {

        /**
         * Same view as targetView at creation. The translation branch below uses targetView and
         * the layout branch uses this field.
         */
        private View view;

        public SizeSetter(View view) {
            this.view = view;
        }

        public void setHeight(int height) {
            // Moves the view by startHeight - height and each child by height - startHeight, so
            // the two offsets cancel for the children. For example, with startHeight 200 and
            // height 50 the view moves down 150 and each child moves up 150 inside it.
            if (StringDecoder.d(316).equals(config.getExpandDirection())) {
                if (targetView instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) targetView).getChildCount(); i++) {
                        ((ViewGroup) targetView).getChildAt(i).setTranslationY(height - startHeight);
                    }
                }
                targetView.setTranslationY(startHeight - height);

            } else {
                // For any other direction the layout height is written and a new layout is
                // requested.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
                view.requestLayout();
            }
        }
    }

    /**
     * Static accessors let the anonymous listener reach private state.
     */
    public static float getStartHeight(HeightExpandAnimation animation) {
        return animation.startHeight;
    }

    public static SizeSetter getHolder(HeightExpandAnimation animation) {
        return animation.holder;
    }
}
