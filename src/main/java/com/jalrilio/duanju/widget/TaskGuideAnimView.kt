/*
 * A guide badge that pops in and then keeps swaying. start() scales and fades in the background
 * while the icon and text fade in and rise. When that set ends it posts shakeRunnable, and each
 * shake() rotates the container through keyframes, then posts itself again after shakeInterval.
 * The isStarted flag is shared by every step: the end listeners and shake() check it, so stop(),
 * which clears it before cancelling, breaks the loop. Detaching from the window calls stop().
 */
package com.jalrilio.duanju.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.StringDecoder
import com.bumptech.glide.Glide
import com.jalrilio.duanju.R

/**
 * 引导动画视图
 * 动画效果：
 * 1. 弹出效果：缩放+淡入，从小到大弹出
 * 2. 轻微抖动：默认每2秒抖动一次，幅度±10度
 */
class TaskGuideAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bgImage: ImageView
    private val guideText: TextView
    private val iconImage: ImageView
    private val container: View

    private var animatorSet: AnimatorSet? = null
    private var shakeAnimator: ObjectAnimator? = null
    private var isStarted = false

    /**
     * One fixed Runnable instance, so removeCallbacks in stop() can find and drop the shake that
     * postDelayed queued.
     */
    private val shakeRunnable: Runnable = Runnable { shake() } // 保存 Runnable 引用

    // 抖动配置
    var shakeDuration = 500L        // 抖动时长（实际动画时长为其两倍）
    var shakeInterval = 2000L       // 抖动间隔（2秒）
    var shakeAmplitude = 10f        // 抖动范围（度）
    var loopDelay = 0L              // 弹出动画结束后首次抖动前的额外延迟（另加500ms）

    // 初始化视图
    init {
        // Inflating with attachToRoot true adds the layout under this FrameLayout; each lookup
        // uses !!, so a layout missing any of the four ids throws here.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_task_guide_anim_view, this, true)
        bgImage = view.findViewById<ImageView>(R.id.iv_guide_bg)!!
        guideText = view.findViewById<TextView>(R.id.tv_guide_text)!!
        iconImage = view.findViewById<ImageView>(R.id.iv_guide_icon)!!
        container = view.findViewById<View>(R.id.ll_guide_container)!!

        // 设置可访问性
        contentDescription = context.getString(R.string.task_guide_anim_desc)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /** 销毁时取消动画 */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * 尺寸变化时设置 pivot
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // pivot 设置在底部中心
        container.pivotX = w / 2f
        // The pivot uses this view's width and height, not the container's, so it lands on the
        // container's bottom centre when the container has this view's size.
        container.pivotY = h.toFloat()
    }

    /**
     * 开始动画
     */
    fun start() {
        // Guards against stacking a second entrance and a second shake loop on top of a running
        // one.
        if (isStarted) return
        isStarted = true

        // 初始状态：从小到大缩放 + 淡入
        bgImage.scaleX = 0f
        bgImage.scaleY = 0f
        bgImage.alpha = 0f

        // 缩放 + 淡入 300ms
        val scaleX = PropertyValuesHolder.ofFloat(StringDecoder.d(8553), 0f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(StringDecoder.d(8554), 0f, 1f)
        val alpha = PropertyValuesHolder.ofFloat(StringDecoder.d(7356), 0f, 1f)
        val bgAnimator = ObjectAnimator.ofPropertyValuesHolder(bgImage, scaleX, scaleY, alpha).apply {
            duration = 300  // 300ms
        }


        // 图标和文字也同步淡入
        iconImage.alpha = 0f
        guideText.alpha = 0f
        iconImage.translationY = 20f
        guideText.translationY = 20f

        // Starts 200 ms in and lasts 300 ms, so the whole entrance ends at 500 ms; at value 0.5
        // the icon and text are half opaque and 10 px below their place.
        val contentAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300  // 300ms
            startDelay = 200 // 背景动画开始200ms后内容开始
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                iconImage.alpha = value
                guideText.alpha = value
                iconImage.translationY = (1 - value) * 20f
                guideText.translationY = (1 - value) * 20f
            }
        }

        // 合并动画
        animatorSet = AnimatorSet().apply {
            playTogether(bgAnimator, contentAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 弹出动画结束后开始抖动循环
                    if (isStarted) {
                        // With loopDelay 0 the first shake begins 500 ms after the entrance ends,
                        // which is 1000 ms after start().
                        postDelayed(shakeRunnable, loopDelay + 500)
                    }
                }
            })
        }

        // 启动动画
        animatorSet?.start()
    }


    /**
     * 停止动画
     */
    fun stop() {
        // Cleared first because cancel() below still fires onAnimationEnd on both listeners; with
        // the flag false they post no new shake.
        isStarted = false
        removeCallbacks(shakeRunnable)

        animatorSet?.cancel()
        animatorSet = null

        shakeAnimator?.cancel()
        shakeAnimator = null

        // 重置角度
        container.rotation = 0f
    }

    /**
     * 轻微抖动
     * 效果：左右摇摆 0→+幅度→-幅度→0
     */
    private fun shake() {
        if (!isStarted) return

        // 构建抖动关键帧动画
        val keyframes = arrayOf(
            Keyframe.ofFloat(0f, 0f),                    // 开始 0°
            Keyframe.ofFloat(0.25f, shakeAmplitude),     // 右转
            Keyframe.ofFloat(0.75f, -shakeAmplitude),    // 左转
            Keyframe.ofFloat(1f, 0f)                     // 回到 0°
        )

        // Keyframe fractions span the whole run: with defaults, +10 degrees at 250 ms, -10 at 750
        // ms and back to 0 at 1000 ms, before the interpolator reshapes the timing.
        val holder = PropertyValuesHolder.ofKeyframe(StringDecoder.d(2952), *keyframes)

        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(container, holder).apply {
            // A new animator is built on every shake, so changes to shakeDuration or
            // shakeAmplitude take effect from the next swing.
            duration = shakeDuration * 2  // 默认抖动时长1秒
            interpolator = AccelerateDecelerateInterpolator()  // 加速-减速插值器
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 抖动结束后，延迟指定时间再抖动
                    if (isStarted) {
                        // With defaults one cycle is a 1000 ms swing plus a 2000 ms pause, so the
                        // badge swings every 3 seconds.
                        postDelayed(shakeRunnable, shakeInterval)
                    }
                }
            })
        }

        shakeAnimator?.start()
    }

    /**
     * 设置引导文字
     */
    fun setGuideText(text: String) {
        guideText.text = text
        // Replaces the description set in init, so accessibility reads the text that is shown.
        contentDescription = text
    }

    /**
     * 设置图标（ URL ）
     */
    fun setIconUrl(url: String) {
        Glide.with(context)
            .load(url)
            .into(iconImage)
    }

    /**
     * 设置图标（本地资源）
     */
    fun setIconResource(resId: Int) {
        iconImage.setImageResource(resId)
    }
}
