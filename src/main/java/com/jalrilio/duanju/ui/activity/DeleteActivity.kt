/*
 * Account-deletion screen: start opens it for a result, and the caller's listener fires only when
 * the screen returns RESULT_OK. On setup, the checkbox turns the commit button on and off, and
 * initData loads the intro text through FunUtil. A tap on the commit button schedules apiDelete,
 * which posts DeleteAccountApi with two values read from SPUtils. A successful response sets
 * RESULT_OK and finishes the activity, which completes the start callback.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.DeleteAccountApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseActivity
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.view.SubmitButton
import com.safedk.android.utils.Logger

class DeleteActivity : AppActivity() {

    companion object {

        /**
         * Only RESULT_OK, which apiDelete sets after a successful response, reaches the listener,
         * so backing out of the screen notifies nobody.
         */
        fun start(activity: BaseActivity, listener: OnListener) {
            Logger.d(StringDecoder.decode(1331))

            activity.startActivityForResult(
                Intent(activity, DeleteActivity::class.java)
            ) { resultCode: Int, _: Intent? ->
                if (resultCode == RESULT_OK) {
                    listener.onDeleteSuccess()
                }
            }
        }
    }

    private val introView: TextView? by lazy { findViewById(R.id.tv_intro) }
    private val checkboxView: AppCompatCheckBox? by lazy { findViewById(R.id.acb_selectable) }
    private val deleteView: SubmitButton? by lazy { findViewById(R.id.btn_delete_commit) }

    interface OnListener {
        /**
         * The empty default body lets an implementation leave this method out.
         */
        fun onDeleteSuccess() {}
    }

    override fun getLayoutId(): Int {
        return R.layout.delete_activity
    }

    override fun initView() {
        // Checking the box enables the commit button, and unchecking disables it again.
        checkboxView?.setOnCheckedChangeListener { _, isChecked ->
            deleteView?.isEnabled = isChecked
        }

        setOnClickListener(R.id.btn_delete_commit)
    }

    override fun initData() {
        // Fills introView with text fetched as soon as the screen initialises.
        apiDeleteInfo()
    }

    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        if (view.id == R.id.btn_delete_commit) {
            // Taps that isFastClick reports as too quick are dropped before anything is scheduled.
            if (ButtonClickUtils.isFastClick()) {
                return
            }

            // The request is queued to start 1000 ms after the tap rather than at once.
            postDelayed({ apiDelete() }, 1000)
        }
    }

    private fun apiDelete() {
        // Both values are read from SPUtils storage, and the !! below throws if either read yields
        // null.
        val phoneNum =  SPUtils.getInstance().getString(StringDecoder.decode(9366))
        val code =  SPUtils.getInstance().getString(StringDecoder.decode(1330))

        EasyHttp.post(this)
            .api (
                DeleteAccountApi()
                    .setParams(phoneNum!!, code!!)
            )
            .request(object : HttpCallbackProxy<HttpData<Any>>(this@DeleteActivity) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    super.onHttpSuccess(result)
                    // An HTTP success alone is not enough: the screen reports RESULT_OK and closes
                    // only when the response body reports success, otherwise it stays open.
                    if (result.isRequestSucceed()) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }

                // Hides the dialog when the request ends, after the success handling above.
                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    hideDialog()
                }
            })
    }

    private fun apiDeleteInfo() {
        // The first callback argument is ignored, and only the text is shown.
        FunUtil.fetchSecurityQuestions(
            activity=this, currentStep=10,
            callback = {
                    ques, text ->

                introView?.text = text
            }
        )
    }

}
