/*
 * Builds a dialog with three scrolling pickers for year, month and day, and reports the picked
 * date through OnListener. The constructor fills the year list from startYear to endYear, adds
 * twelve months and the current month's days, then moves each picker to today. Every setter, and
 * every year or month pick, queues run() on the year view. run() rebuilds the day list to the
 * length of the picked month and applies any day asked for through setDay. Confirm turns picker
 * positions back into a year, a 1-based month and a 1-based day. Show and dismiss are reported as
 * funnel actions only when the context is an AppActivity.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.manager.PickerLayoutManager
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import pattern.util.PatternMatcher

/**
 * 日期选择对话框（支持年、月、日三级选择）
 */
class DateDialog {

    /**
     * 事件监听器
     */
    interface OnListener {

        /**
         * 选择完毕
         */
        fun onConfirm(dialog: BaseDialog?, year: Int, month: Int, day: Int)

        /**
         * 取消选择
         */
        fun onCancel(dialog: BaseDialog?) {}
    }

    /**
     * 日期选择对话框构建类
     */
    class Builder @JvmOverloads constructor(
        context: Context,
        /** 可选的起始年份 */
        private val startYear: Int = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) - 100,
        endYear: Int = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR)
    ) :
        CommonDialog.Builder<Builder>(context),
        Runnable,
        PickerLayoutManager.OnPickerListener,
        BaseDialog.OnShowListener,
        BaseDialog.OnDismissListener {

        /** 日期选择监听对象 */
        private var listener: OnListener? = null

        /** Requested day index, applied again after the day list is resized */
        private var pendingDayItem = -1

        /** 查找年视图对象 */
        private val yearView: RecyclerView? by lazy { findViewById(R.id.rv_date_year) }

        /** 查找月份视图对象 */
        private val monthView: RecyclerView? by lazy { findViewById(R.id.rv_date_month) }

        /** 查找天数视图对象 */
        private val dayView: RecyclerView? by lazy { findViewById(R.id.rv_date_day) }

        /** 选择器适配器 */
        private val yearAdapter: PickerAdapter
        private val monthAdapter: PickerAdapter
        private val dayAdapter: PickerAdapter

        /** 布局管理器 */
        private val yearLayoutManager: PickerLayoutManager
        private val monthLayoutManager: PickerLayoutManager
        private val dayLayoutManager: PickerLayoutManager

        init {
            // The lazy view lookups depend on this layout being set first. Their first access
            // comes further down, where the layout managers are attached.
            setContentView(R.layout.date_dialog)
            setTitle(R.string.time_title)
            addOnShowListener(this)
            addOnDismissListener(this)

            yearAdapter = PickerAdapter(context)
            monthAdapter = PickerAdapter(context)
            dayAdapter = PickerAdapter(context)

            // 初始化年、月、日数据
            val list = ArrayList<String>(10)
            // Adds one label per year with both ends included, so position p stands for year
            // startYear + p. With the default arguments that is 101 entries.
            for (i in startYear..endYear) {
                list.add(i.toString() + StringDecoder.d(823) + getString(R.string.common_year))
            }

            val monthList = ArrayList<String>(12)
            for (i in 1..12) {
                monthList.add(i.toString() + StringDecoder.d(823) + getString(R.string.common_month))
            }

            // 获取当前时间
            val calendar = Calendar.getInstance(Locale.CHINA)
            // The day count comes from the current month, so this first list only fits until
            // another year or month is picked; run() rebuilds it then.
            val daySize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val dayList = ArrayList<String>(daySize)
            for (i in 1..daySize) {
                dayList.add(i.toString() + StringDecoder.d(823) + getString(R.string.common_day))
            }

            yearAdapter.replaceItems(list)
            monthAdapter.replaceItems(monthList)
            dayAdapter.replaceItems(dayList)

            yearLayoutManager = PickerLayoutManager.Builder(context).build()
            monthLayoutManager = PickerLayoutManager.Builder(context).build()
            dayLayoutManager = PickerLayoutManager.Builder(context).build()

            yearView?.layoutManager = yearLayoutManager
            monthView?.layoutManager = monthLayoutManager
            dayView?.layoutManager = dayLayoutManager

            yearView?.adapter = yearAdapter
            monthView?.adapter = monthAdapter
            dayView?.adapter = dayAdapter

            // 设置默认日期
            setYear(calendar.get(Calendar.YEAR))
            // Calendar.MONTH is 0-based, hence the +1 for the 1-based setter.
            setMonth(calendar.get(Calendar.MONTH) + 1)
            // Each of these three setters queues run(), but scheduleDayUpdate drops the earlier
            // posting, so the day list is checked only once.
            setDay(calendar.get(Calendar.DAY_OF_MONTH))

            // Only the year and month pickers get a listener, because picking a day never changes
            // how many days the month has.
            yearLayoutManager.onPickerListener = this

            monthLayoutManager.onPickerListener = this
        }

        fun setYear(year: Int): Builder {
            // Maps the year to a list position with clamping. With the defaults, setYear of the
            // current year gives 100, the last index. Anything before startYear gives 0, and
            // anything after endYear gives the last index.
            var item = year - startYear
            if (item < 0) {
                item = 0
            } else if (item > yearAdapter.size() - 1) {
                item = yearAdapter.size() - 1
            }
            yearView?.scrollToPosition(item)
            // The year alone can change the day count, as in February with 29 days against 28.
            scheduleDayUpdate()
            return this
        }

        fun setYearText(year: String): Builder {
            // toInt() throws NumberFormatException on text that is not a plain integer, and the
            // same holds for the month and day text setters.
            return setYear(year.toInt())
        }

        fun setMonth(month: Int): Builder {
            // Months 1..12 map to positions 0..11. A value of 0 or less becomes January, and 13 or
            // more becomes December.
            var item = month - 1
            if (item < 0) {
                item = 0
            } else if (item > monthAdapter.size() - 1) {
                item = monthAdapter.size() - 1
            }
            monthView?.scrollToPosition(item)
            scheduleDayUpdate()
            return this
        }

        fun setMonthText(month: String): Builder {
            setMonth(month.toInt())
            return this
        }

        fun setDay(day: Int): Builder {
            // Clamped against the day list as it is now. The requested day is kept and picked again
            // once the queued resize has run, so setDay(31) still lands on the 31st.
            pendingDayItem = maxOf(day - 1, 0)
            // If the month picked by the time run() executes has 28 days, run() caps the pending
            // position 30 at 27, so setDay(31) gives the 28th.
            var item = day - 1
            if (item < 0) {
                item = 0
            } else if (item > dayAdapter.size() - 1) {
                item = dayAdapter.size() - 1
            }
            dayView?.scrollToPosition(item)
            scheduleDayUpdate()
            return this
        }

        fun setDayText(day: String): Builder {
            setDay(day.toInt())
            return this
        }

        /**
         * 设置日期（字符串）
         */
        fun setDate(date: String): Builder {
            // For the first decoded pattern, the year is read from characters 0–4, the month from
            // 4–6 and the day from 6–8. Text that matches neither pattern leaves the pickers
            // unchanged.
            if (date.matches(Regex(StringDecoder.d(99821)))) {
                setYearText(date.substring(0, 4))
                setMonthText(date.substring(4, 6))
                setDayText(date.substring(6, 8))
            } else if (PatternMatcher.matches(StringDecoder.d(99822), date)) {
                setYearText(date.substring(0, 4))
                setMonthText(date.substring(5, 7))
                setDayText(date.substring(8, 10))
            }
            return this
        }

        /**
         * 设置日期，时间戳（毫秒）
         */
        fun setDateMillis(date: Long): Builder {
            // Zero or negative timestamps are ignored. The millis are formatted with the device
            // locale and default time zone, then passed to setDate, so output that matches neither
            // of its patterns changes nothing.
            if (date > 0) {
                val format = SimpleDateFormat(StringDecoder.d(2639), Locale.getDefault())
                val dateString = format.format(Date(date))
                setDate(dateString)
            }
            return this
        }

        /**
         * 设置日期选择事件监听
         */
        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        /**
         * 隐藏天数列表
         */
        fun hideDay(): Builder {
            // Only the view is hidden. Confirm still reports the day picker's position + 1.
            dayView?.visibility = View.GONE
            return this
        }

        @SingleClick
        override fun onClick(view: View) {
            StatsUtil.trackViewClick(view)
            val id = view.id
            if (id == R.id.tv_ui_confirm) {
                autoDismiss()
                // Positions are converted back as year = position + startYear, month = position +
                // 1 and day = position + 1. For example, positions 100, 1 and 28 with the default
                // startYear give the current year, February and the 29th.
                listener?.onConfirm(
                    mDialog,
                    yearLayoutManager.getPickedPosition() + startYear,
                    monthLayoutManager.getPickedPosition() + 1,
                    dayLayoutManager.getPickedPosition() + 1
                )
            } else if (id == R.id.tv_ui_cancel) {
                autoDismiss()
                listener?.onCancel(mDialog)
            }
        }

        /**
         * Called only for year and month picks. It just queues run(), so fast repeated picks
         * collapse into one update.
         */
        override fun onPickerSelected(recyclerView: RecyclerView, position: Int) {
            scheduleDayUpdate()
        }

        /**
         * 在年视图上重新排期天数的更新
         */
        fun scheduleDayUpdate() {
            // Removing before posting keeps at most one pending run() on the year view's queue. If
            // yearView is null, nothing is queued and the day list stays as it is.
            yearView?.removeCallbacks(this)
            yearView?.post(this)
        }

        /**
         * 更新天数选择器
         */
        override fun run() {
            val calendar = Calendar.getInstance(Locale.CHINA)

            // Calendar months are 0-based, so the month position is used as is. Passing day 1
            // keeps the date valid whatever today's day is, for example the 31st while February is
            // picked.
            calendar.set(yearLayoutManager.getPickedPosition() + startYear, monthLayoutManager.getPickedPosition(), 1)

            val daySize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // The list is replaced only when its length changes. Moving from January (31) to March
            // (31) keeps it, while moving to a leap-year February (29) rebuilds it.
            if (dayAdapter.size() != daySize) {
                val dayList = ArrayList<String>(daySize)
                for (i in 1..daySize) {
                    dayList.add(i.toString() + StringDecoder.d(823) + getString(R.string.common_day))
                }
                dayAdapter.replaceItems(dayList)
            }
            // A value of -1 means no day is waiting. The pending position is capped at the last
            // day and then cleared, so later year or month picks don't scroll the day picker
            // again.
            if (pendingDayItem >= 0) {
                dayView?.scrollToPosition(minOf(pendingDayItem, daySize - 1))
                pendingDayItem = -1
            }
        }

        /**
         * Names the dialog by its class, or by this Builder when dialog is null.
         */
        override fun onShow(dialog: BaseDialog?) {
            (context as? AppActivity)?.let { activity ->
                val dialogName = dialog?.javaClass?.simpleName ?: Builder::class.java.simpleName
                StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(890), dialogName)
            }
        }

        override fun onDismiss(dialog: BaseDialog?) {
            (context as? AppActivity)?.let { activity ->
                val dialogName = dialog?.javaClass?.simpleName ?: Builder::class.java.simpleName
                // Same report as onShow, but with the dismiss action code.
                StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(425), dialogName)
            }
        }

        /**
         * 选择器适配器
         */
        class PickerAdapter(context: Context) : AppAdapter<String>(context) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder()
            }

            /**
             * There is a single view type: every row uses picker_item, with its label set from the
             * item string at that position.
             */
            inner class ViewHolder : AppViewHolder(R.layout.picker_item) {
                private val nameView: TextView? by lazy { findViewById(R.id.tv_picker_name) }
                override fun onBind(position: Int) {
                    nameView?.text = getItem(position)
                }
            }
        }
    }
}
