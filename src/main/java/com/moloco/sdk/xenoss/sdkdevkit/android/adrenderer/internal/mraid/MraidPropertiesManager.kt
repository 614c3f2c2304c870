package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import android.content.Context
import android.graphics.Rect
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Measures the creative's WebView for MRAID: its screen size, position and whether it is
 * visible, measured again on each layout of the view tree.
 */
internal class MraidPropertiesManager(
    private val webView: WebView,
    private val context: Context,
    private val scope: CoroutineScope,
) {
    data class MraidProperties(val screenSize: MraidScreenSize)

    /** The position the creative had when first measured. */
    private val defaultPosition: Rect = currentPosition()

    private val mutableProperties = MutableStateFlow(MraidProperties(measure()))
    val propertiesFlow: StateFlow<MraidProperties> = mutableProperties

    private val mutableVisibility = MutableStateFlow(isVisible())
    val visibilityFlow: StateFlow<Boolean> = mutableVisibility

    init {
        webView.viewTreeObserver.addOnGlobalLayoutListener {
            scope.launch {
                mutableProperties.value = MraidProperties(measure())
                mutableVisibility.value = isVisible()
            }
        }
    }

    private fun toDp(px: Int): Int = (px / context.resources.displayMetrics.density).toInt()

    private fun currentPosition(): Rect {
        val location = IntArray(2)
        webView.getLocationOnScreen(location)
        return Rect(
            toDp(location[0]), toDp(location[1]),
            toDp(location[0] + webView.width), toDp(location[1] + webView.height)
        )
    }

    private fun measure(): MraidScreenSize {
        val metrics = context.resources.displayMetrics
        val root = webView.rootView
        return MraidScreenSize(
            maxSize = Rect(0, 0, toDp(root.width), toDp(root.height)),
            screenSize = Rect(0, 0, toDp(metrics.widthPixels), toDp(metrics.heightPixels)),
            currentPosition = currentPosition(),
            defaultPosition = defaultPosition,
        )
    }

    private fun isVisible(): Boolean = webView.isShown && webView.getGlobalVisibleRect(Rect())
}
