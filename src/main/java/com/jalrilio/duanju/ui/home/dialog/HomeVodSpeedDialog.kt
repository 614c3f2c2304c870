/*
 * Shows a bottom-anchored dialog where the user picks a playback speed from six items in a grid.
 * onCreate inflates the layout, binds the close icon and a four-column grid, then builds the items
 * from the text in speedText so the matching item starts selected. Picking an item writes its name
 * back into speedText, marks it in the adapter, posts a VodSelectSpeedEvent on the default
 * EventBus, shows a toast and closes the dialog. Funnel stats are reported on start and stop when
 * the context is an AppActivity.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.adapter.VodSpeedAdapter
import com.jalrilio.duanju.ui.home.bean.VodSpeedBean
import com.jalrilio.duanju.ui.home.event.VodSelectSpeedEvent
import org.greenrobot.eventbus.EventBus

/**
 * speedText is both input and output: its text decides the preselected item and is overwritten on
 * each pick, so reopening the dialog highlights the last choice.
 */
class HomeVodSpeedDialog(private val context: Context,
                         var speedText: TextView) :
    AppCompatDialog(context, R.style.dialog_center),
    View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private var closeIcon: ImageView? = null
    private var adapter: VodSpeedAdapter? = null


    /**
     * Pins the dialog to the bottom edge at full width and content height; back press and outside
     * taps both close it.
     */
    private fun configureWindow() {
        window!!.setGravity(Gravity.BOTTOM)

        val windowManager = window!!.windowManager
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes

        setCancelable(true)
        setCanceledOnTouchOutside(true)

    }


    /**
     * Builds six items with ids 1 to 6 at positions 0 to 5; an item is selected only when its
     * decoded name equals the speedText text exactly, so any other text, including empty, falls
     * back to index 2, which the click listener maps to rate 1.0.
     */
    fun createSpeedItems(): MutableList<VodSpeedBean> {
        val list = ArrayList<VodSpeedBean>()
        val currentSpeed = speedText.text.toString()

        val name1 = StringDecoder.decode(84778)
        list.add(VodSpeedBean(1, name1, currentSpeed == name1))

        val name2 = StringDecoder.decode(84779)
        list.add(VodSpeedBean(2, name2, currentSpeed == name2))

        val name3 = StringDecoder.decode(84775)
        list.add(VodSpeedBean(3, name3, currentSpeed == name3))

        val name4 = StringDecoder.decode(84780)
        list.add(VodSpeedBean(4, name4, currentSpeed == name4))

        val name5 = StringDecoder.decode(84781)
        list.add(VodSpeedBean(5, name5, currentSpeed == name5))

        val name6 = StringDecoder.decode(84771)
        list.add(VodSpeedBean(6, name6, currentSpeed == name6))

        // Select the third item when none matches the current speed text
        var default = false
        if (!list.isEmpty()) {
            for (v in list) {
                if (v.selectors) {
                    default = true
                    break
                }
            }
        }
        if (!default) {
            list[2].selectors = true
        }
        return list
    }

    /**
     * The listener indexes the same speedItems list handed to the adapter, so a position is the
     * item's list index.
     */
    fun setupAdapter() {
        val speedItems = createSpeedItems()
        adapter = VodSpeedAdapter(context, speedItems)
        recyclerView?.adapter = adapter
        adapter?.listener = object : VodSpeedAdapter.onItemSpeedClickListener {
            override fun onSpeedSelected(position: Int) {
                speedText.text = speedItems[position].name
                adapter?.selectItem(speedItems, position)
                // Position to rate: 0 is 0.5, 1 is 0.75, 2 is 1.0, 3 is 1.25, 4 is 1.5, 5 is 2.0;
                // any other position posts nothing but still dismisses.
                when (position) {
                    1 -> {
                        EventBus.getDefault().post(VodSelectSpeedEvent(0.75f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_0_75)
                    }
                    2 -> {
                        EventBus.getDefault().post(VodSelectSpeedEvent(1.0f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_1_0)
                    }
                    3 -> {
                        EventBus.getDefault().post(VodSelectSpeedEvent(1.25f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_1_25)
                    }
                    4 -> {
                        EventBus.getDefault().post(VodSelectSpeedEvent(1.5f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_1_5)
                    }
                    5 -> {
                        EventBus.getDefault().post(VodSelectSpeedEvent(2f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_2_0)
                    }
                    0 -> {
                        EventBus.getDefault().post(VodSelectSpeedEvent(0.5f))
                        ToastUtils.showShort(R.string.text_home_detail_speed_num_0_5)
                    }
                }
                dismiss()
            }
        }

    }

    /**
     * Must run before setupAdapter, because the adapter is attached to recyclerView through a safe
     * call and would be silently skipped while recyclerView is still null.
     */
    fun bindViews(contentView: View) {
        closeIcon = contentView.findViewById(R.id.iv_close)
        recyclerView = contentView.findViewById(R.id.rcv_List)
        closeIcon?.setOnClickListener(this)
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
    }

    override fun onClick(v: View?) {
        v?.let { StatsUtil.trackViewClick(it) }
        when (v?.id) {
            R.id.iv_close -> dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: views are bound, content is set, the adapter is built from the current
        // speedText, then window sizing is applied.
        val contentView = View.inflate(context, R.layout.pop_layout_home_vod_speed, null)
        bindViews(contentView)
        setContentView(contentView)
        setupAdapter()
        configureWindow()
    }

    override fun onStart() {
        super.onStart()
        if (context is AppActivity) {
            StatsUtil.reportUserFunnelAction(
                context as AppActivity,
                StringDecoder.decode(890), StringDecoder.decode(99845)
            )
        }
    }


    /**
     * Reports before super.onStop, using the same second key as the onStart report.
     */
    override fun onStop() {
        if (context is AppActivity) {
            StatsUtil.reportUserFunnelAction(
                context as AppActivity,
                StringDecoder.decode(425), StringDecoder.decode(99845)
            )
        }
        super.onStop()
    }

}
