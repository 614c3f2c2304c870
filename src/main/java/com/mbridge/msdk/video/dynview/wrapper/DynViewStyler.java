/*
 * Restyles a template view that has already been inflated. It finds child views by key, then sets
 * their text colours, sizes, gradient backgrounds, margins and layout params. Where a custom text
 * or container view accepts them, it hands over ObjectAnimator or AnimatorSet instances. Every
 * lookup key and colour string comes from StringDecoder and is held in instance fields. A child
 * view is found either by the hashCode of its key (when useAltIds is true) or by a resource id
 * from ResourceUtils. applyTextStyles, createImageAnimators and applyStarLayout overwrite
 * useAltIds from their args map, so the value from one call carries into later calls on the same
 * instance.
 */
package com.mbridge.msdk.video.dynview.wrapper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.dycreator.baseview.MBFrameLayout;
import com.mbridge.msdk.dycreator.baseview.MBStarLevelLayoutView;
import com.mbridge.msdk.dycreator.baseview.MBTextView;
import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeFramLayout;
import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeTextView;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.dycreator.utils.BindingUtils;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.video.dynview.DynViewParams;
import com.mbridge.msdk.video.dynview.constant.DynViewConstants;
import com.mbridge.msdk.video.dynview.ui.AnimationFactory;
import com.mbridge.msdk.video.dynview.util.drawable.GradientDrawableUtil;
import com.mbridge.msdk.video.dynview.widget.MBridgeLevelLayoutView;
import com.mbridge.msdk.video.dynview.widget.MBridgeRelativeLayout;
import com.mbridge.msdk.video.module.MBridgeClickCTAView;

import java.util.Map;

/**
 * Handles dynamic styling of views based on templates.
 * Applies background, text styles, animations, and layouts.
 */
public class DynViewStyler {
    // --- Keys for View Resources ---
    private String firstImageKey = StringDecoder.decode(15788);
    /**
     * The image, text, layout, star and level keys are looked up by hashId or by getResourceId,
     * depending on useAltIds. The rating, CTA and root keys are only ever looked up by resource
     * id.
     */
    private String secondImageKey = StringDecoder.decode(15789);
    private String thirdImageKey = StringDecoder.decode(15790);
    private String fourthImageKey = StringDecoder.decode(15791);
    private String primaryTextKey = StringDecoder.decode(15792);
    private String subtitleKey = StringDecoder.decode(15793);
    private String animatedLayoutKey = StringDecoder.decode(15794);
    private String ratingTextKey = StringDecoder.decode(15795);
    private String ratingSecondTextKey = StringDecoder.decode(15796);
    private String ctaViewKey = StringDecoder.decode(15797);
    private String starLayoutKey = StringDecoder.decode(15798);
    private String badgeViewKey = StringDecoder.decode(15799);
    private String levelViewKey = StringDecoder.decode(15800);
    private String rootLayoutKey = StringDecoder.decode(15801);

    // --- Style Defaults ---
    private String backgroundDrawableName = StringDecoder.decode(15802);
    /**
     * This is the text colour of the first text view, the level badge and the CTA button, and the
     * second text view's colour for templates 302 and 5002010. Every colour field here goes
     * through Color.parseColor or GradientDrawableUtil, and Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private String primaryColor = StringDecoder.decode(15803);
    private String textColor = StringDecoder.decode(15804);
    private String gradientStartColor = StringDecoder.decode(15805);
    private String accentColor = StringDecoder.decode(15806);
    private String gradientStartColorAlt = StringDecoder.decode(15807);
    private String gradientEndColorAlt = StringDecoder.decode(15808);
    private String gradientStartColorSecondary = StringDecoder.decode(15809);
    private String gradientEndColorSecondary = StringDecoder.decode(15810);
    private String gradientStartColorTertiary = StringDecoder.decode(15811);
    private String gradientEndColorTertiary = StringDecoder.decode(15812);
    /**
     * Chooses how child views are found: true means by the key's hashCode, false means by resource
     * id. It starts false and keeps the last value read from an args map, so a call whose map
     * lacks the flag reuses the earlier choice.
     */
    private boolean useAltIds = false;

