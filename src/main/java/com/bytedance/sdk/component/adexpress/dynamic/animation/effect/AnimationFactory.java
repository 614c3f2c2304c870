/*
 * Turns a TemplateItem's animation type into one concrete BaseAnimation subclass bound to a view,
 * through a single shared instance that is created on first use. create first turns off child
 * clipping on the view's parent and grandparent, then compares the type against a fixed series of
 * decoded keys. The first matching key decides the subclass, and a type that matches no key gives
 * null.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;

public class AnimationFactory {

    private AnimationFactory() {

    }

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile AnimationFactory instance;

    public static AnimationFactory getInstance() {
        // The outer check skips the lock once the instance exists; the inner check inside the lock
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AnimationFactory.class) {
                if (instance == null) {
                    instance = new AnimationFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when config is null or when its animation type matches no key, so callers must
     * handle null. view must be non-null because its parent is read before any type check.
     */
    public BaseAnimation create(View view, TemplateItem config) {
        if (config == null) {
            return null;
        }

        // Clipping is switched off before the type is checked, so it happens even when the method
        // returns null. The casts require the parent and grandparent to be ViewGroups.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).setClipChildren(false);
        }
        if (view.getParent() != null && view.getParent().getParent() != null) {
            ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        }
        if (StringDecoder.d(7382).equals(config.getAnimationType())) {
            return new ScaleAnimation2(view, config);
        }

        if (StringDecoder.d(35293).equals(config.getAnimationType())) {
            return new TranslateAnimation(view, config);
        }

        if (StringDecoder.d(580).equals(config.getAnimationType())) {
            return new FadeInAnimation(view, config);
        }

        if (StringDecoder.d(15487).equals(config.getAnimationType())) {
            return new TagFadeAnimation(view, config);
        }

        if (StringDecoder.d(99217).equals(config.getAnimationType())) {
            return new ShakeAnimation(view, config);
        }

        if (StringDecoder.d(578).equals(config.getAnimationType())) {
            return new VisibilityFlipAnimation(view, config);
        }

        if (StringDecoder.d(99218).equals(config.getAnimationType())) {
            return new WobbleAnimation(view, config);
        }

        if (StringDecoder.d(13674).equals(config.getAnimationType())) {
            return new AlphaAnimation2(view, config);
        }

        if (StringDecoder.d(84216).equals(config.getAnimationType())) {
            return new HeightExpandAnimation(view, config);
        }

        if (StringDecoder.d(53091).equals(config.getAnimationType())) {
            return new RotateAnimation2(view, config);
        }

        if (StringDecoder.d(99219).equals(config.getAnimationType())) {
            return new SlideInAnimation(view, config);
        }

        if (StringDecoder.d(581).equals(config.getAnimationType())) {
            return new ClipFadeAnimation(view, config);
        }

        if (StringDecoder.d(99220).equals(config.getAnimationType())) {
            return new TranslateBounceAnimation(view, config);
        }


        return null;
    }


}
