package io.bidmachine.rendering.internal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/** A horizontal bar filled to the share of the ad's media already played. */
class ProgressView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /** The played share, 0 to 1; the position and duration it was computed from are not drawn. */
    var ratio = 0f
        private set

    fun setState(position: Long, duration: Long, ratio: Float) {
        this.ratio = ratio.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width * ratio, height.toFloat(), paint)
    }
}