    //----------------------------------------------------------------------------------------------
    // HELPER METHODS
    //----------------------------------------------------------------------------------------------

    /**
     * Gets the resource ID for the specified name.
     */
    public int getResourceId(String resName) {
        // Resolves the name against the SDK controller's context, not the template's, using a
        // resource type string from StringDecoder. The id goes straight to findViewById, so an
        // unresolved name simply finds no view.
        return ResourceUtils.getResId(SdkController.getInstance().getContext(), resName, StringDecoder.decode(745));
    }

    /**
     * Id of a dynamically created view: the name's hash code, or -1 for an empty name.
     */
    public int hashId(String resName) {
        // This must match views whose id was set from the same name's hashCode. TextUtils.isEmpty
        // also catches null, so a null or empty name gives -1. String.hashCode can be negative,
        // and different names can share one value.
        if (!TextUtils.isEmpty(resName)) {
            return resName.hashCode();
        } else {
            return -1;
        }
    }

    //----------------------------------------------------------------------------------------------
    // STYLING METHODS
    //----------------------------------------------------------------------------------------------

    /**
     * Intentionally left empty.
     */
    public void applyDefaultStyle(View templeteView, DynViewParams params){

    }

    /**
     * Applies text styling to title, subtitle, and CTA button.
     */
    public void applyTextStyles(View templateView, DynViewParams params, Map<String,Object>argsMap) {
        // A non-null templateView with a context, plus non-null params, is needed for every lookup
        // and for the template id switch below.
        Context context = null;
        if (templateView != null) {
            context = templateView.getContext();
        }
        if (context == null || params == null) return;

        // The second text view's key is decoded here on each call, while the first uses the
        // primaryTextKey field.
        String secondTextKey = StringDecoder.decode(15780);
        TextView txt1 = null;
        TextView txt2 = null;

        // The flag is read only when the map has the key, and its value must be a Boolean for the
        // cast. With no map or no key, both views are looked up by resource id even if an earlier
        // call left useAltIds true; animateFadeIn at the end still uses that leftover value.
        if (argsMap != null) {
            String key1 = StringDecoder.decode(15756);
            if (argsMap.containsKey(key1)) {
                this.useAltIds = (boolean) argsMap.get(key1);

                if (this.useAltIds) {
                    txt1 = (TextView) templateView.findViewById(hashId(this.primaryTextKey));
                    txt2 = (TextView) templateView.findViewById(hashId(secondTextKey));
                } else {
                    txt1 = (TextView) templateView.findViewById(getResourceId(this.primaryTextKey));
                    txt2 = (TextView) templateView.findViewById(getResourceId(secondTextKey));
                }
            } else {
                txt1 = (TextView) templateView.findViewById(getResourceId(this.primaryTextKey));
                txt2 = (TextView) templateView.findViewById(getResourceId(secondTextKey));
            }
        } else {
            txt1 = (TextView) templateView.findViewById(getResourceId(this.primaryTextKey));
            txt2 = (TextView) templateView.findViewById(getResourceId(secondTextKey));
        }

        // Apply common styling for first text view
        if (txt1 != null) {
            // Set background
            int backgroundId = ResourceUtils.getResId(context, StringDecoder.decode(15813), StringDecoder.decode(2964));
            txt1.setBackgroundResource(backgroundId);

            txt1.setTextColor(Color.parseColor(this.primaryColor));
            // TextView.setTextSize(float) takes scaled pixels, so 11 here and 20 below are sp
            // sizes.
            txt1.setTextSize(11.0f);

        }

        // Apply common styling to second text view
        if (txt2 != null) {
            txt2.setTextSize(20.0f);

            // The two instanceof checks are independent, and each match gets its own animator from
            // a new AnimationFactory. The animator is only handed to the view; this method never
            // starts it.
            if (txt2 instanceof MBridgeTextView) {
                ObjectAnimator titleAnim = new AnimationFactory().createAnimator(txt2);
                ((MBridgeTextView) txt2).setObjectAnimator(titleAnim);
            }

            if (txt2 instanceof MBTextView) {
                ObjectAnimator titleAnim = new AnimationFactory().createAnimator(txt2);
                ((MBTextView) txt2).setAnimator(titleAnim);
            }
        }

        // Apply template-specific styling
        float radius = 10.0f;
        float intensity;

        String color1;
        String color2 = this.textColor;
        String color3 = this.accentColor;
        String color4;

        // Picks colours by template id. color1 and color4 are the gradient stops, color3 is passed
        // to GradientDrawableUtil as a separate colour, and color2 is the text colour. For
        // example, any unlisted id keeps color2 as textColor and color3 as accentColor, with stops
        // gradientStartColorSecondary and accentColor, radius 5 and intensity 1.
        switch (params.getTemplateId()) {
            case 302:
                color1 = gradientStartColorAlt;
                color4 = gradientEndColorSecondary;
                color2 = this.primaryColor;
                color3 = gradientEndColorAlt;
                intensity = 1.0f;
                break;

            case 802:
                color1 = this.primaryColor;
                color2 = this.textColor;
                color3 = gradientStartColor;
                radius = 25.0f;
                intensity = 0.5f;
                // Template 802 gives both gradient stops the same colour (primaryColor), a radius
                // of 25 and the only intensity below 1, namely 0.5.
                color4 = color1;
                break;
            case 5002010:
                color1 = gradientStartColorSecondary;
                color2 = this.primaryColor;
                color4 = color1;
                intensity = 1.0f;
                // For 5002010, the two stops and color3 all end up as gradientStartColorSecondary,
                // and the radius stays at its starting value of 10.
                color3 = color4;
                break;
            default:
                // Default template styling
                color1 = gradientStartColorSecondary;
                color4 = this.accentColor;
                radius = 5.0f;
                intensity = 1.0f;
                break;
        }

        // Apply styling to the second text view if available
        if (txt2 != null) {
            // Only the second text view gets the template-specific colour and gradient; the first
            // keeps the fixed style set above.
            txt2.setTextColor(Color.parseColor(color2));

            GradientDrawableUtil.setGradientBackground(txt2, intensity, radius, color3,
                    new String[]{color1, color4}, GradientDrawable.Orientation.LEFT_RIGHT);
        }

        // Reset the view's margins if available
        if (params.getView() != null) {
            // The host view's layout params must be RelativeLayout.LayoutParams or null for this
            // cast. Writing the zeroed params back through setLayoutParams is what makes the view
            // lay out again with no margins.
            RelativeLayout.LayoutParams dParam = (RelativeLayout.LayoutParams) params.getView().getLayoutParams();
            if (dParam != null) {
                dParam.setMargins(0, 0, 0, 0);
                params.getView().setLayoutParams(dParam);
            }
        }

        // This runs last and uses the useAltIds value this call may have just stored to find the
        // layout it fades in.
        animateFadeIn(templateView);
    }

