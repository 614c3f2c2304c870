/*
 * Drives the home navigation bar as a grid whose span count equals the item count, with an icon
 * and title per cell. The selected state of those views marks the current tab. The adapter is its
 * own click listener. A click is reported to StatsUtil; a repeat tap only scrolls tab 0 to the
 * top. Any other tap asks the optional OnNavigationListener whether to move the selection before
 * the bar is redrawn.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseAdapter
import org.greenrobot.eventbus.EventBus

/**
 *    desc   : 首页导航栏适配器
 */
class NavigationAdapter(context: Context) :
        AppAdapter<NavigationAdapter.MenuItem>(
            context
        ),
        BaseAdapter.OnItemClickListener {
    /** 当前选中位置  */
    private var selectedPosition = 0

    /** 导航栏点击监听器  */
    private var navigationListener: OnNavigationListener? = null

    /**
     * Registers the adapter itself, so every item tap arrives at onItemClick below.
     */
    init {
        setOnItemClickListener(this)
    }

    /**
     * The span count is read from getData().size when the layout manager is created, so the menu
     * items must be set first, and GridLayoutManager rejects a span count below 1.
     */
    public override fun onCreateLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(
            context,
            getData().size,
            RecyclerView.VERTICAL,
            false
        )
    }

    interface OnNavigationListener {
        /**
         * 当导航栏被点击时
         *
         * @param position  导航栏索引
         * @return          是否切换选中位置
         */
        fun onNavigationItemSelected(position: Int): Boolean
    }

    fun setOnNavigationListener(listener: OnNavigationListener?) {
        navigationListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder() : AppViewHolder(R.layout.home_navigation_item) {
        // 导航图标
        private val icon: ImageView? by lazy { findViewById(R.id.iv_home_navigation_icon) }

        // 导航标题
        private val titleTextView: TextView? by lazy { findViewById(R.id.tv_home_navigation_title) }

        public override fun onBindViewHolder(position: Int) {
            val item = getItem(position)
            getIconView()?.setImageDrawable(item.icon)
            getTitleView()?.text = item.title
            // Icon and title both get the selected flag, so their selectors switch together; only
            // the cell at selectedPosition is marked.
            getIconView()?.setSelected(selectedPosition == position)
            getTitleView()?.setSelected(selectedPosition == position)
        }

        private fun getTitleView(): TextView? {
            return titleTextView
        }

        private fun getIconView(): ImageView? {
            return icon
        }
    }

    /**
     * Stats are reported only when the context is an AppActivity; a null title is reported as the
     * text "null". If the host listener returns false, the selection stays put with no redraw:
     * with tab 0 selected, a tap on 2 that is vetoed leaves 0 selected.
     */
    public override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        if (getContext() is AppActivity) {
            StatsUtil.reportUserFunnelAction((getContext() as AppActivity), StringDecoder.d(736), getItem(position).title.toString(), "")
        }
        // 重复点击
        if (selectedPosition == position) {
            // A repeat tap on a position other than 0 does nothing at all.
            if (position == 0) {
                // 标记跳转置顶
                    EventBus.getDefault().post(ScroolTopEvent(0))
            }
            return
        }

        if (navigationListener == null) {
            // 设置选中位置
            selectedPosition = position
            // 更新导航栏
            notifyDataSetChanged()
        } else {
            if (navigationListener!!.onNavigationItemSelected(position)) {
                // 设置选中位置
                selectedPosition = position
                // 更新导航栏
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 设置当前选中位置
     *
     * @param position  位置
     */
    fun setSelectedPosition(position: Int) {
        // 设置选中位置
        selectedPosition = position
        // 更新导航栏
        notifyDataSetChanged()
    }

    /**
     * 获取当前选中位置
     */
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * A plain holder for one navigation cell; both fields may be null, and a null icon simply
     * clears the image.
     */
    class MenuItem(
        val title: String?,
        val icon: Drawable?
    ) {
    }
}
