/*
 * Holds the feedback form state and sends it to the server in two steps: uploadFile posts an image
 * and keeps the returned file name in imageName, then submit checks the typed content and posts
 * category, imageName and content together. Both requests go through EasyHttp tied to the given
 * lifecycle owner, and their callbacks toggle loading UI on the activity and show toasts. submit
 * sends whatever imageName the last accepted upload left, so an image is only included if its
 * upload finished before submit is called.
 */
package com.jalrilio.duanju.ui.activity.feedback

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseViewModel
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.api.UpImageApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import java.io.File

class FeedBackViewModel : BaseViewModel() {
    /**
     * Bound feedback text; submit reads it with !!, so it must never be set to null.
     */
    var content = ObservableField("")
    /**
     * File name from the last upload answered with code 10000 and a body; empty means no image,
     * and submit sends it as is.
     */
    var imageName : String =""
    /**
     * Set true when an upload starts; reset on failure or on a code-10000 success with a body.
     */
    var uploading = false
    var loadingVisible = ObservableField(false)
    fun uploadFile(
        activity: FeedBackActivity,
        lifecycleOwner: LifecycleOwner,
        file: File,
        layLoading: RelativeLayout
    ) {
        uploading = true
        layLoading.visibility = View.VISIBLE
        EasyHttp.post(lifecycleOwner)
            .api(UpImageApi().apply { setParams(file) })
            .request(object : HttpCallbackProxy<HttpData<UpImageApi.FbtUploadFileEntry>>(activity) {
                override fun onHttpSuccess(result: HttpData<UpImageApi.FbtUploadFileEntry>) {
                    super.onHttpSuccess(result)
                    layLoading.visibility = View.GONE
                    // Any other success response leaves imageName unchanged and shows no toast.
                    if (result.code == 10000 && result.result != null) {
                        uploading = false
                        imageName = result.result!!.file_name
                       activity.runOnUiThread {
                           ToastUtils.showShort(R.string.text_feedback_upload_image_success)
                       }
                    }
                }
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    layLoading.visibility = View.GONE
                    uploading = false
                  activity.runOnUiThread {
                      ToastUtils.showShort(R.string.text_feedback_upload_image_fail)
                  }

                }

            })

    }

    fun submit(
        activity: FeedBackActivity,
        lifecycleOwner: LifecycleOwner,
        categroty: Int
    ) {
        // The trim drops every char at or below space, so input of only spaces, tabs or newlines
        // counts as empty.
        if (StringUtils.isEmpty(content.get()!!.trim { it <= ' ' })) {
            ToastUtils.showShort(R.string.text_feedback_textinput_content)
            return
        }
        // Length is counted after trimming: "  abcde  " trims to 5 chars and is rejected, while
        // "abcdef" passes.
        if (content.get()!!.trim { it <= ' ' }.length < 6) {
            ToastUtils.showShort(R.string.text_feedback_textinput_content_min)
            return
        }
        // Category 4 cannot be sent without an uploaded image; other categories may go with an
        // empty imageName.
        if (categroty == 4 && StringUtils.isEmpty(imageName)) {
            ToastUtils.showShort(R.string.text_feedback_upload_no_image)
            return
        }
        activity.showDialog()

        // The untrimmed content is sent, not the trimmed text that was checked.
        EasyHttp.post(lifecycleOwner)
            .api(FeedbackSubmitApi().apply { setParams(categroty, imageName, content.get()!!) })
            .request(object : HttpCallbackProxy<HttpData<String>>(activity) {
                override fun onHttpSuccess(result: HttpData<String>) {
                    super.onHttpSuccess(result)
                    activity.hideDialog()
                    if (result.code == 10000) {
                        ToastUtils.showShort(R.string.text_feedback_submit_success)
                        activity.finish()
                    }
                    // Logged on every success response whatever its code, after finish has been
                    // called for code 10000.
                    StatsUtil.logTypedEvent(
                        categroty,
                        content.get()!!,
                        !TextUtils.isEmpty(imageName)
                    )
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    activity.hideDialog()
                    // The activity stays open on failure, so the typed content remains for another
                    // try.
                    ToastUtils.showShort(R.string.text_feedback_submit_fail)
                }

            })


    }
}
