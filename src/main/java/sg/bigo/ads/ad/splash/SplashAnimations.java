/*
 * Static helpers for a splash ad screen. They choose the layout and style from the screen
 * orientation and a placement flag, tint the background, start looping CTA and end-page
 * animations, add invisible click strips, configure the close button and load the ad image. The
 * animations share static state. Infinite-repeat ObjectAnimators go into runningAnimators through
 * storeAnimator, and only cancelAnimators cancels them. AnimatorSet loops restart themselves at
 * the end of each pass while the static animating flag is true. The view Animations in
 * showClickGuide loop through listeners and check neither of these.
 */
package sg.bigo.ads.ad.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.interstitial.AdColors;
import sg.bigo.ads.ad.interstitial.AdCountDownButton;
import sg.bigo.ads.ad.interstitial.InterstitialCtaEffects;
import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.adinfo.PlacementConfig;
import sg.bigo.ads.adinfo.SdkSettings;
import sg.bigo.ads.adsource.AdSource;
import sg.bigo.ads.adsource.AdViewUtils;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.core.CoreAdInfo;
import sg.bigo.ads.common.utils.AnimUtils;
import sg.bigo.ads.common.utils.BitmapUtils;
import sg.bigo.ads.common.utils.DensityUtils;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.common.utils.ViewInflater;
import sg.bigo.ads.common.utils.ViewUtils;
import sg.bigo.ads.core.adview.AdViewClickListener;
import sg.bigo.ads.image.ImageLoadCallback;
import sg.bigo.ads.image.ImageLoader;
import sg.bigo.ads.image.ImageRequest;
import sg.bigo.ads.log.AdLogger;
import sg.bigo.ads.parcel.Bounds;
import sg.bigo.ads.parcel.CacheDirs;
import sg.bigo.ads.threading.TaskScheduler;

public final class SplashAnimations {

    /**
     * Read by the end listeners of the AnimatorSet loops: when it is false as a pass ends, the set
     * is cancelled instead of restarted. No method in this class assigns it.
     */
    public static boolean animating;
    public static boolean legacyMode;

    /**
     * Created lazily by storeAnimator and set back to null by cancelAnimators. It holds only the
     * ObjectAnimators passed to storeAnimator or registerAnimator, not the self-restarting
     * AnimatorSets.
     */
    private static List<ObjectAnimator> runningAnimators;

    // ===================== Layout & Style =====================
    public static int getLayoutRes(PlacementConfig config) {
        // Full-screen is the default layout, and half-screen replaces it only when isHalfscreen
        // agrees.
        int layoutRes = R.layout.bigo_ad_splash_style_fullscreen;
        if (isHalfscreen(config)) {
            layoutRes = R.layout.bigo_ad_splash_style_halfscreen;
        }
        return layoutRes;
    }

    /**
     * Half-screen needs orientation 0 (also assumed when settings are absent) and the placement
     * flag equal to 1. For example, orientation 1 with flag 1 gives false, and orientation 0 with
     * flag 2 gives false.
     */
    public static boolean isHalfscreen(PlacementConfig config) {
        SdkSettings settings = AdManager.settings;
        int screenOrientation = settings == null ? 0 : settings.getOrientation();
        int halfscreenFlag = config.getInt(StringDecoder.decode(90771));
        return screenOrientation == 0 && halfscreenFlag == 1;
    }

    /**
     * Missing settings count as not horizontal, matching the orientation 0 default used elsewhere
     * in this class.
     */
    public static boolean isHorizontal() {
        SdkSettings settings = AdManager.settings;
        return settings != null && settings.getOrientation() == 1;
    }

    /**
     * Orientation is checked before the flag, so orientation 1 returns HORIZONTAL even when the
     * flag is 1. Otherwise flag 1 gives half-screen, and any other flag gives full-screen,
     * whatever the orientation value.
     */
    public static SplashAd.Style getSplashStyle(PlacementConfig config) {
        SdkSettings settings = AdManager.settings;
        int screenOrientation = settings == null ? 0 : settings.getOrientation();
        int halfscreenFlag = config.getInt(StringDecoder.decode(90771));
        if (screenOrientation == 1) {
            return SplashAd.Style.HORIZONTAL;
        }
        if (halfscreenFlag == 1) {
            return SplashAd.Style.VERTICAL_HALFSCREEN;
        }
        return SplashAd.Style.VERTICAL_FULLSCREEN;
    }

