/*
 * Plays short press-feedback animations on a view through its ViewPropertyAnimator, starting each
 * step from the previous step's end action. Every entry point first cancels whatever is running on
 * the view. A new call therefore carries on from the current scale and rotation. The pending
 * onComplete of the earlier call is dropped, because end actions only run when an animation
 * finishes normally. shrinkPress has no callback; it restarts itself and loops until the view's
 * animator is cancelled.
 */
package com.jalrilio.duanju.ui.home.util

import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * 可复用的动画工具类
 */
class LikeAnimationUtils {
    companion object {

        /**
         * 统一动画入口：缩小后恢复原大小，结束时取消动画并执行回调
         */
        @JvmStatic
        fun animatePress(view: View, isPress: Boolean, onComplete: (() -> Unit)? = null) {
            // Either value of isPress runs the same two steps: scale to 0.6 over 200 ms, then back
            // to 1 over 200 ms. onComplete therefore fires about 400 ms after the call.
            if (isPress) {
                // 小幅缩放效果
                view.animate().cancel()
                view.animate()
                    .scaleX(0.6f)
                    .scaleY(0.6f)
                    .setDuration(200)
                    .withEndAction {
                        // Started from the first step's end action, so it begins only after the
                        // view has reached 0.6.
                        view.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(200)
                            .withEndAction {
                                view.animate().cancel()
                                // Skipped if another animation on this view cancels the chain
                                // before it ends.
                                onComplete?.invoke()
                            }
                            .start()
                    }
                    .start()
            } else {
                // 小幅缩放动画
                view.animate().cancel()
                view.animate()
                    .scaleX(0.6f)
                    .scaleY(0.6f)
                    .setDuration(200)
                    .withEndAction {
                        view.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(200)
                            .withEndAction {
                                view.animate().cancel()
                                onComplete?.invoke()
                            }
                            .start()
                    }
                    .start()
            }
        }

        /**
         * 统一动画入口：缩放加旋转
         */
        fun rotatePress(view: View, isPress: Boolean, onComplete: (() -> Unit)? = null) {
            // The press path takes about 650 ms: 200 ms to half size and 180 degrees, 300 ms to
            // 1.2 and 0 degrees with overshoot, then 150 ms settling to 1.
            if (isPress) {
                // 按下时：缩小 + 旋转，再以回弹效果放大并恢复
                view.animate().cancel()
                view.animate()
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .rotation(180f)
                    .setDuration(200)
                    .withEndAction {
                        view.animate()
                            .scaleX(1.2f)
                            .scaleY(1.2f)
                            .rotation(0f) // 确保角度是0
                            .setInterpolator(OvershootInterpolator())
                            .setDuration(300)
                            .withEndAction {
                                // view.animate() hands back the same animator each time. The
                                // OvershootInterpolator set above therefore stays in effect for
                                // this settle step and for later animations of this view,
                                // including the release path.
                                view.animate()
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(150)
                                    .withEndAction {
                                        onComplete?.invoke()
                                    }
                                    .start()
                            }
                            .start()
                    }
                    .start()
            } else {
                // 松开时：缩小并反向旋转，然后恢复原大小和角度
                view.animate().cancel()
                // The release path takes about 350 ms. Rotation runs from its current angle to -90
                // and then to 0, so a release that interrupts a press turns from wherever the spin
                // had reached.
                view.animate()
                    .scaleX(0.8f)
                    .scaleY(0.8f)
                    .rotation(-90f)
                    .setDuration(200)
                    .withEndAction {
                        view.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .rotation(0f)
                            .setDuration(150)
                            .withEndAction {
                                onComplete?.invoke()
                            }
                            .start()
                    }
                    .start()
            }
        }

        /**
         * 放大后恢复，再小幅弹起一次并恢复
         */
        fun enlargePress(view: View, onComplete: (() -> Unit)? = null) {
            // Four steps of 150, 150, 100 and 100 ms give a double bounce, first to 1.3 and then
            // to 1.2, lasting about 500 ms before onComplete.
            view.animate().cancel()
            view.animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(150)
                .withEndAction {
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(150)
                        .withEndAction {
                            view.animate()
                                .scaleX(1.2f)
                                .scaleY(1.2f)
                                .setDuration(100)
                                .withEndAction {
                                    view.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(100)
                                        .withEndAction {
                                            onComplete?.invoke()
                                        }
                                        .start()
                                }
                                .start()
                        }
                        .start()
                }
                .start()
        }

        /**
         * 缩小后恢复，并循环重复
         */
        fun shrinkPress(view: View) {
            // Each cycle lasts 800 ms. The next call is made from an end action rather than nested
            // on the stack. The loop ends only when something cancels this view's animator, such
            // as a call to another method here.
            view.animate().cancel()
            view.animate()
                .scaleX(0.85f)
                .scaleY(0.85f)
                .setDuration(400)
                .withEndAction {
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(400)
                        .withEndAction {
                            shrinkPress(view)
                        }
                        .start()
                }
                .start()
        }
    }
}
