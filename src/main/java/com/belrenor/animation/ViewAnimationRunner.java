/*
 * Packs a view and a list of items into an AnimationEvent marked as non-repeating, and passes it
 * straight to the AdResultCallback given at construction.
 */
package com.belrenor.animation;

import android.view.View;

import java.util.ArrayList;

import com.belrenor.callback.AdResultCallback;

/**
 * 视图动画执行器
 * 将视图及其参数封装为动画事件后交给回调处理
 */
public final class ViewAnimationRunner {

    public final AdResultCallback animHelper;

    public ViewAnimationRunner(final AdResultCallback animHelper) {

        this.animHelper = animHelper;
    }

    /**
     * 开始动画
     */
    public final void startAnimation(final View view, final ArrayList arrayList) {

        AnimationEvent animationItem = new AnimationEvent();
        animationItem.view = view;
        animationItem.items = arrayList;
        // A fresh event is built on each call, so every event sent from here has repeat set to
        // false.
        animationItem.repeat = false;

        animHelper.onResult(animationItem);
    }
}
