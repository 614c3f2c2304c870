/*
 * Draws a tooltip bubble: a rounded rectangle with a diamond arrow on one side and an optional
 * outer blur shadow. Builder collects gravity, the side the arrow sits on, and alignment, where
 * along that side, and validates both. The drawable keeps a reference to the builder and reads its
 * fields directly. onBoundsChange rebuilds the Path from the builder on every bounds change, and
 * draw paints that path twice, shadow first and then fill. applyTo installs the drawable as a view
 * background and, for a view with no padding, pads it so content clears the shadow and arrow.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.StringDecoder
import com.jalrilio.duanju.R
import kotlin.math.max
import kotlin.math.min

class ArrowDrawable private constructor(private val builder: Builder) :
    Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Empty until onBoundsChange first builds it, so nothing is drawn before bounds are set.
     */
    private var path: Path = Path() //用于绘制的Path
    /**
     * Kept apart from the paint so each pass scales its color's own alpha: a color alpha of 51
     * with drawAlpha 128 draws at 51*128/255 = 25.
     */
    private var drawAlpha: Int = 255

    override fun draw(canvas: Canvas) {
        // The OUTER blur paints only the halo outside the path; the mask filter is then cleared so
        // the fill pass is sharp.
        if (builder.shadowRadius > 0) {
            //设置阴影
            paint.maskFilter =
                BlurMaskFilter(builder.shadowRadius.toFloat(), BlurMaskFilter.Blur.OUTER)
            paint.setColor(builder.shadowColor)
            paint.alpha = paint.alpha * drawAlpha / 255
            canvas.drawPath(path, paint)
        }
        paint.setMaskFilter(null)
        paint.setColor(builder.arrowColor)
        paint.alpha = paint.alpha * drawAlpha / 255
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.setColorFilter(filter)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }


    override fun onBoundsChange(bounds: Rect) {
        path.reset()
        val rect = RectF(bounds)
        // Insetting by the shadow radius on every side leaves room for the outer blur inside the
        // bounds.
        rect.inset(builder.shadowRadius.toFloat(), builder.shadowRadius.toFloat())

        //b)裁剪出一个“包含箭头”在内的整个气泡承载矩形
        val pt = PointF()
        // The gravity side gives up arrowSize, and the arrow's anchor on that axis sits on the new
        // edge, so half the diamond pokes into the freed strip. For example, bounds 200 wide with
        // shadow 0, arrowSize 12 and gravity LEFT give rect.left 12 and pt.x 12.
        when (builder.gravity) {
            Gravity.LEFT -> {
                rect.left += builder.arrowSize.toFloat()
                pt.x = rect.left
            }

            Gravity.TOP -> {
                rect.top += builder.arrowSize.toFloat()
                pt.y = rect.top
            }

            Gravity.RIGHT -> {
                rect.right -= builder.arrowSize.toFloat()
                pt.x = rect.right
            }

            Gravity.BOTTOM -> {
                rect.bottom -= builder.arrowSize.toFloat()
                pt.y = rect.bottom
            }
        }

        //c)设置箭头居中对齐位置
        val alignment = builder.alignment
        // Edge alignments place the anchor arrowSize in from the rectangle's edge, while center
        // alignments use half of the full bounds rather than of the inset rectangle.
        when (alignment) {
            Gravity.LEFT -> {
                pt.x = rect.left + builder.arrowSize
            }

            Gravity.TOP -> {
                pt.y = rect.top + builder.arrowSize
            }

            Gravity.RIGHT -> {
                pt.x = rect.right - builder.arrowSize
            }

            Gravity.BOTTOM -> {
                pt.y = rect.bottom - builder.arrowSize
            }

            Gravity.CENTER_HORIZONTAL -> {
                pt.x = bounds.width() / 2f
            }

            Gravity.CENTER_VERTICAL -> {
                pt.y = bounds.height() / 2f
            }
        }
        // Offsets are applied before clamping, so the clamps below still limit how far they move
        // the arrow.
        pt.x += builder.offsetX.toFloat()
        pt.y += builder.offsetY.toFloat()

        //d）当箭头移动到顶点时，进行位置纠正，使气泡不至于出现空隙
        when (alignment) {
            // Keeps the arrow clear of the rounded corners: with left 12, right 200, corner 8 and
            // arrowSize 12, x stays within 32..180. If the rectangle is narrower than both
            // margins, min runs last and the right limit wins.
            Gravity.CENTER_HORIZONTAL, Gravity.LEFT, Gravity.RIGHT -> {
                pt.x = max(
                    pt.x.toDouble(),
                    (rect.left + builder.cornerRadius + builder.arrowSize).toDouble()
                ).toFloat()
                pt.x = min(
                    pt.x.toDouble(),
                    (rect.right - builder.cornerRadius - builder.arrowSize).toDouble()
                ).toFloat()
            }

            Gravity.CENTER_VERTICAL, Gravity.TOP, Gravity.BOTTOM -> {
                pt.y = max(
                    pt.y.toDouble(),
                    (rect.top + builder.cornerRadius + builder.arrowSize).toDouble()
                ).toFloat()
                pt.y = min(
                    pt.y.toDouble(),
                    (rect.bottom - builder.cornerRadius - builder.arrowSize).toDouble()
                ).toFloat()
            }
        }

        // Pulls the anchor on the gravity axis back inside the rectangle, which only changes it
        // when an offset moved it off the edge.
        when (builder.gravity) {
            Gravity.LEFT, Gravity.RIGHT -> {
                pt.x = max(pt.x.toDouble(), rect.left.toDouble()).toFloat()
                pt.x = min(pt.x.toDouble(), rect.right.toDouble()).toFloat()
            }

            Gravity.TOP, Gravity.BOTTOM -> {
                pt.y = max(pt.y.toDouble(), rect.top.toDouble()).toFloat()
                pt.y = min(pt.y.toDouble(), rect.bottom.toDouble()).toFloat()
            }
        }

        //e）根据箭头和承载矩形位置，创建箭头
        val triangle = Path()
        // A diamond centred on the anchor with half-diagonal arrowSize; its inner half overlaps
        // the rectangle.
        triangle.moveTo(pt.x - builder.arrowSize, pt.y)
        triangle.lineTo(pt.x, pt.y - builder.arrowSize)
        triangle.lineTo(pt.x + builder.arrowSize, pt.y)
        triangle.lineTo(pt.x, pt.y + builder.arrowSize)
        triangle.close()

        //f）作出承载气泡的Path
        path.addRoundRect(rect, builder.cornerRadius.toFloat(), builder.cornerRadius.toFloat(), Path.Direction.CW)
        // Both shapes run clockwise under the default winding fill, so their overlap fills once
        // and they draw as one shape, with one shadow.
        path.addPath(triangle)

        // Redraws so the new path shows at once.
        invalidateSelf()
    }

    /**
     * Defaults are read from resources at construction: black arrow, black20 shadow, arrowSize
     * from dp_6 and cornerRadius from dp_4. Gravity and alignment start at 0 and must be set
     * before build.
     */
    class Builder(val context: Context) {
        //显示在目标View的哪个方向（上：Gravity.TOP，下：Gravity.BOTTOM，左：Gravity.LEFT，右：Gravity.RIGHT）
        var gravity: Int = 0

        //箭头在承载框哪个位置（承载框顶部：Gravity.TOP，承载框底部：Gravity.BOTTOM，承载框左边：Gravity.LEFT，承载框右边：Gravity.RIGHT，中线：Gravity.CENTER_VERTICAL 或 Gravity.CENTER_HORIZONTAL）
        var alignment: Int = 0

        var offsetX: Int = 0
        var offsetY: Int = 0
        var arrowColor: Int = ContextCompat.getColor(context, R.color.black)
        var shadowColor: Int = ContextCompat.getColor(context, R.color.black20)
        var shadowRadius: Int = 0
        var arrowSize: Int =  context.resources.getDimension(R.dimen.dp_6).toInt()
        var cornerRadius: Int = context.resources.getDimension(R.dimen.dp_4).toInt()

        //显示在目标View的哪个方向（上：Gravity.TOP，下：Gravity.BOTTOM，左：Gravity.LEFT，右：Gravity.RIGHT）
        fun withGravity(gravity: Int): Builder {
            // START and END are resolved against the current layout direction; anything other than
            // one of the four absolute sides throws IllegalArgumentException.
            val layoutDirection = context.resources.configuration.layoutDirection
            val absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection)
            require(
                !(absoluteGravity != Gravity.TOP &&
                        absoluteGravity != Gravity.BOTTOM &&
                        absoluteGravity != Gravity.LEFT &&
                        absoluteGravity != Gravity.RIGHT)
            ) { StringDecoder.d(9317) }
            this.gravity = absoluteGravity
            return this
        }

        //箭头在承载框哪个位置（承载框顶部：Gravity.TOP，承载框底部：Gravity.BOTTOM，承载框左边：Gravity.LEFT，承载框右边：Gravity.RIGHT，中线：Gravity.CENTER_VERTICAL 或 Gravity.CENTER_HORIZONTAL）
        fun withAlignment(alignment: Int): Builder {
            val layoutDirection = context.resources.configuration.layoutDirection
            var absoluteAlignment = Gravity.getAbsoluteGravity(alignment, layoutDirection)
            // CENTER becomes the center line along the gravity side, so withGravity must run
            // first; with gravity unset, CENTER is kept and fails the next check.
            if (absoluteAlignment == Gravity.CENTER) {
                absoluteAlignment =
                    if ((gravity == Gravity.TOP || gravity == Gravity.BOTTOM)) Gravity.CENTER_HORIZONTAL else (if ((gravity == Gravity.LEFT || gravity == Gravity.RIGHT)) Gravity.CENTER_VERTICAL else absoluteAlignment)
            }
            require(
                !(absoluteAlignment != Gravity.TOP &&
                        absoluteAlignment != Gravity.BOTTOM &&
                        absoluteAlignment != Gravity.LEFT &&
                        absoluteAlignment != Gravity.RIGHT &&
                        absoluteAlignment != Gravity.CENTER_HORIZONTAL &&
                        absoluteAlignment != Gravity.CENTER_VERTICAL)
            ) { StringDecoder.d(9317) }
            // LEFT or RIGHT alignment is rejected when gravity is LEFT or RIGHT, and the next
            // check does the same for TOP and BOTTOM, since such an alignment would sit on the
            // arrow's own axis.
            require(
                !(absoluteAlignment == Gravity.LEFT || absoluteAlignment == Gravity.RIGHT) || !(gravity == Gravity.LEFT || gravity == Gravity.RIGHT)
            ) { StringDecoder.d(9317) }
            require(
                !(absoluteAlignment == Gravity.TOP || absoluteAlignment == Gravity.BOTTOM) || !(gravity == Gravity.TOP || gravity == Gravity.BOTTOM)
            ) { StringDecoder.d(9317) }
            this.alignment = absoluteAlignment
            return this
        }

        //箭头的颜色
        fun withArrowColor(color: Int): Builder {
            this.arrowColor = color
            return this
        }

        fun withShadowColor(shadowColor: Int): Builder {
            this.shadowColor = shadowColor
            return this
        }

        fun withShadowRadius(shadowRadius: Int): Builder {
            this.shadowRadius = shadowRadius
            return this
        }

        fun withArrowSize(arrowSize: Int): Builder {
            this.arrowSize = arrowSize
            return this
        }

        fun withCornerRadius(cornerRadius: Int): Builder {
            this.cornerRadius = cornerRadius
            return this
        }

        //偏移量
        fun withOffsetX(offsetX: Int): Builder {
            this.offsetX = offsetX
            return this
        }


        fun withOffsetY(offsetY: Int): Builder {
            this.offsetY = offsetY
            return this
        }

        fun build(): Drawable {
            // Zero means withGravity or withAlignment was never called.
            if (this.gravity == 0 || this.alignment == 0) {
                throw IllegalArgumentException(StringDecoder.d(9317))
            }
            return ArrowDrawable(this)
        }

        fun applyTo(view: View) {
            view.background = build()
            // Padding is set only when the view has none on any side. Each side gets shadowRadius,
            // and the gravity side also gets arrowSize, so shadow 4, arrowSize 12 and gravity TOP
            // give left 4, top 16, right 4, bottom 4.
            if ((this.shadowRadius > 0 || this.arrowSize > 0) &&
                view.paddingTop == 0 &&
                view.paddingBottom == 0 &&
                view.paddingLeft == 0 &&
                view.paddingRight == 0
            ) {
                view.setPadding(
                    this.shadowRadius + if (this.gravity == Gravity.LEFT) this.arrowSize else 0,
                    this.shadowRadius + if (this.gravity == Gravity.TOP) this.arrowSize else 0,
                    this.shadowRadius + if (this.gravity == Gravity.RIGHT) this.arrowSize else 0,
                    this.shadowRadius + if (this.gravity == Gravity.BOTTOM) this.arrowSize else 0
                )
            }
        }
    }
}
