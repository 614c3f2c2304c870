/*
 * Shows a bottom sheet that lists a collection's episodes in a five-column grid, with
 * selectedIndex preselected. onCreate inflates and binds the views, sets the content, builds the
 * grid and then sizes the window. Clicks on grid items are filtered before the position reaches
 * itemClickListener: a locked episode whose previous episode is also locked only shows a toast.
 * The funnel reports on start and stop go through the activity argument, and only when it is an
 * AppActivity.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.home.adapter.VodSetNumAdapter
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration
import com.jalrilio.duanju.ui.home.widget.dpToPx

/**
 * The check flags are set on the caller's VodCollectionBean objects, so the caller's list sees the
 * changes.
 */
class HomeVodInfoSetNumDialog(
    private val mContext: Context,
    var activity: Activity,
    var vodItem: VodItemBean,
    var collections: MutableList<VodCollectionBean>,
    var selectedIndex: Int
) : AppCompatDialog(mContext, R.style.dialog_center), View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    var adapter: VodSetNumAdapter? = null
    private var closeButton: ImageView? = null

    /**
     * Only positions that pass the lock check in setupRecyclerView reach this listener.
     */
    var itemClickListener: OnVodItemClickListener? = null
    fun getOnItemClickListener(): OnVodItemClickListener? {
        return itemClickListener
    }
    fun setOnItemClickListener(listener: OnVodItemClickListener?){
        this.itemClickListener = listener
    }

    private var setNumLayout: LinearLayout? = null
    private var setNumText: TextView? = null
    private var addButton: LinearLayout? = null


    /**
     * Of the bound views, only the close icon gets a handler, which dismisses through
     * setFunnelClickListener.
     */
    fun initViews(savedInstanceState: View){
        recyclerView = savedInstanceState.findViewById(R.id.rv_list)
        setNumLayout = savedInstanceState.findViewById(R.id.ll_set_num)
        addButton = savedInstanceState.findViewById(R.id.ll_add)
        setNumText = savedInstanceState.findViewById(R.id.tv_set_num)
        closeButton = savedInstanceState.findViewById(R.id.iv_close)

        closeButton?.setFunnelClickListener {
            dismiss()
        }


    }


    /**
     * The span count of 5 is given to both the layout manager and the decoration, so the two must
     * change together; the spacing is 8dp converted to pixels.
     */
    fun setupRecyclerView(){
        layoutManager = GridLayoutManager(mContext,5)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(GridItemDecoration(5, dpToPx(8), false))

        // Exactly one item is checked when selectedIndex is in range. For example, with 4 items
        // and selectedIndex 2, only index 2 is true; a value of -1 or 4 leaves all items false.
        var const = collections.size
        for (index in 0 until const){
            if (selectedIndex == index){
                collections[index].setSCheck(true)
            }else{
                collections[index].setSCheck(false)
            }
        }

        adapter = VodSetNumAdapter(mContext,collections)
        recyclerView?.adapter = adapter
        recyclerView?.scrollToPosition(selectedIndex)
        adapter?.listener = object : VodSetNumAdapter.onItemClickListener{
            override fun onItemClick(bean: VodCollectionBean, position: Int) {
                // Position 0 is never blocked. With position 3 locked, a tap is blocked if
                // position 2 is also locked; if position 2 is unlocked, the tap is forwarded, so
                // the first locked episode after an unlocked one can still be clicked.
                if (position -1 >= 0 && bean.is_locked() == 1 && collections[position -1].is_locked() == 1) {
                    ToastUtils.showLong(mContext.resources.getString(R.string.text_home_detail_set_num_is_can_lock))
                    return
                }
                //クリックリスナー処理
                itemClickListener?.onItemClick(position)
            }
        }
    }


    override fun onClick(v: View?) {
        if (v != null) {
            StatsUtil.trackViewClick(v)
        }
    }

    /**
     * setupRecyclerView needs recyclerView, which initViews binds, so this order must hold.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate= View.inflate(mContext, R.layout.pop_layout_home_info_vod_set_num, null)
        initViews(inflate)
        setContentView(inflate)
        setupRecyclerView()
        setupWindow()
    }

    /**
     * This uses the activity argument rather than mContext for the AppActivity check.
     */
    override fun onStart() {
        super.onStart()
        (activity as? AppActivity)?.let {
            StatsUtil.reportUserFunnelAction(it, StringDecoder.decode(890), StringDecoder.decode(73475))
        }
    }

    /**
     * The stop report is sent before super.onStop, with the same second argument as the start
     * report.
     */
    override fun onStop() {
        (activity as? AppActivity)?.let {
            StatsUtil.reportUserFunnelAction(it, StringDecoder.decode(425), StringDecoder.decode(73475))
        }
        super.onStop()
    }

    /**
     * This matches the window setup of the other dialog: anchored to the bottom, full width,
     * content height, and dismissible by back or by touching outside.
     */
    private fun setupWindow(){
        window!!.setGravity(Gravity.BOTTOM)

        val win = window!!
        win.windowManager
        val wlp = win.attributes
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.attributes = wlp

        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    /**
     * This receives the adapter position of an episode that passed the lock check.
     */
    interface OnVodItemClickListener{
        fun onItemClick(position: Int)
    }
}
