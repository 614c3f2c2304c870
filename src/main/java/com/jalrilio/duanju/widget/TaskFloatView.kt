/*
 * Implements a draggable floating task button that shows a ring progress bar, a gift animation
 * with a coin count, and a claim button for watch-time tasks. startTicker posts a 200 ms runnable
 * and fetches the task list. The runnable advances the ring and, every 25 ticks, collapses the
 * view after inactivity and shows or hides the claim button by comparing
 * StatsUtil.getStoredCount() against each task's num times 60. Touch handling drags the view,
 * snaps it to the nearer side, expands it when collapsed, or opens the task screen on a plain tap.
 * dispatchDraw paints the background, selected children, border and progress itself, in two shapes
 * chosen by the collapsed flag.
 */
package com.jalrilio.duanju.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.SigL360
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.RefreshTaskEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.TaskActivity
import com.hjq.base.BaseActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.safedk.android.utils.Logger

import kotlin.math.absoluteValue

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 常驻悬浮任务按钮，可拖拽，自动贴边。
 */
class TaskFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // 进度条画笔
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f.dp.toFloat()
        color = ContextCompat.getColor(context, R.color.task_progress_color)
        strokeCap = Paint.Cap.ROUND
    }

    // 背景画笔，填充背景
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.task_bg_color)
    }

    /** 背景边框画笔 */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f.dp.toFloat()
        color = ContextCompat.getColor(context, R.color.task_border_color)
    }

    // 进度条绘制区域
    private val arcBounds = RectF()

    // 记录上次产生交互（点击、拖拽等）的毫秒时间戳，用于自动收缩
    private var lastInteractionTime: Long = System.currentTimeMillis()
    // 记录贴边方向：true=右边缘，false=左边缘
    private var alignRight = true

    /**
     * Becomes true once movement passes touchSlop, or after a long press on the collapsed view, so
     * the following ACTION_UP snaps to an edge instead of opening the task screen.
     */
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Updated on every drag move to the latest pointer position, so each move applies only the
     * distance since the previous event.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Guards startTicker against posting the runnable twice and stops the runnable from
     * rescheduling itself after stopTicker.
     */
    private var running = false
    /**
     * Length of one full ring: each 200 ms tick adds 200 / 30000 of progress, so 150 ticks fill
     * it.
     */
    private val watchDuration=30*1000L
    /**
     * Idle time before collapsing; ACTION_DOWN and expand() reset it to 10 s.
     */
    private var idleTimeout=10*1000L

    private val giftView = LottieAnimationView(context)
    private val coinText: TextView   // 金币数量文字，显示在礼物图标上
    private val claimButton: TextView    // 领取按钮，有可领取的任务时显示

    private val coinDropView = LottieAnimationView(context)

    /**
     * Selects the layout sizes, the measured size, the drawn shape and which children are shown;
     * changed only by collapseToIcon and expand.
     */
    private var collapsed = false

    /**
     * Children are stacked top-center: gift icon, coin text 28dp down, claim button 45dp down, and
     * the coin-drop animation shifted 25dp above the view's top edge.
     */
    init {
        setClipChildren(false)
        // Initial 50dp square; onMeasure enforces the real size anyway.
        val size = 50f.dp
        layoutParams = LayoutParams(size, size)

        // 礼物动画图标
        giftView.setAnimation(R.raw.hongbao_ani)
        // Plays once per call; the coin-drop listener below triggers each play.
        giftView.repeatCount = 0
        giftView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val giftLp = FrameLayout.LayoutParams(43f.dp, 43f.dp)
        giftLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        giftLp.topMargin = 2f.dp
        addView(giftView, giftLp)

        // 显示在礼物图标上的金币数字
        coinText = TextView(context)
        coinText.text = context.getString(R.string.task_default_coin)
        coinText.setTextColor(Color.WHITE)
        coinText.textSize = 11f
        coinText.setIncludeFontPadding(false)
        coinText.setShadowLayer(3f, 0f, 2f, ContextCompat.getColor(context, R.color.task_bg_color))
        coinText.visibility = View.GONE
        val coinLp = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        coinLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        coinLp.topMargin = 28f.dp
        addView(coinText, coinLp)

        // 「领取」按钮；有可领取的任务时显示
        claimButton = TextView(context)
        claimButton.text = context.getString(R.string.task_float_claim)
        claimButton.setTextColor(Color.WHITE)
        claimButton.textSize = 10f
        claimButton.setBackgroundResource(R.drawable.shape_task_claim_btn)
        claimButton.setPadding(5f.dp, 2f.dp, 5f.dp, 2f.dp)
        claimButton.gravity = Gravity.CENTER
        claimButton.visibility = View.GONE
        val claimLp = FrameLayout.LayoutParams(54f.dp, LayoutParams.WRAP_CONTENT)
        claimLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        claimLp.topMargin = 45f.dp
        addView(claimButton, claimLp)

        // 金币掉落动画，位于礼物图标上方
        coinDropView.setAnimation(R.raw.coin_drop)
        coinDropView.repeatCount = ValueAnimator.INFINITE
        coinDropView.visibility = View.VISIBLE  // 初始可见
        coinDropView.scaleType = ImageView.ScaleType.FIT_CENTER
        // Fires on every frame of the looping coin-drop animation; the isAnimating check keeps the
        // several frames inside the 0.45–0.55 window from restarting the gift animation, so it
        // plays once per loop.
        coinDropView.addAnimatorUpdateListener { anim ->
            val progress = anim.animatedFraction
            // 在金币掉落的特定时间（即金币刚好落入礼物的时候）播放礼物动画一次
            if (progress > 0.45f && progress < 0.55f) {
                if (!giftView.isAnimating) {
                    giftView.playAnimation()
                }
            }
        }
        coinDropView.playAnimation()
        val coinDropLp = FrameLayout.LayoutParams(33f.dp, 40f.dp)
        coinDropLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        // Negative margin draws this child outside the view's bounds, which only shows because
        // clipping is turned off here and on the parent in onAttachedToWindow.
        coinDropLp.topMargin = -25f.dp  // 往上移动 25dp
        addView(coinDropView, coinDropLp)

        setWillNotDraw(false)
        // super.onTouchEvent in onTouchEvent feeds this long-press detection; an expanded view
        // returns false and keeps its normal touch handling.
        setOnLongClickListener { view ->
            if (collapsed) {
                expand()
                // 长按已处理，抬起时不再当作点击
                dragging = true
                true
            } else {
                // 非收缩状态不消费长按事件
                false
            }
        }
    }

    /** 每 200ms 执行一次：推进进度条，并定期检查自动收缩与可领取状态 */
    private val tickRunnable = object : Runnable {
        // Reschedules itself with postDelayed at the end of each run until running is false.
        override fun run() {
            if (!running) return
            // 持续推进进度条动画
            if (progressActive && taskItems.isNotEmpty()) {
                // Advances the ring only while some unfinished task has a target above the stored
                // count, for example a num of 5 against a count below 300.
                val today = StatsUtil.getStoredCount()
                // 仅当还有未达成的目标时才继续推进
                val hasUnfinished = taskItems.any { task ->
                    task.is_finish != 1 && today < task.num * 60
                }
                if (hasUnfinished) {
                    progress += 200f / watchDuration
                    // When the ring completes it wraps to 0 and pulses the coin text if expanded.
                    if (progress >= 1f) {
                        progress = 0f
                        if (!collapsed) pulseCoinText()
                    }
                    invalidate()
                }
            }

            // 以下逻辑每 25 次 tick（约 5 秒）执行一次
            if (tickCount % 25 == 0) {
                // 超过 idleTimeout 无交互则收缩为图标
                if (!collapsed && System.currentTimeMillis() - lastInteractionTime > idleTimeout) {
                    // Checked only every 25 ticks, so collapse may come up to about 5 s after
                    // idleTimeout has passed.
                    collapseToIcon()
                }
                // 有完成目标的任务时始终显示「领取」按钮，无需等待进度达满
                if (taskItems.isNotEmpty()) {
                    // With every task either finished or reached, progress is pinned to 1 so the
                    // ring stays full.
                    val today = StatsUtil.getStoredCount()

                    // 所有观看目标均已达成时进度条填满
                    val allWatchFinished = !taskItems.any { task ->
                        task.is_finish != 1 && today < task.num * 60
                    }
                    if (allWatchFinished) {
                        progress = 1f
                        invalidate()
                    }

                    // A rise in the number of reached but unfinished tasks since the last check
                    // expands a collapsed view and shows the claim button at 65dp height.
                    val claimableCount = taskItems.count { task ->
                        task.is_finish != 1 && today >= task.num * 60
                    }
                    val anyClaimable = claimableCount > 0
                    if (claimableCount > this@TaskFloatView.claimableCount) {
                        if (collapsed) expand()
                        if (!collapsed) {
                            claimButton.visibility = View.VISIBLE
                            val lp = layoutParams; lp.height = 65f.dp; layoutParams = lp; requestLayout()
                        }
                    }
                    this@TaskFloatView.claimableCount = claimableCount
                    // claimReady follows whether any task is claimable; the height switches
                    // between 65dp and 50dp only while expanded, and onMeasure reads the same
                    // flag.
                    if (anyClaimable && !claimReady) {
                        claimReady = true
                        if (!collapsed) {
                            claimButton.visibility = View.VISIBLE
                            val lp = layoutParams; lp.height = 65f.dp; layoutParams = lp; requestLayout()
                        }
                    } else if (!anyClaimable && claimReady) {
                        claimReady = false
                        claimButton.visibility = View.GONE
                        if (!collapsed) {
                            val lp = layoutParams; lp.height = 50f.dp; layoutParams = lp; requestLayout()
                        }
                    }
                }
            }
            // Increments from 0, so the 25-tick branch also runs on the very first tick; it is
            // never reset, so a restarted ticker keeps counting from where it stopped.
            tickCount++
            this@TaskFloatView.postDelayed(this, 200)
        }
    }
    /**
     * Declared after tickRunnable, but read only when the runnable runs, after construction.
     */
    private var tickCount = 0
    private var claimReady = false
    private var claimableCount = 0
    private var allFinished = false
    /**
     * Renames the JVM setter so it does not clash with the explicit setProgressActive(Boolean)
     * function below, which would compile to the same signature.
     */
    @set:JvmName("progressActiveSet")
    var progressActive = false

    /**
     * Places the view 12dp from the parent's right edge at one third of the parent's height;
     * nothing happens when the parent is not a View.
     */
    private fun placeAtEdge() {
        val parent = parent as? View ?: return
        translationX = 0f
        val margin = 12f.dp.toFloat()
        x = parent.width - width - margin
        y = parent.height / 3f
        alignRight = true
    }

    /**
     * Turns off parent clipping so the coin-drop child drawn above the view's top stays visible.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ViewGroup)?.clipChildren = false
        (parent as? ViewGroup)?.clipToPadding = false
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Posted so that the parent and this view have been laid out and their widths are non-zero
        // when placed.
        post { placeAtEdge() }
    }

    /**
     * Stopping the ticker here removes pending callbacks so the runnable does not keep running for
     * a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTicker()
        EventBus.getDefault().unregister(this)
    }

    // 固定尺寸：展开态 50x50dp（可领取时高度加 15dp），收缩态 35x31dp
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the incoming specs and always measures exactly: 50x50dp expanded, 50x65dp when
        // claimReady, 35x31dp collapsed.
        val expandedSize = 50f.dp
        val collapsedW = 35f.dp
        val collapsedH = 31f.dp
        val measuredW = if (collapsed) collapsedW else expandedSize
        val baseH = if (collapsed) collapsedH else expandedSize
        val measuredH = if (claimReady && !collapsed) baseH + 15f.dp else baseH
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(measuredW, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(measuredH, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * Only sets the flag; the ring advances on later ticks while it is true and tasks exist.
     */
    fun setProgressActive(active: Boolean) {
        progressActive = active
    }

    /**
     * Delivered on the main thread while registered, that is, between attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTaskEvent(event: RefreshTaskEvent) {
        // 收到刷新事件后重新请求任务列表
        requestTasks()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        // super.onTouchEvent runs for long-press detection, and every event is consumed by returning true.
        super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastInteractionTime = System.currentTimeMillis()
                // Any touch restarts the idle countdown at 10 s.
                idleTimeout =  10*1000L
                downRawX = event.rawX
                downRawY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                // Until movement exceeds touchSlop on either axis, the gesture still counts as a
                // tap.
                if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                    dragging = true
                    if (collapsed) {
                        expand()
                    }
                }
                if (dragging) {
                    val parent = parent as? View ?: return true
                    // The offset is measured from the previous move event, so position accumulates
                    // across moves.
                    val newX = x + dx
                    val newY = y + dy
                    val statusBarHeight = BarUtils.getStatusBarHeight()
                    val margin = 60f.dp
                    // Keeps the view at least 60dp below the status bar and fully inside the
                    // parent, for example at least 60dp plus the bar height from the top.
                    val topSafeHeight = statusBarHeight + margin
                    x = newX.coerceIn(0f, parent.width - width.toFloat())
                    y = newY.coerceIn(topSafeHeight.toFloat(), parent.height - height.toFloat())
                    downRawX = event.rawX
                    downRawY = event.rawY
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastInteractionTime = System.currentTimeMillis()
                // ACTION_CANCEL never counts as a tap; like a drag, it snaps the view to an edge.
                if (!dragging && event.action == MotionEvent.ACTION_UP) {
                    performClick()
                    openTaskCenter()
                } else {
                    val parent = parent as? View ?: return true
                    val centerX = x + width / 2f
                    // Chooses the side from the view center, for example a center at 600 in a
                    // 1080-wide parent lands on the right, so x becomes 1080 minus width minus
                    // 12dp.
                    alignRight = centerX > parent.width / 2f
                    val margin = 12f.dp.toFloat()
                    val targetX = if (alignRight) {
                        parent.width - width - margin
                    } else {
                        margin
                    }
                    animate().x(targetX).setDuration(300).start()
                }
            }
        }
        return true
    }

    /** 启动 ticker 并请求任务列表 */
    fun startTicker() {
        // Repeated calls while running neither post a second runnable nor request tasks again.
        if (running) return
        running = true

        lastInteractionTime = System.currentTimeMillis()

        // 请求任务列表以重新加载最新数据
        post(tickRunnable)
        requestTasks()
    }

    /** 加载任务列表并刷新金币显示 */
    // 请求任务列表 API 成功后，缓存结果并更新 UI 显示
    private fun requestTasks(){
        // Requests run only when the context is an AppActivity, which also owns the HTTP callback;
        // otherwise nothing is loaded.
        val activity = context as? AppActivity ?: return
        EasyHttp.post(activity)
            .api(TaskApi())
            .request(object : HttpCallbackProxy<HttpData<TaskApi.TaskBean>>(activity) {
                // 请求成功，仅保留 task_type 为 3 的任务到列表，然后更新组件显隐逻辑
                override fun onHttpSuccess(data: HttpData<TaskApi.TaskBean>) {
                    val result = data.getResult() ?: return
                    taskItems.clear()
                    // The list is rebuilt from scratch, keeping only tasks with task_type 3.
                    for (task in result.task_list) {
                        if (task.task_type == 3) taskItems.add(task)
                    }

                    // 列表为空或所有任务均已完成
                    allFinished = taskItems.isEmpty() || taskItems.all { task -> task.is_finish == 1 }
                    if (allFinished) {
                        // 所有任务完成，隐藏组件，停止进度动画
                        visibility = GONE
                        stopTicker()
                    } else {
                        // 还有任务，显示组件；若无可直接领取的目标，隐藏领取按钮
                        visibility = VISIBLE
                        // Same claim rule as the ticker: unfinished and stored count at least num
                        // times 60; this path sets claimReady directly without touching
                        // claimableCount.
                        val today = StatsUtil.getStoredCount()
                        val hasClaimTarget = taskItems.any { task ->
                            task.is_finish != 1 && today >= task.num * 60
                        }
                        claimReady = hasClaimTarget
                        if (hasClaimTarget) {
                            // 有可领取目标，显示领取按钮，高度为 65dp（50+15）
                            if (!collapsed) {
                                claimButton.visibility = View.VISIBLE
                                val lp = layoutParams; lp.height = 65f.dp; layoutParams = lp; requestLayout()
                            }
                        } else {
                            // 无可领取目标，隐藏领取按钮，恢复默认高度
                            claimButton.visibility = View.GONE
                            if (!collapsed) {
                                val lp = layoutParams; lp.height = 50f.dp; layoutParams = lp; requestLayout()
                            }
                        }
                        // 更新图标上显示的可领取金币数
                        if (!collapsed) updateCoinText()
                    }
                }
            })
    }

    /** 根据当前的观看进度，遍历任务目标，累加已达成但未领取任务的金币 */
    private fun calculateWatchTaskCoins(): Int {
        // Sorting by num ascending lets the loop stop at the first target not yet reached; for a
        // count of 400 with targets 5 and 10, only the num 5 task can add its gold_coin.
        val today = StatsUtil.getStoredCount()
        var watchCoins = 0
        val sorted = taskItems.sortedBy { it.num }
        for (task in sorted) {
            if (today < task.num * 60) break
            if (task.is_finish != 1) {
                watchCoins += task.gold_coin
            }
        }
        return watchCoins
    }

    /**
     * Clears the flag first so a run already in progress does not reschedule, then removes any
     * pending run.
     */
    fun stopTicker() {
        running = false
        removeCallbacks(tickRunnable)
    }

    /** 收缩为图标：隐藏金币文字/领取按钮/金币掉落动画，显示收缩图标，贴边半隐藏 */
    private fun collapseToIcon() {
        // The gift animation is replaced by a static shrink image, so expand() must reload the
        // animation.
        collapsed = true
        giftView.cancelAnimation()
        giftView.setImageResource(R.drawable.ic_task_float_gift_shrink)
        coinDropView.cancelAnimation()
        coinDropView.pauseAnimation()
        coinDropView.visibility = View.GONE
        coinText.visibility = View.GONE
        claimButton.visibility = View.GONE

        // Without a parent the children are hidden but the size and position stay unchanged.
        val parent = parent as? View ?: return
        val collapsedW = 35f.dp
        val collapsedH = 31f.dp

        val lp = layoutParams
        lp.width = collapsedW
        lp.height = collapsedH
        layoutParams = lp

        val giftLp = giftView.layoutParams as LayoutParams
        giftLp.width = 20f.dp
        giftLp.height = 20f.dp
        giftLp.topMargin = 5.5f.dp
        giftView.layoutParams = giftLp

        // Holds the full stroke width, not half; the view is pushed past the chosen edge by that
        // amount so the flat side sits just off-screen.
        val strokeHalf = progressPaint.strokeWidth
        val targetX = if (alignRight) {
            parent.width - collapsedW + strokeHalf
        } else {
            -strokeHalf
        }
        animate().x(targetX).setDuration(300).start()

        invalidate()
    }

    /** 重播金币文字脉冲动画 */
    fun replayPulse() = pulseCoinText()

    /** 金币文字脉冲缩放：放大到 1.2 倍再恢复，时长 150ms */
    private fun pulseCoinText() {
        // Scales up to 1.2 over 150 ms, then the end action scales back over another 150 ms.
        coinText.animate()
            .scaleX(1.2f).scaleY(1.2f)
            .setDuration(150)
            .withEndAction { resetCoinTextScale() }
            .start()
    }

    /** 将金币文字重置回原始大小（1.0x），动画结束时的回调 */
    private fun resetCoinTextScale() {
        coinText.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
    }

    /** 更新金币数文本及其显隐 */
    private fun updateCoinText() {
        // maxWatchCoins is shared through the companion object, so the count survives recreating
        // the view.
        val watchCoins = calculateWatchTaskCoins()

        when {
            // -1 marks a value that has never been computed.
            maxWatchCoins == -1 -> {
                // 初始值，直接同步
                maxWatchCoins = watchCoins
            }
            watchCoins >= maxWatchCoins -> {
                // 运行中只增不减；未运行时直接同步
                if (running) {
                    if (watchCoins > maxWatchCoins) {
                        maxWatchCoins = watchCoins
                    }
                } else {
                    maxWatchCoins = watchCoins
                }
            }
            else -> {
                // 金币数减少时直接同步
                maxWatchCoins = watchCoins
            }
        }

        coinText.text = maxWatchCoins.toString()
        // A zero count and the collapsed state both hide the number.
        if (maxWatchCoins != 0 && !collapsed) {
            coinText.visibility = View.VISIBLE
        } else {
            coinText.visibility = View.GONE
        }
    }

    /**
     * Converts dp to whole pixels; most sizes here go straight into layout params as Int values.
     */
    private val Float.dp
        get() = SizeUtils.dp2px(this)

    // 按层级顺序绘制背景、子 View、边框与进度条
    override fun dispatchDraw(canvas: Canvas) {
        // Half the stroke width insets the ring so the stroke stays inside the view, for example
        // 150 px wide with a 9 px stroke gives bounds from 4.5 to 145.5.
        val strokeHalf = progressPaint.strokeWidth / 2

        // Uses the fixed sizes that onMeasure enforces rather than the current width and height,
        // so the 65dp expanded height does not change the ring.
        val viewHeight = if (collapsed) 31f.dp.toFloat() else 50f.dp.toFloat()
        val viewWidth = (if (collapsed) 35f.dp else 50f.dp).toFloat()
        arcBounds.set(
            strokeHalf,
            strokeHalf,
            viewWidth - strokeHalf,
            viewHeight - strokeHalf
        )

        // 内缩区域避免背景盖住边框
        val inscribedRect = RectF(
            arcBounds.left + strokeHalf,
            arcBounds.top + strokeHalf,
            arcBounds.right - strokeHalf,
            arcBounds.bottom - strokeHalf
        )

        // 绘制背景：收缩态为单侧半圆，展开态为圆形
        if (collapsed) {
            // 收缩态：根据 alignRight 仅切割不贴边一侧为半圆形，贴边一侧保持直线
            val halfRadius = viewHeight / 2f - strokeHalf
            // Corner radii are ordered top-left, top-right, bottom-right, bottom-left, each as an
            // x and y pair, so only the side away from the edge is rounded.
            val path = Path()
            if (alignRight) {
                // 右贴边：右侧平直，左侧为半圆弧
                path.addRoundRect(inscribedRect, floatArrayOf(halfRadius, halfRadius, 0f, 0f, 0f, 0f, halfRadius, halfRadius), Path.Direction.CW)
            } else {
                // 左贴边：左侧平直，右侧为半圆弧
                path.addRoundRect(inscribedRect, floatArrayOf(0f, 0f, halfRadius, halfRadius, halfRadius, halfRadius, 0f, 0f), Path.Direction.CW)
            }
            canvas.drawPath(path, bgPaint)
        } else {
            // Full-circle fill inside the inset rectangle, drawn before the gift and coin text so
            // they sit on top of it.
            canvas.drawArc(inscribedRect, 0f, 360f, true, bgPaint)
        }

        // super.dispatchDraw is not called, so only the four children drawn here appear, and their
        // order sets the layering.
        val tick = drawingTime
        if (giftView.visibility == View.VISIBLE) drawChild(canvas, giftView, tick)
        if (coinText.visibility == View.VISIBLE) drawChild(canvas, coinText, tick)

        if (collapsed) {
            // 收缩态：用 Path 绘制仅一侧弯曲的进度条路径，对齐背景外形
            val cornerRadius = viewHeight / 2f
            val path = Path()
            if (alignRight) {
                val semiRect = RectF(arcBounds.left, arcBounds.top, arcBounds.left + arcBounds.height(), arcBounds.bottom)
                // 右贴边：底边直线、左半圆弧、顶边直线
                path.moveTo(arcBounds.right, arcBounds.bottom)
                path.lineTo(arcBounds.left + cornerRadius, arcBounds.bottom) // 底边直线
                path.arcTo(semiRect, 90f, 180f) // 左半圆弧
                path.lineTo(arcBounds.right, arcBounds.top) // 顶边直线
            } else {
                val semiRect = RectF(arcBounds.right - arcBounds.height(), arcBounds.top, arcBounds.right, arcBounds.bottom)
                // 左贴边：顶边直线、右半圆弧、底边直线
                path.moveTo(arcBounds.left, arcBounds.top)
                path.lineTo(arcBounds.right - cornerRadius, arcBounds.top) // 顶边直线
                path.arcTo(semiRect, -90f, 180f) // 右半圆弧
                path.lineTo(arcBounds.left, arcBounds.bottom) // 底边直线
            }
            // 先用边框画笔绘制完整背景边框轨迹
            canvas.drawPath(path, borderPaint)

            // 在路径上截取长度为整体 progress 比例的部分，叠加绘制进度条
            val pathMeasure = PathMeasure(path, false)
            // The path runs from the edge-side corner around the curve to the other corner, so
            // progress 0.5 covers about half of it starting from that first corner.
            val totalLength = pathMeasure.length
            val progressPath = Path()
            pathMeasure.getSegment(0f, totalLength * progress, progressPath, true)
            canvas.drawPath(progressPath, progressPaint)
        } else {
            // 画边框圆
            canvas.drawArc(arcBounds, 0f, 360f, false, borderPaint)
            // 展开态进度弧线，从正上方开始顺时针
            canvas.drawArc(arcBounds, -90f, progress * 360f, false, progressPaint)
        }

        // Drawn after the ring, so the claim button and the coin-drop animation appear over the
        // border.
        if (claimButton.visibility == View.VISIBLE) drawChild(canvas, claimButton, tick)
        if (coinDropView.visibility == View.VISIBLE) drawChild(canvas, coinDropView, tick)
    }

    /** 从收缩态恢复为展开态，恢复动画与尺寸并贴边 */
    private fun expand() {
        // Also restarts the idle countdown at 10 s, so collapsing waits for a new idle period.
        collapsed = false
        idleTimeout = 10*1000L
        // Clears the static shrink image set on collapse before restoring the animation.
        giftView.setImageDrawable(null)
        giftView.setAnimation(R.raw.hongbao_ani)
        giftView.repeatCount = 0
        giftView.progress = 0f
        coinDropView.visibility = View.VISIBLE
        coinDropView.playAnimation()
        updateCoinText()

        // The claim button depends on claimReady as it stood before this call; the ticker updates
        // it on its next 25-tick pass.
        if (claimReady) {
            claimButton.visibility = View.VISIBLE
        }

        // 展开后刷新时间戳，使自动收缩重新计时
        lastInteractionTime = System.currentTimeMillis()

        // Without a parent the state flips to expanded, but the size and position stay collapsed.
        val parent = parent as? View ?: return
        val collapsedW = 50f.dp
        // Height is 65dp with the claim button, matching onMeasure.
        val collapsedH = if (claimReady) 65f.dp else 50f.dp

        val lp = layoutParams
        lp.width = collapsedW
        lp.height = collapsedH
        layoutParams = lp

        val giftLp = giftView.layoutParams as LayoutParams
        giftLp.width = 43f.dp
        giftLp.height = 43f.dp
        giftLp.topMargin = 2f.dp
        giftView.layoutParams = giftLp

        val margin = 12f.dp.toFloat()
        val targetX = if (alignRight) {
            parent.width - collapsedW - margin
        } else {
            margin
        }
        // Slides back to 12dp inside the same edge the view was collapsed against.
        animate().x(targetX).setDuration(300).start()

        invalidate()
    }

    // 观看时长类任务（task_type == 3）列表
    private val taskItems = mutableListOf<TaskApi.TaskItemBean>()
    private fun openTaskCenter() {
        // Opens TaskActivity only when the context is an AppActivity.
        val activity = context as? AppActivity ?: return
        startActivitySafely(activity, Intent(activity, TaskActivity::class.java))
    }

    // 记录日志后启动 Activity，Intent 为空时跳过
    private fun startActivitySafely(activity: BaseActivity, target: Intent?) {
        // Logs before the null check, so the log line is written even when the intent is null and
        // nothing starts.
        Logger.d(SigL360.d(1394))
        target ?: return
        activity.startActivity(target)
    }

    companion object {

        /**
         * Shared by every TaskFloatView instance and kept for the life of the process.
         */
        var maxWatchCoins = -1

        /**
         * Ring fraction from 0 to 1, also shared across instances, so a new view continues the
         * ring where the last one stopped.
         */
        var progress = 0f
    }
}
