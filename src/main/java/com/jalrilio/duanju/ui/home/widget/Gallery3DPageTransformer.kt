/*
 * Styles ViewPager2 pages by their offset from the current page: pages within one page of it fade
 * linearly down to 70% opacity and shift up to 40 px toward their side. Pages further away are
 * made invisible and held at the full shift. Because minScale is 1.0, every scale computation
 * yields 1 and pages keep their size.
 */
package com.jalrilio.duanju.ui.home.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class Gallery3DPageTransformer : ViewPager2.PageTransformer {

    private val minScale = 1.0f
    private val maxTranslation = 40f

    override fun transformPage(view: View, position: Float) {
        when {
            position < -1 -> { // [-Infinity,-1)
                view.alpha = 0f
                view.scaleX = minScale
                view.scaleY = minScale
                view.translationX = -maxTranslation
            }
            position <= 0 -> { // [-1,0]
                // Example: at position -0.5 alpha is 1 - 0.15 = 0.85 and translationX is -20.
                view.alpha = 1 - -position * 0.3f // 透明度变化
                val scale = minScale + (1 - abs(position)) * (1 - minScale)
                view.scaleX = scale
                view.scaleY = scale

                view.translationX = maxTranslation * position
            }
            position <= 1 -> { // (0,1]
                // Example: at position 0.25 alpha is 0.925 and translationX is 10.
                view.alpha = 1 - position * 0.3f
                val scale = minScale + (1 - position) * (1 - minScale)
                view.scaleX = scale
                view.scaleY = scale
                view.translationX = maxTranslation * position
            }
            else -> { // (1,+Infinity]
                view.alpha = 0f
                view.scaleX = minScale
                view.scaleY = minScale
                view.translationX = maxTranslation
            }
        }
    }
}
