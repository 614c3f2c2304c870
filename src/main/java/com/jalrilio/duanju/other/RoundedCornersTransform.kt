/*
 * Glide bitmap transformation that crops the source to the aspect ratio of the requested output
 * size and paints it with rounded corners, any of which can be left square. transform works out
 * the crop size, scales the configured radius into source pixels and draws the source through a
 * BitmapShader onto a pooled bitmap. It then returns that bitmap wrapped in a resource. equals,
 * hashCode and updateDiskCacheKey identify an instance by its radius and four flags, so each
 * configuration is cached separately.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

/**
 * glide
 * 选择圆角
 */

class RoundedCornersTransform(
    context: Context?, radius: Float, topLeftRounded: Boolean = true, topRightRounded: Boolean = true,
    bottomLeftRounded: Boolean = true, bottomRightRounded: Boolean = true
) : Transformation<Bitmap> {

    /**
     * The context!! throws when a null context is passed; the pool is looked up once, at
     * construction, and reused by every transform call.
     */
    private val bitmapPool: BitmapPool = Glide.get(context!!).bitmapPool
    var radius: Float
    /**
     * The class name acts as a constant tag that is mixed into both hashCode and the disk cache
     * key.
     */
    private val ID = RoundedCornersTransform::class.java.name
    private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)

    /**
     * 是否左上角裁切
     */
    var topLeftRounded: Boolean

    /**
     * 是否右上角裁切
     */
    var topRightRounded: Boolean

    /**
     * 是否左下角裁切
     */
    var bottomLeftRounded: Boolean

    /**
     * 是否右下角裁切
     */
    var bottomRightRounded: Boolean

    /**
     * The constructor values are copied into mutable properties; changing one after the transform
     * is in use also changes its equality and cache key.
     */
    init {
        this.radius = radius
        this.topLeftRounded = topLeftRounded
        this.topRightRounded = topRightRounded
        this.bottomLeftRounded = bottomLeftRounded
        this.bottomRightRounded = bottomRightRounded
    }

    /**
     * equals, hashCode and updateDiskCacheKey all depend on the class, the radius and the four
     * corner flags, so they agree with one another; a change to one has to be mirrored in the other two.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransform && radius == other.radius &&
                topLeftRounded == other.topLeftRounded && topRightRounded == other.topRightRounded &&
                bottomLeftRounded == other.bottomLeftRounded && bottomRightRounded == other.bottomRightRounded
    }

    override fun hashCode(): Int {
        return listOf(ID, radius, topLeftRounded, topRightRounded, bottomLeftRounded, bottomRightRounded).hashCode()
    }

    /**
     * The output keeps the source's pixel scale and only crops it, so the result is not resized to
     * outWidth by outHeight.
     */
    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        var destWidth: Int
        var destHeight: Int
        // For wide targets the full source width is kept and the height follows the ratio; if that
        // overflows, the height is fitted instead. Example: source 400x100, target 300x200 gives
        // 400x266, which is too tall, so it becomes 150x100.
        if (outWidth > outHeight) {
            destWidth = source.width
            destHeight = (destWidth * (outHeight.toFloat() / outWidth)).toInt()
            if (destHeight > source.height) {
                destHeight = source.height
                destWidth = (destHeight * (outWidth.toFloat() / outHeight)).toInt()
            }
        } else if (outWidth < outHeight) {
            destHeight = source.height
            destWidth = (destHeight * (outWidth.toFloat() / outHeight)).toInt()
            if (destWidth > source.width) {
                destWidth = source.width
                destHeight = (destWidth * (outHeight.toFloat() / outWidth)).toInt()
            }
        } else {
            // For a square target the crop is a square of the shorter source side.
            destWidth = minOf(source.width, source.height)
            destHeight = destWidth
        }

        // The radius is given in target pixels and is scaled by destHeight/outHeight into crop
        // pixels. Example: destHeight 333, outHeight 100 and radius 10 give about 33.3.
        val radius = destHeight.toFloat() /
                outHeight * this.radius
        var bitmap = bitmapPool[destWidth, destHeight, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader: Shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Half the surplus on each axis, used to centre the crop inside the source.
        val dx = (source.width - destWidth) / 2
        val dy = (source.height - destHeight) / 2
        // The shader is shifted by the offset so that the source's centre lands in the bitmap.
        if (dx != 0 || dy != 0) {
            val matrix = Matrix()
            matrix.setTranslate(-dx.toFloat(), -dy.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())

        // 先画整体圆角，再用直角矩形盖住不需要圆角的角
        canvas.drawRoundRect(rectF, radius, radius, paint)
        // A square corner is made by painting a radius-by-radius rect over the arc with the same
        // shader, so it must come after drawRoundRect.
        if (!topLeftRounded) {
            canvas.drawRect(0f, 0f, radius, radius, paint)
        }

        if (!topRightRounded) {
            canvas.drawRect(canvas.width - radius, 0f, canvas.width.toFloat(), radius, paint)
        }

        if (!bottomLeftRounded) {
            canvas.drawRect(0f, canvas.height.toFloat() - radius, radius, canvas.height.toFloat(), paint)
        }

        if (!bottomRightRounded) {
            canvas.drawRect(canvas.width - radius, canvas.height - radius, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        }

        // obtain returns null only for a null bitmap, which the pool does not hand back here.
        return BitmapResource.obtain(bitmap, bitmapPool)!!
    }

    /**
     * The digest gets the class tag followed by the concatenated values, e.g.
     * "10.0truetruefalsefalse" for radius 10 with the bottom corners square.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(
            "$radius$topLeftRounded$topRightRounded$bottomLeftRounded$bottomRightRounded".toByteArray(Charsets.UTF_8)
        )
    }
}