    /**
     * Creates animations for image views in a composite frame layout.
     */
    public void createImageAnimators(View templateView, Map<String,Object> argsMap) {
        // Only an MBridgeFramLayout can hold the resulting animator set, so every other view type
        // returns before any lookup.
        if (templateView == null) return;

        MBridgeFramLayout mbridgeImgContainer =null;
        if (templateView instanceof MBridgeFramLayout) {
            mbridgeImgContainer = (MBridgeFramLayout) templateView;
        } else {
            return;
        }

        AnimatorSet set = new AnimatorSet();

        if (templateView.getContext() == null) return;

        ImageView img1 = null;
        ImageView img2 = null;
        ImageView img3 = null;
        ImageView img4 = null;

        // Unlike applyTextStyles, a missing key leaves useAltIds as it was, and that value still
        // picks the lookup mode below.
        if (argsMap != null) {
            String key1 = StringDecoder.decode(15756);
            if (argsMap.containsKey(key1)) {
                this.useAltIds = (boolean) argsMap.get(key1);
            }
        }

        if (this.useAltIds){
            img1 = (ImageView) templateView.findViewById(this.hashId(this.firstImageKey));
            img2 = (ImageView) templateView.findViewById(this.hashId(this.secondImageKey));
            img3 = (ImageView) templateView.findViewById(this.hashId(this.thirdImageKey));
            img4 = (ImageView) templateView.findViewById(this.hashId(this.fourthImageKey));
        }else {
            img1 = (ImageView) templateView.findViewById(this.getResourceId(this.firstImageKey));
            img2 = (ImageView) templateView.findViewById(this.getResourceId(this.secondImageKey));
            img3 = (ImageView) templateView.findViewById(this.getResourceId(this.thirdImageKey));
            img4 = (ImageView) templateView.findViewById(this.getResourceId(this.fourthImageKey));
        }

        ObjectAnimator anim1 = null;
        ObjectAnimator anim2 = null;
        ObjectAnimator anim3 = null;
        ObjectAnimator anim4 = null;

        // The first and third images get createImageAnimator, and the second and fourth get
        // createAlternateImageAnimator. Each animator comes from a new factory.
        if (img1 != null) anim1 = new AnimationFactory().createImageAnimator(img1);
        if (img2 != null) anim2 = new AnimationFactory().createAlternateImageAnimator(img2);
        if (img3 != null) anim3 = new AnimationFactory().createImageAnimator(img3);
        if (img4 != null) anim4 = new AnimationFactory().createAlternateImageAnimator(img4);

        // Play all animations together
        if (anim1 != null && anim3 != null) {
            if (anim2 == null || anim4 == null) return;
            set.playTogether(anim1, anim3, anim2, anim4);
            mbridgeImgContainer.setAnimatorSet(set);
        }
    }

