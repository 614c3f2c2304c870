/*
 * Lets the user request a movie by typing a name and optional notes, picking one tag from a
 * fetched list and optionally attaching a photo, then posting it all in one submit request. A
 * photo comes from the album or the camera through a popup. onActivityResult saves it as a JPEG,
 * shows it and uploads it. The server file name from the upload is kept in imageSuggestFileStr so
 * that apiSubmit can send it. A keyboard watcher slides the body layout up while the notes field
 * has focus and back down when the keyboard closes.
 */
package com.jalrilio.duanju.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.api.UpImageApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.manager.InputTextManager
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.KeyboardWatcher
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.activity.feedback.FeedbackTakePhotoPop
import com.jalrilio.duanju.widget.FlowLayout
import com.jalrilio.duanju.widget.photo.TakePhotoUtils
import com.jalrilio.duanju.widget.softkeyboard.KeyboardHelperUtil
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import com.hjq.widget.view.SubmitButton
import common.format.formatFileName
import java.io.File

class RequestMovieActivity : AppActivity(), TextView.OnEditorActionListener, KeyboardWatcher.SoftKeyboardStateListener {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, RequestMovieActivity::class.java))
        }
    }

    private val bodyLayout by lazy { findViewById<ViewGroup>(R.id.layout_body) }
    private val etMovieNameView by lazy { findViewById<EditText>(R.id.et_movie_name) }
    private val uploadView by lazy { findViewById<RelativeLayout>(R.id.ll_upload) }
    private val ivUploadView by lazy { findViewById<ImageView>(R.id.iv_upload) }
    private val atvAddView by lazy { findViewById<AppCompatTextView>(R.id.atv_add) }
    private val etOpcinalView by lazy { findViewById<EditText>(R.id.et_opcinal) }
    private val commitView by lazy { findViewById<SubmitButton>(R.id.btn_commit) }
    private val flowLayout by lazy { findViewById<FlowLayout>(R.id.flow_layout) }

    /**
     * The selected tag in the flow layout; apiSubmit sends its text, or "" when nothing is
     * selected.
     */
    var currentTag: ShapeTextView? = null
    private var suggestTakePhotoPop: FeedbackTakePhotoPop? = null
    /**
     * Server file name from the last successful upload; it stays "" until an upload succeeds, and
     * each later successful upload replaces it.
     */
    private var imageSuggestFileStr = ""
    /**
     * Set when the body was shifted up, so onSoftKeyboardClosed still restores it after the notes
     * field has lost focus.
     */
    var keyboarOpenTag = false
    /**
     * Duration in milliseconds of both keyboard slide animations.
     */
    private val animTime = 300

    private val PERMISSION_READ = 1
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private var PERMISSION_CAMERA = 0

    /**
     * Request codes that tell camera results apart from album results in onActivityResult.
     */
    private val CAMERA_REQUEST_CODE = 101
    private val ALBUM_REQUEST_CODE = 102

    override fun getLayoutId(): Int = R.layout.request_movie_activity

    override fun initView() {
        // Both the upload area and the submit button are handled in onClick.
        setOnClickListener(uploadView, commitView)
        commitView?.let {
            InputTextManager.instance.create(this)
                .setEditText(etMovieNameView)
                .setSubmitButton(it)
                .start()
        }
    }

    override fun initData() {
        // The listener is registered 500 ms after initData, so keyboard changes before then do not
        // reach this activity.
        postDelayed({
            var keyboardWatcher = KeyboardWatcher.getInstance(this)
            keyboardWatcher.softKeyboardStateListener = this
        }, 500)
        // Fills the tag list as soon as the screen starts.
        apiSecurityQuestion()
    }

    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        if(view == uploadView){
            KeyboardHelperUtil.getInstance().hideKeyboardForActivity(this)
            // The popup is built once and reused on later clicks; its item listener is reassigned
            // each time it is shown.
            if(suggestTakePhotoPop == null){
                suggestTakePhotoPop = FeedbackTakePhotoPop(this )
            }
            suggestTakePhotoPop?.showAtLocation(uploadView, Gravity.BOTTOM,0 ,0 )
            suggestTakePhotoPop?.itemClickListener = object : FeedbackTakePhotoPop.MyItemClickListener {
                override fun onItemClick(position: Int) {
                    // The popup position is forwarded as is: 1 opens the album, 2 the camera, and
                    // any other value does nothing.
                    camera(position)
                }
            }
        }else if(view == commitView){
            // A name shorter than six characters is rejected. For example, "abcde" (5 characters)
            // shakes the field, puts the button into its error state for 3000 ms and shows a
            // toast, while a six-character name goes on to submit.
            if(etMovieNameView?.text.toString().length<6){
                val shake: Animation = AnimationUtils.loadAnimation(context, R.anim.shake_anim)
                etMovieNameView?.startAnimation(shake)
                commitView?.showError(3000)
                toast(R.string.common_phone_input_error)
                return
            }
            // The keyboard is hidden and the button shows progress before the request; apiSubmit's
            // failure callbacks switch it to the error state.
            hideKeyboard(currentFocus)
            commitView?.showProgress()
            apiSubmit()
        }
    }

    /**
     * Pressing Done on the keyboard submits through the same onClick path, but only while the
     * button is enabled. It returns true to consume the action, otherwise false so default
     * handling continues.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (commitView?.isEnabled == true) {
                onClick(commitView!!)
                return true
            }
        }
        return false
    }

    private fun checkCameraPermission() {
        // If the permission is denied, it is requested and the camera is opened later from
        // onRequestPermissionsResult; otherwise the camera opens at once.
        val permission = StringDecoder.d(14055)
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), PERMISSION_CAMERA)
        } else {
            TakePhotoUtils.takePhotoByType(this, StringDecoder.d(21), CAMERA_REQUEST_CODE)
        }
    }

    /**
     * Opens the photo album
     */
    private fun checkPicPermission() {
        // The album is opened without a permission check, and its result returns under
        // ALBUM_REQUEST_CODE.
        TakePhotoUtils.takePhotoByType(this, StringDecoder.d(1843), ALBUM_REQUEST_CODE)
    }

    fun camera(type: Int) {
        when (type) {
            1 -> checkPicPermission()
            2 -> checkCameraPermission()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored. Each accepted image is written to a new file
        // whose name includes the current time, so earlier files are not overwritten.
        if (resultCode == RESULT_OK) {
            // The target folder is the app's own external files directory.
            val picDir = getExternalFilesDir(Environment.DIRECTORY_DCIM)
            val fileName = formatFileName(StringDecoder.d(1152), System.currentTimeMillis(), StringDecoder.d(68407))
            val photoPath = File(picDir, fileName)
            if (requestCode == CAMERA_REQUEST_CODE) {
                // The camera result is read from the URI that TakePhotoUtils handed to the camera,
                // not from the returned intent.
                val bitmap = TakePhotoUtils.decodeUriToBitmap(this, TakePhotoUtils.getCameraUri(this))
                TakePhotoUtils.saveBitmapAsJpeg(bitmap, photoPath)
                ivUploadView?.setImageBitmap(bitmap)
                apiUploadFile(photoPath)
            } else if (requestCode == ALBUM_REQUEST_CODE) {
                // Select photos from albums
                val bitmap = TakePhotoUtils.decodeUriToBitmap(this, data!!.data)
                TakePhotoUtils.saveBitmapAsJpeg(bitmap, photoPath)
                ivUploadView?.setImageBitmap(bitmap)
                apiUploadFile(photoPath)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled here. An empty grantResults array counts as a denial.
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Successfully granted
                TakePhotoUtils.takePhotoByType(this, StringDecoder.d(21), CAMERA_REQUEST_CODE)
            } else {
                // Denied
                com.blankj.utilcode.util.ToastUtils.showShort(resources.getString(R.string.text_feedback_open_camera))
            }
        }
    }

    /**
     * Posts the form with the fixed first parameter 5, then the tag text, the uploaded file name,
     * the movie name and the notes. On a successful result it shows a toast and finishes after
     * 1000 ms. A failed result or request puts the button into its error state, and onHttpEnd
     * closes the dialog in every case.
     */
    private fun apiSubmit() {
        showDialog()
        EasyHttp.post(this)
                .api(FeedbackSubmitApi().apply {
                        setParams(5,currentTag?.text?.toString() ?: "",imageSuggestFileStr,etMovieNameView?.text.toString(),etOpcinalView?.text.toString())
                })
                .request(object : HttpCallbackProxy<HttpData<String>>(this) {
                    override fun onHttpSuccess(data: HttpData<String>) {
                        if (data.isRequestSucceed()) {
                            ToastUtils.show(R.string.text_feedback_submit_success)
                            postDelayed({
                                finish()
                            }, 1000)
                        } else {
                            commitView?.showError(3000)
                        }
                    }
                    override fun onHttpFail(e: Throwable) {
                        commitView?.showError(3000)
                        ToastUtils.show(R.string.text_feedback_submit_fail)
                    }
                    override fun onHttpEnd(api: IRequestApi) {
                        hideDialog()
                    }
                })
    }

    private fun apiUploadFile(photoPath: File) {
        // The "add" label is hidden as soon as an upload starts, whatever its outcome.
        atvAddView?.visibility = View.GONE
        showDialog()
        EasyHttp.post(this)
                .api(UpImageApi().apply { setParams(photoPath) })
                .request(object : HttpCallbackProxy<HttpData<UpImageApi.FbtUploadFileEntry>>(this) {


                    override fun onHttpEnd(api: IRequestApi) {
                        super.onHttpEnd(api)
                        hideDialog()
                    }

                    override fun onHttpSuccess(data: HttpData<UpImageApi.FbtUploadFileEntry>) {
                        super.onHttpSuccess(data)
                        if (data.isRequestSucceed()) {
                            // A successful response with no result stores "". A failed upload only
                            // shows a toast and keeps the previous file name.
                            imageSuggestFileStr = data.result?.file_name ?: ""
                            com.blankj.utilcode.util.ToastUtils.showShort(R.string.text_feedback_upload_image_success)
                        }
                    }

                    override fun onHttpFail(e: Throwable) {
                        com.blankj.utilcode.util.ToastUtils.showShort(R.string.text_feedback_upload_image_fail)
                    }
                })
    }

    /**
     * Rebuilds the tag list from the fetched questions, passing 8 to the fetch. Every item becomes
     * a tag, and only the last one starts selected. With three items, index 2 is selected and
     * becomes currentTag. An empty list adds no tags and leaves currentTag unchanged.
     */
    private fun apiSecurityQuestion(){
        flowLayout?.removeAllViews()
        FunUtil.fetchSecurityQuestions(this,8){size, msg->
            for(i in 0 until size.size){
                val view = LayoutInflater.from(this).inflate(R.layout.tag_request_movie, flowLayout, false)
                val tagsTextView = view.findViewById<ShapeTextView>(R.id.tv_tags)!!
                tagsTextView.text = size[i].question
                if(i == size.size-1){
                    tagsTextView.isSelected = true
                    currentTag = tagsTextView
                } else {
                    tagsTextView.isSelected = false
                }
                // A tap clears the previous selection before selecting this tag, so at most one
                // tag stays selected.
                setFunnelClickListener(tagsTextView){
                    currentTag?.isSelected = false
                    tagsTextView.isSelected = true
                    currentTag = tagsTextView
                }
                flowLayout?.addView(tagsTextView)
            }
        }
    }

    /**
     * Only reacts while the notes field has focus. It slides the body up by the combined height of
     * the upload area and the tag list; for example, 200 px plus 120 px moves it to -320 px over
     * 300 ms.
     */
    override fun onSoftKeyboardOpened(keyboardHeight: Int) {
        if (etOpcinalView?.isFocused == true) {
            bodyLayout?.let {
                keyboarOpenTag = true
                var obj = ObjectAnimator.ofFloat(it, StringDecoder.d(582), 0f, -(uploadView!!.height + flowLayout!!.height).toFloat())
                obj.setDuration(animTime.toLong())
                obj.setInterpolator(AccelerateDecelerateInterpolator())
                obj.start()
            }
        }
    }

    override fun onSoftKeyboardClosed() {
        // Slides from the current offset back to 0 and clears the flag, so the body always returns
        // to its resting position.
        if (etOpcinalView?.isFocused == true || keyboarOpenTag) {
            bodyLayout?.let {
                keyboarOpenTag = false
                var obj = ObjectAnimator.ofFloat(it, StringDecoder.d(582), it.translationY, 0f)
                obj.setDuration(animTime.toLong())
                obj.setInterpolator(AccelerateDecelerateInterpolator())
                obj.start()
            }
        }
    }
}
