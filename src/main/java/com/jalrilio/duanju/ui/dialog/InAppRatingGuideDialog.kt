/*
 * Presents a bottom-sheet rating prompt with five stars, a close icon and one action button whose
 * label depends on the chosen rating. The stars start fully filled at a rating of 5, and tapping
 * one sets the rating and repaints every star and the button text through refreshStars. Submitting
 * with 4 or 5 opens the app store page and records the rating with InAppRatingTriggerManager,
 * while 0 to 3 opens FeedBackActivity; both paths then dismiss. Showing and dismissing send funnel
 * events when the builder's context is an AppActivity.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.manager.InAppRatingTriggerManager
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.ui.activity.feedback.FeedBackActivity
import com.hjq.base.BaseDialog
import com.hjq.base.BottomSheetDialog
import com.safedk.android.utils.Logger

class InAppRatingGuideDialog {

    companion object {
        /**
         * Builds and shows the dialog in one call; the caller gets no handle to the dialog.
         */
        fun show(context: Context) {
            Builder(context).show()
        }
    }

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context),
        BaseDialog.OnShowListener, BaseDialog.OnDismissListener {

        /**
         * listOfNotNull drops any star missing from the layout, so the indexes follow the stars
         * actually found and may cover fewer than five.
         */
        val starViews by lazy {
            listOfNotNull<ImageView>(
                findViewById(R.id.iv_star_1),
                findViewById(R.id.iv_star_2),
                findViewById(R.id.iv_star_3),
                findViewById(R.id.iv_star_4),
                findViewById(R.id.iv_star_5)
            )
        }
        /**
         * Ranges from 0 to 5; stars whose index is below this value are drawn filled.
         */
        private var rating = 5
        val actionButton by lazy { findViewById<TextView>(R.id.tv_rating_action) }
        private val closeButton by lazy { findViewById<ImageView>(R.id.iv_rating_close) }

        init {
            setContentView(R.layout.dg_in_app_rating_guide)
            setGravity(Gravity.BOTTOM)
            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            addOnShowListener(this)
            addOnDismissListener(this)

            starViews.forEachIndexed { index, view ->
                view.funnelClick { selectStar(index) }
            }
            actionButton?.funnelClick { submitRating() }
            closeButton?.funnelClick { dismiss() }
            // Paints the initial 5-star state and the positive button text before the dialog is
            // shown.
            refreshStars()
        }

        fun selectStar(index: Int) {
            // Tapping star i sets the rating to i+1, except that tapping the first star while the
            // rating is already 1 clears it to 0. Example: with rating 1, tapping index 0 gives 0,
            // tapping it again gives 1, and tapping index 3 gives 4.
            rating = if (index == 0 && rating == 1) 0 else index + 1
            refreshStars()
        }

        fun refreshStars() {
            starViews.forEachIndexed { index, view ->
                view.setImageResource(
                    if (index < rating) R.drawable.ic_rating_star_filled
                    else R.drawable.ic_rating_star_gray
                )
            }
            // The label follows the same threshold as submitRating: 4 or more shows the positive
            // text that leads to the store, and lower values show the feedback text.
            actionButton?.setText(
                if (rating >= 4) getString(R.string.rating_guide_cta_positive)
                else getString(R.string.rating_guide_cta_feedback)
            )
        }

        fun submitRating() {
            // A rating of 4 or 5 goes to the store; 0 to 3 goes to feedback. dismiss then runs
            // in both cases.
            if (rating >= 4) {
                launchAppStore(mContext)
            } else {
                openFeedback(mContext)
            }
            dismiss()
        }

        fun launchAppStore(context: Context) {
            val packageName = context.packageName
            // The store URI is the decoded prefix followed by this app's package name, and
            // setPackage limits the intent to one package.
            val market = Uri.parse(StringDecoder.d(15572) + packageName)
            val action = StringDecoder.d(228)
            val intent = Intent(action, market).setPackage(StringDecoder.d(142))
            // If no activity in that package takes the intent, the ActivityNotFoundException
            // branch sends the same action to a second URI without the package limit; markRated
            // runs only after a start call returns without throwing.
            try {
                startActivityLogged(context, ensureNewTask(context, intent))
                InAppRatingTriggerManager.markRated()
            } catch (throwable: ActivityNotFoundException) {
                val fallback = Uri.parse(StringDecoder.d(15570) + packageName)
                startActivityLogged(context, ensureNewTask(context, Intent(action, fallback)))
                InAppRatingTriggerManager.markRated()
            }
        }

        fun openFeedback(context: Context) {
            // From an Activity, FeedBackActivity.start is used; any other context gets an explicit
            // intent with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
            // from outside an Activity.
            if (context is Activity) {
                FeedBackActivity.start(context)
            } else {
                startActivityLogged(context, Intent(context, FeedBackActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }

        /**
         * Mutates and returns the same intent, adding NEW_TASK only for contexts that are not an
         * Activity.
         */
        fun ensureNewTask(context: Context, intent: Intent): Intent {
            return intent.apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }

        // Writes the SDK log line, then starts the activity if there is an intent
        private fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.d(241))
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        override fun onShow(dialog: BaseDialog?) {
            (mContext as? AppActivity)?.let {
                // The funnel label is the shown dialog's class name, or Builder's name when the
                // callback receives null.
                StatsUtil.reportUserFunnelAction(it, StringDecoder.d(890), (dialog?.javaClass ?: Builder::class.java).simpleName)
            }
        }

        override fun onDismiss(dialog: BaseDialog?) {
            (mContext as? AppActivity)?.let {
                StatsUtil.reportUserFunnelAction(it, StringDecoder.d(425), (dialog?.javaClass ?: Builder::class.java).simpleName)
            }
        }

        /**
         * Makes this builder produce a BottomSheetDialog with the given theme.
         */
        override fun createDialog(context: Context, themeResId: Int): BaseDialog {
            return BottomSheetDialog(context, themeResId)
        }
    }
}