    /**
     * Sets up star rating layout with animations and styling.
     */
    public void applyStarLayout(View templateView, DynViewParams dynViewParams,Map<String,Object> argsMap) {
        if (templateView == null || dynViewParams == null) return;

        Context context = templateView.getContext();
        // With no context, styling is skipped, but the whole view still gets startAnimation with
        // the value 500.
        if (context == null) {
            new AnimationFactory().startAnimation(templateView, 500);
            return;
        }

        LinearLayout starLayout = null;
        View levelLayout = null;

        // As in createImageAnimators, a missing key keeps the previous useAltIds value for the
        // lookups below.
        if (argsMap != null) {
            String key1 = StringDecoder.decode(15756);
            if (argsMap.containsKey(key1)) {
                this.useAltIds = (boolean) argsMap.get(key1);
            }
        }

        if (useAltIds) {
            // Find star layout container
            starLayout = (LinearLayout) templateView.findViewById(this.hashId(this.starLayoutKey));
            // Find level/badge view
            levelLayout = templateView.findViewById(this.hashId(this.levelViewKey));
        } else {
            // Find star layout container
            starLayout = (LinearLayout) templateView.findViewById(this.getResourceId(this.starLayoutKey));
            // Find level/badge view
            levelLayout = templateView.findViewById(this.getResourceId(this.levelViewKey));
        }


        // Set appropriate orientation
        if(starLayout != null) {

            // Only MBridgeLevelLayoutView follows the orientation value: 1 gives VERTICAL and
            // anything else gives HORIZONTAL. MBStarLevelLayoutView is always HORIZONTAL, and any
            // other LinearLayout keeps its own orientation.
            if(starLayout instanceof  MBridgeLevelLayoutView) {
                if (dynViewParams.getOrientation() == 1) {
                    starLayout.setOrientation(LinearLayout.VERTICAL);
                } else {
                    starLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
            }

            if( starLayout instanceof MBStarLevelLayoutView) {
                starLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
        }

        // Adds the shared DynViewConstants margins to the root layout before the level view is
        // styled. The root is always found by resource id, whatever useAltIds holds.
        applyRootMargins(context, templateView, dynViewParams);

        if (levelLayout != null) {
            // Apply styling to level/badge view
            if (levelLayout instanceof TextView) {
                TextView txtLevel = (TextView) levelLayout;
                txtLevel.setTextColor(Color.parseColor(primaryColor));
                txtLevel.setTextSize(22.0f);
                String[] colors = new String[]{gradientStartColorTertiary, gradientEndColorTertiary};
                int tempCode = dynViewParams.getTemplateId();
                // For example, template id 1302 gives a corner radius of 25, and every other id
                // gives 5.
                int radius = tempCode == 1302 ? 25 : 5;
                GradientDrawableUtil.setGradientBackground(levelLayout, 1.0f, radius, accentColor,
                        colors, GradientDrawable.Orientation.LEFT_RIGHT);
            }

            // Apply animation to level view
            try {
                // Any exception while building or attaching the set is caught and printed only
                // when DEBUG is on, so the whole-view animation below still runs.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animation = new AnimationFactory().createAnimator(levelLayout);
                animatorSet.playTogether(animation);
                animatorSet.addListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {
                    }
                });

                // The set goes to whichever of the three container types templateView is. A view
                // of none of these types gets no set.
                if (templateView instanceof MBFrameLayout) {
                    ((MBFrameLayout) templateView).setAnimator(animatorSet);
                }

                if(templateView instanceof MBridgeFramLayout) {
                    ((MBridgeFramLayout) templateView).setAnimatorSet(animatorSet);
                }

                if(templateView instanceof MBridgeRelativeLayout) {
                    ((MBridgeRelativeLayout) templateView).setAnimatorSet(animatorSet);
                }

            } catch (Exception e) {
                if(MBridgeConstans.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        // Animate the whole template view
        AnimationFactory animationFactory = new AnimationFactory();
        // This runs whether or not a level view was found.
        animationFactory.startAnimation(templateView, 500);
    }

    /**
     * Applies background style and margins to the template view.
     */
    public void applyBackgroundStyle(View templateView, DynViewParams params) {
        // Unlike the other public methods, this one ignores useAltIds: every child here is found
        // by resource id.
        if (templateView == null || params == null) return;

        Context context = templateView.getContext();
        if (context == null) return;

        // Set appropriate background based on orientation
        if(params.getOrientation() == 1) {
            // Orientation value 1 replaces the background with a named drawable and gives both
            // rating texts textColor.
            int backgroundId = ResourceUtils.getResId(context, backgroundDrawableName, StringDecoder.decode(2964));
            Drawable drawable = context.getResources().getDrawable(backgroundId);
            templateView.setBackground(drawable);

            // Set text colors of the rating texts
            TextView txtRating = (TextView) templateView.findViewById(getResourceId(this.ratingTextKey));
            if (txtRating != null) txtRating.setTextColor(Color.parseColor(this.textColor));

            TextView txtRating2 = (TextView) templateView.findViewById(getResourceId(this.ratingSecondTextKey));
            if (txtRating2 != null) txtRating2.setTextColor(Color.parseColor(this.textColor));

        } else {
            // Any other orientation keeps the current background and sets its alpha to 100 out of
            // 255. This requires the view to already have a background.
            templateView.getBackground().setAlpha(100);
        }

        // Set appropriate margins based on orientation
        int margin = params.getOrientation() == 1 ? BindingUtils.dpToPx(context, 2.0f) : BindingUtils.dpToPx(context, 10.0f);
        // Orientation 1 gives 2 dp left, top and right margins, and any other orientation gives 10
        // dp; the bottom margin is always 8 dp. These margins are used only when the view has no
        // layout params yet.
        int margin1 = BindingUtils.dpToPx(context, 8.0f);

        // Style the CTA button
        View cta = templateView.findViewById(getResourceId(this.ctaViewKey));
        if (cta != null) {
            // The CTA's animator goes to params.getView() when that view is an
            // MBridgeClickCTAView, not to the CTA view that was found.
            if(params.getView() != null) {
                if(params.getView() instanceof MBridgeClickCTAView) {
                    ObjectAnimator animator = new AnimationFactory().createAnimator(cta);
                    ((MBridgeClickCTAView) params.getView()).setObjectAnimator(animator);
                }
            }
            if (cta instanceof TextView) {
                // Style CTA as shape button
                TextView ctaButton = (TextView) cta;
                ctaButton.setTextColor(Color.parseColor(primaryColor));
                ctaButton.setTextSize(15.0f);

                // The CTA uses the same stops as the default case in applyTextStyles,
                // gradientStartColorSecondary to accentColor, with a radius of 5.
                String[] colors = new String[]{gradientStartColorSecondary, accentColor};
                GradientDrawableUtil.setGradientBackground(ctaButton, 1.0f, 5.0f, accentColor,
                        colors, GradientDrawable.Orientation.LEFT_RIGHT);
            }
        }

        // Set layout parameters for the root view if not already set
        ViewGroup.LayoutParams existingParams = templateView.getLayoutParams();
        // Existing layout params, margins included, are left as they are. New params start as
        // WRAP_CONTENT, and then the height is replaced with a fixed 60 dp.
        if (existingParams == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(margin, margin, margin, margin1);
            layoutParams.height = BindingUtils.dpToPx(context, 60.0f);
            templateView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fades in the main layout when any extra margin is set.
     */
    private void animateFadeIn(View templeteView) {
        RelativeLayout linMain = null;
        // This relies on the calling method having already set useAltIds; it reads no args map of
        // its own.
        if(this.useAltIds) {
            linMain = (RelativeLayout) templeteView.findViewById(this.hashId(this.animatedLayoutKey));
        }else {
            linMain = (RelativeLayout) templeteView.findViewById(this.getResourceId(this.animatedLayoutKey));
        }

        // A missing layout makes this return quietly, but a found view that is not a
        // RelativeLayout fails the cast above.
        if (linMain == null) return;

        // The fade runs only when at least one of the four shared margins is non-zero. With all
        // four at zero, visibility is left as it was.
        if (DynViewConstants.marginLeft != 0 ||
                DynViewConstants.marginRight != 0 ||
                DynViewConstants.marginTop != 0 ||
                DynViewConstants.marginBottom != 0) {
            linMain.setVisibility(View.INVISIBLE);
            // Fades from 0 to 1 over 200 ms. The view is made visible right after the animation
            // starts, so the animation drives the fade-in.
            Animation potrait_anim = new AlphaAnimation(0.0f, 1.0f);
            potrait_anim.setDuration(200L);
            linMain.startAnimation(potrait_anim);
            linMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds each DynViewConstants margin to the root's current margin rather than replacing it, so
     * two calls on the same view add the margins twice. For example, a left margin of 4 with
     * marginLeft 6 becomes 10.
     */
    private void applyRootMargins(Context context, View templeteView, DynViewParams params) {
        // The view is found only by resource id, and it must be a RelativeLayout for this cast.
        View layRoot = (RelativeLayout) templeteView.findViewById(getResourceId(this.rootLayoutKey));
        if (layRoot != null) {
            if (layRoot.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams topBottomMargin = (RelativeLayout.LayoutParams) layRoot.getLayoutParams();
                int leftMargin = topBottomMargin.leftMargin + DynViewConstants.marginLeft;
                int rightMargin = topBottomMargin.rightMargin + DynViewConstants.marginRight;
                int topMargin = topBottomMargin.topMargin + DynViewConstants.marginTop;
                int bottomMargin = topBottomMargin.bottomMargin + DynViewConstants.marginBottom;

                topBottomMargin.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                layRoot.setLayoutParams(topBottomMargin);


            }
            // No params object is both RelativeLayout.LayoutParams and FrameLayout.LayoutParams,
            // so at most one of the two branches adjusts the margins.
            if (layRoot.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams topBottomMargin = (FrameLayout.LayoutParams) layRoot.getLayoutParams();
                int leftMargin = topBottomMargin.leftMargin + DynViewConstants.marginLeft;
                int rightMargin = topBottomMargin.rightMargin + DynViewConstants.marginRight;
                int topMargin = topBottomMargin.topMargin + DynViewConstants.marginTop;
                int bottomMargin = topBottomMargin.bottomMargin + DynViewConstants.marginBottom;

                topBottomMargin.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                layRoot.setLayoutParams(topBottomMargin);

            }
        }
    }
}
