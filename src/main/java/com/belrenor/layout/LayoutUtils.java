/*
 * Styles and animates ad template views once they are inflated. Each helper finds child views by
 * resource name through getResourceId and skips any step whose view is missing. Animator sets it
 * builds are handed to the custom container layouts, which hold them. applyViewStyle switches
 * layout direction by orientation and insets the content area by the notch margins in RenderFlags.
 * It then styles the action view, rotates it for some templates, and fades the root view in.
 */
package com.belrenor.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.animation.AnimatorFactory;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.expressad.video.dynview.widget.AnyThinkFramLayout;
import com.belrenor.expressad.video.dynview.widget.AnyThinkLevelLayoutView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkRelativeLayout;
import com.belrenor.params.AdParams2;
import com.belrenor.render.RenderFlags;
import com.belrenor.style.TextStyleUtil;

public abstract class LayoutUtils {

    /**
     * Resolves a resource name to an id against the SdkCore application context, with a decoded
     * resource type as the lookup category.
     */
    public static int getResourceId(String str) {
        return ResourceLookup.getIdentifier(SdkCore.getInstance().appContext, str, StringDecoder.decode(745));
    }

    /**
     * Only an AnyThinkFramLayout receives a set; any other view, or a view without a context, is
     * left untouched.
     */
    public static void setupAnimatorSet(View view) {
        if (view != null && (view instanceof AnyThinkFramLayout)) {
            AnyThinkFramLayout anyThinkFramLayout = (AnyThinkFramLayout) view;
            AnimatorSet animatorSet = new AnimatorSet();
            if (view.getContext() != null) {
                ImageView pulseImage1 = (ImageView) view.findViewById(getResourceId(StringDecoder.decode(92660)));
                ImageView scaleImage1 = (ImageView) view.findViewById(getResourceId(StringDecoder.decode(92661)));
                ImageView pulseImage2 = (ImageView) view.findViewById(getResourceId(StringDecoder.decode(92662)));
                ImageView scaleImage2 = (ImageView) view.findViewById(getResourceId(StringDecoder.decode(92663)));
                ObjectAnimator scaleAnimator2 = null;
                // Two images get pulse animators and two get scale animators; a missing view gives
                // a null animator rather than an error.
                ObjectAnimator pulseAnimator1 = pulseImage1 == null ? null : AnimatorFactory.createPulseAnimator(pulseImage1);
                ObjectAnimator scaleAnimator1 = scaleImage1 == null ? null : AnimatorFactory.createScaleAnimator(scaleImage1);
                ObjectAnimator pulseAnimator2 = pulseImage2 == null ? null : AnimatorFactory.createPulseAnimator(pulseImage2);
                if (scaleImage2 != null) {
                    scaleAnimator2 = AnimatorFactory.createScaleAnimator(scaleImage2);
                }
                // All four animators are needed before the set is attached
                if (!(pulseAnimator1 == null || pulseAnimator2 == null || scaleAnimator1 == null || scaleAnimator2 == null)) {
                    // The set is stored on the layout, not started here.
                    animatorSet.playTogether(pulseAnimator1, pulseAnimator2, scaleAnimator1, scaleAnimator2);
                    anyThinkFramLayout.setAnimatorSet(animatorSet);
                }
            }
        }
    }

    /**
     * Does nothing if either argument is null. A view with no context skips all styling but still
     * gets the fade-in at the end.
     */
    public static void applyViewStyle(View view, AdParams2 adParams2) {
        if (view != null && adParams2 != null) {
            if (view.getContext() != null) {
                LinearLayout levelLayout = (LinearLayout) view.findViewById(getResourceId(StringDecoder.decode(50891)));
                View actionView = view.findViewById(getResourceId(StringDecoder.decode(50893)));
                if (levelLayout != null && (levelLayout instanceof AnyThinkLevelLayoutView)) {
                    // Orientation 1 stacks the level layout vertically; any other value, including
                    // 0, lays it out horizontally.
                    if (adParams2.orientation == 1) {
                        levelLayout.setOrientation(LinearLayout.VERTICAL);
                    } else {
                        levelLayout.setOrientation(LinearLayout.HORIZONTAL);
                    }
                }
                View contentView = (RelativeLayout) view.findViewById(getResourceId(StringDecoder.decode(92664)));
                if (contentView != null) {
                    // The params class is chosen by orientation: FrameLayout params for
                    // orientation 1, RelativeLayout params otherwise. New params have zero
                    // margins, so each side equals its notch inset, e.g. notchTop 40 gives a top
                    // margin of 40.
                    if (adParams2.orientation == 1) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(layoutParams.leftMargin + RenderFlags.notchLeft, layoutParams.topMargin + RenderFlags.notchTop, layoutParams.rightMargin + RenderFlags.notchRight, layoutParams.bottomMargin + RenderFlags.notchBottom);
                        contentView.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams2.setMargins(layoutParams2.leftMargin + RenderFlags.notchLeft, layoutParams2.topMargin + RenderFlags.notchTop, layoutParams2.rightMargin + RenderFlags.notchRight, layoutParams2.bottomMargin + RenderFlags.notchBottom);
                        contentView.setLayoutParams(layoutParams2);
                    }
                }
                if (actionView != null) {
                    // Only a TextView action view gets the text color, a 22sp size and a
                    // left-to-right gradient. Template 1302 passes 25 as the third gradient
                    // argument; all other templates pass 5.
                    if (actionView instanceof TextView) {
                        ((TextView) actionView).setTextColor(Color.parseColor(StringDecoder.decode(15803)));
                        ((TextView) actionView).setTextSize(22.0f);
                        TextStyleUtil.applyGradient(actionView, 1.0f, (float) (adParams2.templateId == 1302 ? 25 : 5), StringDecoder.decode(15806), new String[]{StringDecoder.decode(15811), StringDecoder.decode(15812)}, GradientDrawable.Orientation.LEFT_RIGHT);
                    }
                    // Templates 404, 704 and 1402 get a rotating action view whether or not it is
                    // a TextView. The set goes to whichever of the two custom container types the
                    // root is.
                    int i = adParams2.templateId;
                    if (i == 404 || i == 704 || i == 1402) {
                        ObjectAnimator rotateAnimator = AnimatorFactory.createRotateAnimator(actionView);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(rotateAnimator);
                        animatorSet.addListener(new AnimationEndListener());
                        if (view instanceof AnyThinkFramLayout) {
                            ((AnyThinkFramLayout) view).setAnimatorSet(animatorSet);
                        }
                        if (view instanceof AnyThinkRelativeLayout) {
                            ((AnyThinkRelativeLayout) view).setAnimatorSet(animatorSet);
                        }
                    }
                }
            }
            AnimatorFactory.fadeIn(view);
        }
    }
}
