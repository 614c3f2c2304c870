package io.bidmachine.rendering.internal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.adform.AdformElement
import io.bidmachine.rendering.model.AdPhaseParams

/**
 * The views of one ad phase (the phase controller h holds one): a root view that the phase animates as
 * a whole, its ads' views in the ad container and its controls' views over them. [owner] is the ad the
 * phase belongs to and [repository] the source of its media.
 */
class d(
    private val owner: Any,
    private val context: Context,
    private val repository: Repository,
    private val params: AdPhaseParams
) : AnimatableItem {

    private val root: FrameLayout by lazy { FrameLayout(context) }

    @Volatile
    private var lastElement: AdformElement? = null

    fun b(): AdPhaseParams = params

    /** The view of the element that last reported its content (the one a click is probed on). */
    fun c(): View? = lastElement?.getView()

    /** Takes an element whose content arrived or failed. */
    fun a(element: AdformElement) {
        lastElement = element
    }

    /**
     * Puts the phase into [container]: the root view, the ads' views in [adContainer] and the controls'
     * views in the root. True when the root is in the container.
     */
    fun a(container: ViewGroup, adContainer: ViewGroup, ads: List<c>, controls: List<c>): Boolean {
        if (root.parent == null) container.addView(root, MATCH_PARENT)
        ads.forEach { attach(adContainer, it) }
        controls.forEach { attach(root, it) }
        return root.parent === container
    }

    private fun attach(parent: ViewGroup, element: c) {
        val view = element.findView() ?: return
        if (view.parent === parent) return
        (view.parent as? ViewGroup)?.removeView(view)
        parent.addView(view)
    }

    /** Takes the phase's views out of their containers. */
    fun a() {
        root.removeAllViews()
        (root.parent as? ViewGroup)?.removeView(root)
        lastElement = null
    }

    override fun findView(): View = root

    override fun animationSpec(): AdPhaseParams = params

    override fun toString(): String = "$owner"

    private companion object {
        val MATCH_PARENT = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
