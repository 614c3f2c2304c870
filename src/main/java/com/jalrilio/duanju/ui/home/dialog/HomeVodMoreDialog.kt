/*
 * A bottom-anchored dialog offering close, speed, share, pip and feedback actions for a playing
 * video. onCreate inflates the layout, initViews binds the views and sets pipImage's drawable and
 * tag, then initWindow sizes the window. onClick routes each tap by view id: speed opens a
 * HomeVodSpeedDialog, and share, pip and feedback call moreClickListener. onStart and onStop
 * report funnel actions when the context is an AppActivity.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.SigL360
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.util.ShareUtils

//自定义弹框dialog
class HomeVodMoreDialog(private val context: Context) : AppCompatDialog(context, R.style.dialog_center), View.OnClickListener {
    private var closeImage: ImageView? = null
    private var speedLayout: RelativeLayout? = null
    private var speedText: TextView? = null
    private var pipImage: ImageView? = null
    private var shareLayout: RelativeLayout? = null
    private var feedbackLayout: RelativeLayout? = null
    /**
     * Replaced with a new instance on every rl_speed tap; an earlier instance is not dismissed
     * here.
     */
    var speedDialog: HomeVodSpeedDialog? = null
    /**
     * Has no effect until onCreate has run initViews, because speedText is still null before then.
     */
    fun setSpeedText(speed:String){
        speedText?.text = speed
    }
    interface onItemMoreClickListener {
        fun onShareClick()
        fun onPipClick(pipCurrentTag:ImageView?)
        fun onFeedbackClick()
    }

    var moreClickListener: onItemMoreClickListener? = null

    /**
     * Runs after setContentView in onCreate. It keeps the layout's own height and stretches the
     * width to the screen.
     */
    private fun initWindow() {
        val window = this.window
        window!!.setGravity(Gravity.BOTTOM)
        val wm = this.window!!.windowManager
        val p = window.attributes
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = p
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun release() {

    }

    /**
     * The view ids must exist in the inflated layout; a missing id leaves its field null, and that
     * control gets no listener.
     */
    fun initViews(view: View) {
        closeImage = view.findViewById(R.id.iv_close)
        speedLayout = view.findViewById(R.id.rl_speed)
        speedText = view.findViewById(R.id.tv_speed)
        pipImage = view.findViewById(R.id.iv_pip)
        shareLayout = view.findViewById(R.id.rl_share)
        feedbackLayout = view.findViewById(R.id.rl_feedback)


        // pipImage shows the selected drawable only when the API level is 26 or higher, the system
        // feature is present, the app-op check returns MODE_ALLOWED and the stored flag is true.
        // Every other branch shows the unselected drawable, and most of them also write the flag
        // back as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.packageManager.hasSystemFeature(SigL360.d(1387))) {
                val appOpsManager = context.getSystemService(SigL360.d(1388)) as AppOpsManager
                val mode = appOpsManager.checkOpNoThrow(SigL360.d(1390), getContext().applicationInfo.uid, getContext().packageName)
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    // When the op is allowed but the flag is false, the unselected state is shown
                    // and the flag is not rewritten.
                    val imageSrc = SPUtils.getInstance().getBoolean(SigL360.d(1392))
                    if (imageSrc) {
                        pipImage?.setImageResource(R.drawable.ic_home_detail_pip_selector)
                        pipImage?.tag = SigL360.d(1391)
                    }else{
                        pipImage?.setImageResource(R.drawable.ic_home_detail_pip_unselector)
                        pipImage?.tag = SigL360.d(1393)
                    }
                } else{
                    pipImage?.setImageResource(R.drawable.ic_home_detail_pip_unselector)
                    pipImage?.tag = SigL360.d(1393)
                    // The third argument false makes SPUtils apply the write asynchronously
                    // instead of committing it.
                    SPUtils.getInstance().put(SigL360.d(1392),false,false)
                }
            }else{
                pipImage?.setImageResource(R.drawable.ic_home_detail_pip_unselector)
                pipImage?.tag = SigL360.d(1393)
                SPUtils.getInstance().put(SigL360.d(1392),false,false)
            }
        }else{
            pipImage?.setImageResource(R.drawable.ic_home_detail_pip_unselector)
            pipImage?.tag = SigL360.d(1393)
            SPUtils.getInstance().put(SigL360.d(1392),false,false)
        }
        closeImage?.setOnClickListener(this)
        speedLayout?.setOnClickListener(this)
        shareLayout?.setOnClickListener(this)
        pipImage?.setOnClickListener(this)
        feedbackLayout?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is not tracked, and its null id matches no branch below.
        if (v != null) {
            StatsUtil.trackViewClick(v)
        }
        val id = v?.id
        when (id) {
            R.id.iv_close -> dismiss()
            R.id.rl_speed -> {
                // Dismisses first, then hands this dialog's speedText view to the speed dialog.
                // speedText is non-null here because taps can only come after onCreate.
                dismiss()
                speedDialog = HomeVodSpeedDialog(context,speedText!!)
                speedDialog?.show()
            }
            R.id.rl_share -> {
                // Share and pip leave this dialog open.
                val inviteCode = SPUtils.getInstance().getString(SigL360.d(1395))
                ShareUtils.shareText(getContext(),inviteCode,"")
                moreClickListener?.onShareClick()
            }
            R.id.iv_pip ->{
                // The listener receives pipImage, so it can read the tag that initViews set.
                moreClickListener?.onPipClick(pipImage)
            }
            R.id.rl_feedback ->{
                // Without a listener, a feedback tap neither dismisses the dialog nor does
                // anything beyond tracking.
                moreClickListener?.let {
                    dismiss()
                    moreClickListener?.onFeedbackClick()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the root's layout params are not applied.
        val parent = View.inflate(context, R.layout.pop_layout_home_vod_more, null)
        initViews(parent)
        setContentView(parent)
        initWindow()
    }

    /**
     * Reports the same second key as onStop, paired with a different first key.
     */
    override fun onStart() {
        super.onStart()
        (context as? AppActivity)?.let { activity ->
            StatsUtil.reportUserFunnelAction(activity, SigL360.d(890),SigL360.d(42793))
        }
    }

    /**
     * The report is made before super.onStop runs.
     */
    override fun onStop() {
        (context as? AppActivity)?.let { activity ->
            StatsUtil.reportUserFunnelAction(activity, SigL360.d(425),SigL360.d(42793))
        }
        super.onStop()
    }
}
