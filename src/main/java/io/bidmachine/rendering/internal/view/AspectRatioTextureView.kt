package io.bidmachine.rendering.internal.view

import android.content.Context
import android.view.TextureView

/** A texture view that keeps the video's aspect ratio inside the space it is given. */
class AspectRatioTextureView(context: Context) : TextureView(context) {

    /** Width over height; 0 or less (or not a number) leaves the measured size as it is. */
    var videoAspectRatio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val ratio = videoAspectRatio
        if (ratio.isNaN() || ratio <= 0f || measuredWidth == 0 || measuredHeight == 0) return
        var width = measuredWidth
        var height = measuredHeight
        if (width.toFloat() / height > ratio) width = (height * ratio).toInt() else height = (width / ratio).toInt()
        setMeasuredDimension(width, height)
    }
}
