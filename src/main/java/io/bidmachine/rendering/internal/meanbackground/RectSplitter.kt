package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Rect

/**
 * Splits a rect into a grid of regions: small rects into initialGridSize cells a side, rects as
 * large as the threshold (or larger) into maxGridSize cells a side, sizes between in proportion.
 * A side never gets more cells than pixels.
 */
class RectSplitter(private val config: Config) {

    data class Config(
        val initialGridSize: Int,
        val maxGridSize: Int,
        val threshold: PreloadRecord.Threshold
    )

    fun split(rect: Rect): List<Rect> {
        val side = maxOf(rect.width(), rect.height())
        val share = (side.toFloat() / config.threshold.size).coerceIn(0f, 1f)
        val grid = (config.initialGridSize + (config.maxGridSize - config.initialGridSize) * share).toInt()
        val columns = grid.coerceIn(1, maxOf(1, rect.width()))
        val rows = grid.coerceIn(1, maxOf(1, rect.height()))
        val cells = ArrayList<Rect>(columns * rows)
        for (row in 0 until rows) {
            val top = rect.top + rect.height() * row / rows
            val bottom = rect.top + rect.height() * (row + 1) / rows
            for (column in 0 until columns) {
                val left = rect.left + rect.width() * column / columns
                val right = rect.left + rect.width() * (column + 1) / columns
                cells += Rect(left, top, right, bottom)
            }
        }
        return cells
    }
}