    /**
     * Style 2 maps to black, 3 to gray and 4 to the source's background color with white as the
     * fallback. Every other style maps to white.
     */
    public static void applyBackgroundColor(int splashStyle, AdSource source, final ViewGroup rootView) {
        int color;
        switch (splashStyle) {
            case 2:
                color = Color.BLACK;
                break;
            case 3:
                color = Color.GRAY;
                break;
            case 4:
                color = AdColors.getBackgroundColor(source, Color.WHITE);
                break;
            default:
                color = Color.WHITE;
                break;
        }
        // A white result returns before any view is touched, so no background view is created or
        // recolored. This includes style 4 when the source color comes out white.
        if (Color.WHITE == color) {
            return;
        }
        final int bgColor = color;
        TaskScheduler.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // The tagged view is reused when it is an ImageView, so repeated calls recolor one
                // view instead of stacking new ones. With no context, nothing is added or colored.
                View bg = rootView.findViewWithTag(StringDecoder.decode(19730));
                ImageView iv = null;
                if (bg instanceof ImageView) {
                    iv = (ImageView) bg;
                } else {
                    Context context = rootView.getContext();
                    if (context != null) {
                        iv = new ImageView(context);
                        iv.setTag(StringDecoder.decode(19730));
                        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ViewUtils.attachView(iv, rootView, null, 0);
                    }
                }
                if (iv != null) {
                    iv.setBackgroundColor(bgColor);
                }
            }
        });
    }

    // ===================== Animation Management =====================
    private static void storeAnimator(ObjectAnimator animator) {
        // The list is created on the first store, so before that cancelAnimators has nothing to
        // do.
        if (runningAnimators == null) {
            runningAnimators = new ArrayList<>();
        }
        runningAnimators.add(animator);
    }

    public static void cancelAnimators() {
        if (runningAnimators != null) {
            // Each stored animator is cancelled, then the list is cleared and dropped so the next
            // storeAnimator starts a fresh one.
            for (ObjectAnimator animator : runningAnimators) {
                animator.cancel();
            }
            runningAnimators.clear();
            runningAnimators = null;
        }
    }

    /**
     * The style numbers here differ from applyCtaAnimation: 1 is the CTA effect, 2 the flash, 3
     * the end-page click guide and 4 the slide with a hand.
     */
    public static void applyAnimation(ViewGroup contentView, int animationStyle) {
        switch (animationStyle) {
            case 2:
                // Style 2 retargets to the inner CTA container and makes it visible before the
                // flash is added to it, so that container must exist in contentView for this
                // style.
                contentView = (ViewGroup) contentView.findViewById(R.id.bigo_ad_splash_cta_inner);
                contentView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        switch (animationStyle) {
            case 1: {
                InterstitialCtaEffects.applyCtaEffect(contentView);
                break;
            }
            case 2: {
                showFlashEffect(contentView, true);
                break;
            }
            case 3: {
                showClickGuide(contentView, true);
                break;
            }
            case 4: {
                // The slide item is inflated straight into contentView, and its two child views
                // are then looked up there. If either is missing, no animation starts.
                ViewInflater.inflate(contentView.getContext(), R.layout.bigo_ad_splash_endpage_item_slide, contentView, true);
                View slideContent = contentView.findViewById(R.id.splash_slide);
                View handImg = contentView.findViewById(R.id.splash_slide_hand);
                if (slideContent != null && handImg != null) {
                    // The hand sequence runs step 1 (300 ms), then steps 2 and 3 together (300
                    // ms), then a 500 ms idle animator, for 1100 ms per pass. The content
                    // sequence, running in parallel, takes 300 + 300 = 600 ms.
                    ObjectAnimator handStep1 = ObjectAnimator.ofFloat(handImg, StringDecoder.decode(7356), 0f, 1f);
                    handStep1.setDuration(150 * 2);
                    ObjectAnimator handStep2 = ObjectAnimator.ofFloat(handImg, StringDecoder.decode(7356), 1f, 0f);
                    handStep2.setDuration(150 * 2);
                    ObjectAnimator handStep3 = ObjectAnimator.ofFloat(handImg, StringDecoder.decode(582), 100, -160);
                    handStep3.setDuration(150 * 2);
                    AnimatorSet handSet = new AnimatorSet();
                    handSet.playTogether(handStep2, handStep3);
                    // This ValueAnimator has no target and only adds a 500 ms pause at the end of
                    // each pass.
                    ValueAnimator fakeAnim = ValueAnimator.ofFloat(0f, 1f);
                    fakeAnim.setDuration(500);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playSequentially(handStep1, handSet, fakeAnim);

                    ObjectAnimator contentStep2 = ObjectAnimator.ofFloat(slideContent, StringDecoder.decode(582), 20, 0);
                    contentStep2.setDuration(150 * 2);
                    ObjectAnimator contentStep1 = ObjectAnimator.ofFloat(slideContent, StringDecoder.decode(582), 0, 20);
                    contentStep1.setDuration(150 * 2);
                    // Only the outward move decelerates; the return step keeps the default
                    // interpolator.
                    contentStep1.setInterpolator(new DecelerateInterpolator());

                    AnimatorSet contentAniSet = new AnimatorSet();
                    contentAniSet.playSequentially(contentStep1, contentStep2);

                    AnimatorSet outerAniSet = new AnimatorSet();
                    WeakReference<AnimatorSet> setRef = new WeakReference<>(outerAniSet);
                    AnimatorSet targetSet = setRef.get();
                    if (targetSet != null) {
                        targetSet.playTogether(animatorSet, contentAniSet);
                        // When a pass ends, the outer set restarts while animating is true and is
                        // cancelled otherwise. It is not stored, so cancelAnimators does not stop
                        // it.
                        targetSet.addListener(new AnimUtils.SimpleAnimatorListener() {
                            @Override
                            public final void onAnimationEnd(Animator animation) {
                                if (animating) {
                                    targetSet.start();
                                } else {
                                    targetSet.cancel();
                                }
                            }
                        });
                        targetSet.start();
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public static void applyCtaAnimation(ViewGroup contentView, int animationStyle) {
        // Styles 1 to 3 draw inside the inner CTA container, made visible first. Styles 0, 4 and 5
        // use contentView itself.
        switch (animationStyle) {
            case 1:
            case 2:
            case 3: {
                contentView = (ViewGroup) contentView.findViewById(R.id.bigo_ad_splash_cta_inner);
                contentView.setVisibility(View.VISIBLE);
                break;
            }
        }
        switch (animationStyle) {
            case 0: {
                // Style 0 inflates without attaching, so the returned item is the animation
                // target, and adds it explicitly.
                View layoutCtaBg = ViewInflater.inflate(contentView.getContext(), R.layout.bigo_ad_splash_item_cta_bg, contentView, false);
                if (layoutCtaBg != null) {
                    contentView.addView(layoutCtaBg);
                    // Keyframes sit only at fractions 0 and 0.8. Over each 1000 ms cycle the
                    // values change for 800 ms and hold for 200 ms (0, 1.07 and 1.54), then jump
                    // back when the animator repeats.
                    PropertyValuesHolder firstHolder = PropertyValuesHolder.ofKeyframe(StringDecoder.decode(7356),
                            Keyframe.ofFloat(0f, 0.3f),
                            Keyframe.ofFloat(0.8f, 0f));
                    PropertyValuesHolder secondHolder = PropertyValuesHolder.ofKeyframe(StringDecoder.decode(8553),
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.8f, 1.07f));
                    PropertyValuesHolder thirdHolder = PropertyValuesHolder.ofKeyframe(StringDecoder.decode(8554),
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.8f, 1.54f));
                    ObjectAnimator ctaBgAnimator = ObjectAnimator.ofPropertyValuesHolder(layoutCtaBg, firstHolder, secondHolder, thirdHolder);
                    storeAnimator(ctaBgAnimator);
                    ctaBgAnimator.setDuration(1000);
                    ctaBgAnimator.setInterpolator(AnimUtils.getInterpolator(2));
                    ctaBgAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    ctaBgAnimator.start();
                }
                break;
            }
            case 1: {
                View layoutArrow = ViewInflater.inflate(contentView.getContext(), R.layout.bigo_ad_splash_item_arrow, contentView, false);
                if (layoutArrow != null) {
                    contentView.addView(layoutArrow);
                    // On a 1000 ms cycle the arrow is at 0 at 0 ms, at -6 dp at 240 ms, at +6 dp
                    // at 440 ms and back at 0 at 640 ms. It then rests for 360 ms.
                    PropertyValuesHolder arrowHolder = PropertyValuesHolder.ofKeyframe(StringDecoder.decode(14311),
                            Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(0.24f, -DensityUtils.dpToPx(contentView.getContext(), 6)),
                            Keyframe.ofFloat(0.44f, DensityUtils.dpToPx(contentView.getContext(), 6)),
                            Keyframe.ofFloat(0.64f, 0f)
                    );
                    ObjectAnimator arrowAnimator = ObjectAnimator.ofPropertyValuesHolder(layoutArrow, arrowHolder);
                    storeAnimator(arrowAnimator);
                    arrowAnimator.setDuration(1000);
                    arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    arrowAnimator.start();
                }
                break;
            }
            case 2: {
                final ViewGroup rippleParent = contentView;
                // Two ripples start 150 ms apart so that the second trails the first. Both repeat
                // forever and are stored for cancelAnimators.
                startRippleAnimation(rippleParent);
                rippleParent.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        startRippleAnimation(rippleParent);
                    }
                }, 150L);
                break;
            }
            case 3: {
                showFlashEffect(contentView, false);
                break;
            }
            case 4: {
                showClickGuide(contentView, false);
                break;
            }
            case 5: {
                ViewInflater.inflate(contentView.getContext(), R.layout.bigo_ad_splash_item_slide, contentView, true);
                View slideContent = contentView.findViewById(R.id.splash_slide);
                if (slideContent != null) {
                    float offset = DensityUtils.dpToPx(contentView.getContext(), 10);
                    // The five values are spaced evenly over 1000 ms, 250 ms apart: 0, +10 dp, -20
                    // dp, 0, 0. The last 250 ms of each cycle therefore rests at 0.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(slideContent, StringDecoder.decode(582), 0F, offset, -offset * 2, 0F, 0F);
                    storeAnimator(anim);
                    anim.setDuration(1000);
                    anim.setRepeatCount(ValueAnimator.INFINITE);
                    anim.start();
                }
                break;
            }
        }
    }

    // ===================== Animation Effects =====================
    private static void startRippleAnimation(ViewGroup contentView) {
        // Each call inflates and adds a new ripple view. Four evenly spaced values about 333 ms
        // apart move one property 0, 0.2, 0.2, 0 and two others 0, 1, 2.5, 4.5.
        View rippleView = ViewInflater.inflate(contentView.getContext(), R.layout.bigo_ad_splash_item_ripple, contentView, false);
        if (rippleView != null) {
            contentView.addView(rippleView);
            Interpolator interpolator = AnimUtils.getInterpolator(2);
            ObjectAnimator rippleAni = ObjectAnimator.ofPropertyValuesHolder(rippleView,
                    PropertyValuesHolder.ofFloat(StringDecoder.decode(7356), 0, 0.2f, 0.2f, 0),
                    PropertyValuesHolder.ofFloat(StringDecoder.decode(8553), 0, 1, 2.5f, 4.5f),
                    PropertyValuesHolder.ofFloat(StringDecoder.decode(8554), 0, 1, 2.5f, 4.5f)
            );
            storeAnimator(rippleAni);
            rippleAni.setDuration(1000);
            rippleAni.setInterpolator(interpolator);
            rippleAni.setRepeatCount(ValueAnimator.INFINITE);
            rippleAni.start();
        }
    }

    private static void showFlashEffect(ViewGroup contentView, boolean isEndpage) {
        final View flashView = ViewInflater.inflate(contentView.getContext(), R.layout.bigo_ad_splash_item_flash, contentView, false);
        if (flashView != null) {
            ViewGroup.LayoutParams layoutParams = flashView.getLayoutParams();
            // The end-page variant sets the flash size to 34 x 40 dp before the view is added.
            if (isEndpage) {
                layoutParams.width = DensityUtils.dpToPx(flashView.getContext(), 34);
                layoutParams.height = DensityUtils.dpToPx(flashView.getContext(), 40);
            }
            contentView.addView(flashView);
            // The animator is built in a posted runnable because the end keyframe needs
            // contentView's measured width. The view reaches that width at 0.72 of the 1000 ms
            // cycle (720 ms) and holds it for the remaining 280 ms.
            contentView.post(new Runnable() {
                @Override
                public final void run() {
                    PropertyValuesHolder flashAni = PropertyValuesHolder.ofKeyframe(StringDecoder.decode(14311),
                            Keyframe.ofFloat(0, 0),
                            Keyframe.ofFloat(0.72f, contentView.getMeasuredWidth()));
                    ObjectAnimator flashAniAnimator = ObjectAnimator.ofPropertyValuesHolder(flashView, flashAni);
                    registerAnimator(flashAniAnimator);
                    flashAniAnimator.setDuration(1000);
                    flashAniAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    flashAniAnimator.start();
                }
            });
        }
    }

    private static void showClickGuide(ViewGroup contentView, boolean isEndpage) {
        int layoutId = R.layout.bigo_ad_splash_item_click_guide;
        // The end-page variant differs only in the layout it inflates; both variants must contain
        // the gesture and ripple views.
        if (isEndpage) {
            layoutId = R.layout.bigo_ad_splash_endpage_item_click_guide;
        }

        View layout = ViewInflater.inflate(contentView.getContext(), layoutId, contentView, false);
        if (layout != null) {
            contentView.addView(layout);
            final View gestureView = layout.findViewById(R.id.click_gesture);
            final View rippleView = layout.findViewById(R.id.click_ripple);
            // rotateAnimation1 waits 160 * 3 + 80 = 560 ms and then turns 0 to 10 degrees over 200
            // ms. rotateAnimation2 turns back over 240 ms, so one cycle lasts 560 + 200 + 240 =
            // 1000 ms. Both pivot at 50% of the width and 60% of the height.
            final Animation rotateAnimation1 = new RotateAnimation(0f,
                    10f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.6f);
            rotateAnimation1.setDuration(200);
            rotateAnimation1.setStartOffset(160 * 3 + 80);
            rotateAnimation1.setFillAfter(true);

            final Animation rotateAnimation2 = new RotateAnimation(10f,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.6f);
            rotateAnimation2.setDuration(240);
            rotateAnimation2.setFillAfter(true);

            // Passing false keeps each child's own interpolator instead of one shared by the set.
            final AnimationSet circleAniSet = new AnimationSet(false);
            // Over 400 ms the ripple grows from 1x to 5x about its center while fading from opaque
            // to transparent.
            Animation scaleani = new ScaleAnimation(1.0f,
                    5.0f,
                    1.0f,
                    5.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );
            scaleani.setDuration(400);
            scaleani.setInterpolator(AnimUtils.getInterpolator(2));
            scaleani.setFillAfter(true);
            circleAniSet.addAnimation(scaleani);
            Animation alphaani = new AlphaAnimation(1.0f, 0.0f);
            alphaani.setDuration(400);
            alphaani.setInterpolator(AnimUtils.getInterpolator(2));
            alphaani.setFillAfter(true);
            circleAniSet.addAnimation(alphaani);
            // After the fade, the ripple is hidden. rotateAnimation2's end listener shows it again
            // just before the set replays.
            alphaani.setAnimationListener(new AnimUtils.SimpleAnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    rippleView.setVisibility(View.INVISIBLE);
                }
            });
            // The two rotations chain through their end listeners indefinitely. Nothing here stops
            // them, and they are not affected by animating or cancelAnimators.
            rotateAnimation1.setAnimationListener(new AnimUtils.SimpleAnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    gestureView.startAnimation(rotateAnimation2);
                }
            });
            rotateAnimation2.setAnimationListener(new AnimUtils.SimpleAnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    gestureView.startAnimation(rotateAnimation1);
                    rippleView.setVisibility(View.VISIBLE);
                    rippleView.startAnimation(circleAniSet);
                }
            });
            gestureView.startAnimation(rotateAnimation1);
        }
    }

    // ===================== Click Areas =====================
    public static void addClickAreas(final View dView, View rootView, final int belowGuideHeight, final boolean countdownBtnShown, final int aboveGuideHeight,
                                     final boolean clickable, int splashStyle, int orientation, AdViewClickListener clickListener) {
        // Layout params are built only for FrameLayout and RelativeLayout roots; any other root
        // logs and adds nothing. Heights are given in dp and converted to px, and a height of zero
        // or less skips that strip.
        if (rootView instanceof FrameLayout || rootView instanceof RelativeLayout) {
            final ViewGroup parentView = (ViewGroup) rootView;
            Context context = dView.getContext();

            if (context == null) {
                return;
            }
            if (belowGuideHeight > 0) {
                final View belowGuide = new View(context);
                belowGuide.setId(R.id.bigo_ad_interstitial_below_area_click);
                // Tag 25 on this bottom strip and tag 24 on the top strip tell the two strips
                // apart.
                belowGuide.setTag(25);
                ViewGroup.MarginLayoutParams layoutParams;
                if (parentView instanceof FrameLayout) {
                    // The bottom strip is anchored with Gravity.BOTTOM in a FrameLayout and with
                    // ALIGN_PARENT_BOTTOM in a RelativeLayout.
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, belowGuideHeight), Gravity.BOTTOM);
                    parentView.addView(belowGuide, layoutParams);
                } else if (parentView instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, belowGuideHeight));
                    layoutParams = relativeParams;
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    parentView.addView(belowGuide, layoutParams);
                }

                // The bottom strip forwards to clickListener only when the countdown button is
                // shown. Otherwise it is registered with a listener whose callbacks never reach
                // clickListener.
                if (countdownBtnShown) {
                    AdViewUtils.registerClickArea(dView, belowGuide, splashStyle, clickListener, orientation);
                } else {
                    AdViewUtils.registerClickArea(dView, belowGuide, splashStyle, new AdViewClickListener() {
                        @Override
                        public final void onClick(int hashCode, int clickType, int responseCode, int errorCode, int buttonOptId, int artifactId) {
                            Objects.toString(dView);
                        }

                        @Override
                        public final void onAreaClick(Bounds bounds, int buttonIndex, int errorType) {
                            Objects.toString(dView);
                        }
                    }, orientation);
                }
            }
            if (aboveGuideHeight > 0) {
                final View aboveGuide = new View(context);
                aboveGuide.setTag(24);
                if (parentView instanceof FrameLayout) {
                    // No gravity or rule is set, so the top strip sits at the parent's top edge in
                    // both layouts.
                    parentView.addView(aboveGuide, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, aboveGuideHeight)));
                } else if (parentView instanceof RelativeLayout) {
                    parentView.addView(aboveGuide, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, aboveGuideHeight)));
                }

                // The top strip's forwarding is gated by clickable, in the same way as
                // countdownBtnShown gates the bottom strip.
                if (clickable) {
                    AdViewUtils.registerClickArea(dView, aboveGuide, splashStyle, clickListener, orientation);
                } else {
                    AdViewUtils.registerClickArea(dView, aboveGuide, splashStyle, new AdViewClickListener() {
                        @Override
                        public final void onClick(int hashCode, int clickType, int responseCode, int errorCode, int buttonOptId, int artifactId) {
                            Objects.toString(dView);
                        }

                        @Override
                        public final void onAreaClick(Bounds bounds, int buttonIndex, int errorType) {
                            Objects.toString(dView);
                        }
                    }, orientation);
                }
            }
            return;
        }
        // Reached only when the root is neither a FrameLayout nor a RelativeLayout.
        String str = StringDecoder.decode(90769);
        AdLogger.log(0, StringDecoder.decode(90770), str);
    }

    public static void shakeNarrow(final View aniTarget) {
        // The property moves 0 to 10, 10 to -10, then -10 to 0, each step 300 ms with linear
        // keyframes. A 500 ms pause follows, for 1400 ms per pass.
        ObjectAnimator firstStep = ObjectAnimator.ofPropertyValuesHolder(aniTarget, PropertyValuesHolder.ofKeyframe(StringDecoder.decode(2952),
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1, 10)));
        firstStep.setDuration(300);

        ObjectAnimator secondStep = ObjectAnimator.ofPropertyValuesHolder(aniTarget, PropertyValuesHolder.ofKeyframe(StringDecoder.decode(2952),
                Keyframe.ofFloat(0f, 10),
                Keyframe.ofFloat(1, -10)));
        secondStep.setDuration(300);

        ObjectAnimator thirdStep = ObjectAnimator.ofPropertyValuesHolder(aniTarget, PropertyValuesHolder.ofKeyframe(StringDecoder.decode(2952),
                Keyframe.ofFloat(0f, -10),
                Keyframe.ofFloat(1, 0)));
        thirdStep.setDuration(300);

        ValueAnimator defaultAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        defaultAnimator.setDuration(500);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(firstStep, secondStep, thirdStep, defaultAnimator);
        // The set restarts at the end of each pass only while animating is true. It is never
        // stored, so only that flag ends the loop.
        animatorSet.addListener(new AnimUtils.SimpleAnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                if (animating) {
                    animatorSet.start();
                } else {
                    animatorSet.cancel();
                }
            }
        });
        animatorSet.start();
    }

    public static void shakeWide(final View aniTarget) {
        // Same shape as shakeNarrow with a swing of ±25 instead of ±10, still 1400 ms per pass.
        ObjectAnimator firstStep = ObjectAnimator.ofPropertyValuesHolder(aniTarget, PropertyValuesHolder.ofKeyframe(StringDecoder.decode(2952),
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1, 25)));
        firstStep.setDuration(300);

        ObjectAnimator secondStep = ObjectAnimator.ofPropertyValuesHolder(aniTarget, PropertyValuesHolder.ofKeyframe(StringDecoder.decode(2952),
                Keyframe.ofFloat(0f, 25),
                Keyframe.ofFloat(1, -25)));
        secondStep.setDuration(300);

        ObjectAnimator thirdStep = ObjectAnimator.ofPropertyValuesHolder(aniTarget, PropertyValuesHolder.ofKeyframe(StringDecoder.decode(2952),
                Keyframe.ofFloat(0f, -25),
                Keyframe.ofFloat(1, 0)));
        thirdStep.setDuration(300);

        ValueAnimator defaultAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        defaultAnimator.setDuration(500);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(firstStep, secondStep, thirdStep, defaultAnimator);
        // The loop is governed by animating alone, as in shakeNarrow.
        animatorSet.addListener(new AnimUtils.SimpleAnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                if (animating) {
                    animatorSet.start();
                } else {
                    animatorSet.cancel();
                }
            }
        });
        animatorSet.start();
    }

    public static void showRipple(final ViewGroup contentView) {
        // Adds a single ripple, which is stored and can therefore be stopped by cancelAnimators.
        startRippleAnimation(contentView);
    }

    public static void prepareCta(final ViewGroup contentView, final int ctaStyle) {
        final View ctaEnter = contentView.findViewById(R.id.bigo_ad_splash_btn_cta);
        // Without the CTA button no style animation is applied at all.
        if (ctaEnter == null) {
            return;
        }
        // The button is hidden at once, so it stays invisible until the posted reveal runs.
        ctaEnter.setAlpha(0);
        // Reveal the CTA once laid out, then start its style animation
        contentView.post(new Runnable() {
            @Override
            public final void run() {
                ctaEnter.animate().alpha(1f).start();
                applyCtaAnimation(contentView, ctaStyle);
            }
        });
    }

    public static void playEntranceAnimation(View contentView, Animator.AnimatorListener animatorListener) {
        // The start offset is 60% of the current height, so a 500 px tall view starts 300 px away.
        // A view that has not been laid out yet reports height 0 and gets no offset.
        float startValue = contentView.getHeight() * 0.6f;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(contentView,
                PropertyValuesHolder.ofFloat(StringDecoder.decode(7356), 0f, 1f),
                PropertyValuesHolder.ofFloat(StringDecoder.decode(582), startValue, 0f));
        animator.setDuration(400);
        // The caller's listener is attached before start, so it receives the start and end
        // callbacks of this single 400 ms run.
        animator.addListener(animatorListener);
        animator.start();
    }

    public static void playSequenceLoop(View sloganView, float startValue) {
        // Each pass shows the slogan in 100 ms. Over 800 ms it then fades out while moving from
        // startValue to -200 dp, followed by a 500 ms pause, for 1400 ms per pass.
        ObjectAnimator firstStep = ObjectAnimator.ofFloat(sloganView, StringDecoder.decode(7356), 0f, 1f);
        firstStep.setDuration(100);

        final float distance = DensityUtils.dpToPx(sloganView.getContext(), 200);
        ObjectAnimator secondStep = ObjectAnimator.ofFloat(sloganView, StringDecoder.decode(7356), 1f, 0f);
        secondStep.setDuration(800);
        ObjectAnimator thirdStep = ObjectAnimator.ofFloat(sloganView, StringDecoder.decode(582), startValue, -distance);
        thirdStep.setDuration(800);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(secondStep, thirdStep);

        ValueAnimator defaultAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        defaultAnimator.setDuration(500);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(firstStep, animatorSet1, defaultAnimator);
        // While animating is true, the slogan replays from the start of the sequence on each
        // restart.
        animatorSet.addListener(new AnimUtils.SimpleAnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                if (animating) {
                    animatorSet.start();
                } else {
                    animatorSet.cancel();
                }
            }
        });
        animatorSet.start();
    }

    public static void setTextOrFallback(TextView slogan, String title, String ctaText) {
        // The title wins over the CTA text. If both are empty, the view keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(title)) {
            slogan.setText(title);
        } else if (!TextUtils.isEmpty(ctaText)) {
            slogan.setText(ctaText);
        }
    }

    public static void configureCloseButton(AdCountDownButton adCountdown, int buttonStyle) {
        int closeImageResId;
        // Styles 2 and 4 use the same image, but only style 2 also switches to the alternate
        // style. Unknown styles map to -1, and the button is then left unchanged.
        switch (buttonStyle) {
            case 2:
                adCountdown.setAlternateStyle(true);
                closeImageResId = R.drawable.bigo_ad_ic_close3;
                break;
            case 3:
                closeImageResId = R.drawable.bigo_ad_ic_close;
                break;
            case 4:
                closeImageResId = R.drawable.bigo_ad_ic_close3;
                break;
            case 5:
                closeImageResId = R.drawable.bigo_ad_ic_close4;
                break;
            case 6:
                closeImageResId = R.drawable.bigo_ad_ic_close5;
                break;
            default:
                closeImageResId = -1;
                break;
        }
        if (-1 != closeImageResId) {
            adCountdown.setBackgroundLayout(R.layout.bigo_ad_item_inter_countdown_bg);
            adCountdown.setCloseImageResource(closeImageResId);

            // Every styled button except style 2 also shows its close image during the countdown.
            if (buttonStyle != 2) {
                adCountdown.setShowCloseButtonInCountdown(true);
            }
        }
    }

    public static void loadImage(final AdSource adSource, final ValueCallback<Bitmap> callback) {
        // Each path ends in exactly one callback: null for an empty path or URL or a failed load,
        // and the bitmap otherwise. adSource must have ad info.
        final CoreAdInfo adInfo = adSource.getAdInfo();
        if (adInfo.hasLocalImage()) {
            String imagePath = CacheDirs.getPrefixedFilePath(adSource.params.context, adInfo.getImageFileName());
            if (StringUtils2.isEmpty(imagePath)) {
                callback.onReceiveValue(null);
            } else {
                final String imageFileName = Uri.parse(imagePath).getPath();
                // The local file is decoded inside the task posted to TaskScheduler queue 3, so
                // the callback fires from that task and not during this call.
                TaskScheduler.post(3, new Runnable() {
                    @Override
                    public final void run() {
                        Bitmap bitmap = BitmapUtils.decodeFile(Uri.parse(imageFileName).getPath(), adSource.params.context);
                        callback.onReceiveValue(bitmap);
                    }
                });
            }
        } else {
            String imageUrl = adInfo.getImageUrl();
            if (StringUtils2.isEmpty(imageUrl)) {
                callback.onReceiveValue(null);
            } else {
                // Remote images go through ImageLoader with the ad's own load options, and both
                // failure and success end in the callback.
                ImageLoader.load(adSource.params.context, imageUrl, adInfo.getLoadOptions(), new ImageLoadCallback() {
                    @Override
                    public final void onFailure(int errorCode, String errorMsg, ImageRequest request) {
                        callback.onReceiveValue(null);
                    }

                    @Override
                    public final void onSuccess(Bitmap bitmap, ImageRequest request) {
                        callback.onReceiveValue(bitmap);
                    }
                });
            }
        }
    }

    public static void registerAnimator(ObjectAnimator animator) {
        // Public access to storeAnimator, so animators started elsewhere are also cancelled by
        // cancelAnimators.
        storeAnimator(animator);
    }
}
