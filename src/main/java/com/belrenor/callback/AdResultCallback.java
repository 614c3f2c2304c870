package com.belrenor.callback;

import com.belrenor.animation.AnimationEvent;

/**
 * Hears how a native render ended (animation.NativeAdRenderer.render, through its
 * ViewAnimationRunner): the rendered view, or an error code (NativeAdRenderer's 1-6).
 */
public interface AdResultCallback {
    void onResult(AnimationEvent event);

    void onError(int code);
}
