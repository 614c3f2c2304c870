/*
 * Runs a feedback form screen where the user types a message, optionally attaches one photo from
 * the camera or the album, and submits both through FeedBackViewModel. Text edits go into the view
 * model's content field, and a character counter updates as the user types. A chosen picture is
 * decoded, saved as a JPEG in the app's DCIM folder, previewed and uploaded at once. The submit
 * button sends type 1, or type 4 when the screen was opened with an order id, which also pre-fills
 * the input. A dot beside the record entry reflects the stored user info's has_feedback flag.
 */
package com.jalrilio.duanju.ui.activity.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.StringDecoder
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.CheckNet
import com.jalrilio.duanju.aop.Log
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.widget.photo.TakePhotoUtils
import com.jalrilio.duanju.widget.softkeyboard.KeyboardHelperUtil
import com.jalrilio.duanju.widget.softkeyboard.SoftKeyboardStateWatcher
import com.hjq.bar.TitleBar
import util.text.TextConcat
import java.io.File

/**
 * Acts as its own click handler and listens for the soft keyboard, so that opening the keyboard
 * can scroll the form.
 */
class FeedBackActivity : BaseVmActivity<FeedBackViewModel>(),
    SoftKeyboardStateWatcher.SoftKeyboardStateListener {
    private var title_bar: TitleBar? = null
    private var et_feedback_input: EditText? = null
    private var iv_feedback_select: ImageView? = null
    private var rl_image_empty: RelativeLayout? = null
    private var iv_feedback_image_select: ImageView? = null
    private var iv_feedback_delete: ImageView? = null
    private var tv_input_size: TextView? = null
    private var btn_submit: Button? = null
    private var rl_loading: RelativeLayout? = null
    private var scrollview: ScrollView? = null
    /**
     * Holds the launch extra; when it is not empty it pre-fills the input and makes submit use
     * type 4 instead of 1.
     */
    private var orderId = ""
    private var message_oval: View? = null

    /**
     * Created on the first tap of the attach icon and reused after that.
     */
    private var suggestTakePhotoPop: FeedbackTakePhotoPop? = null

    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult only acts on this
     * value.
     */
    private var PERMISSION_CAMERA = 0


    /**
     * Waits 100 ms so the layout can resize for the keyboard first, then scrolls toward the
     * bottom; ScrollView limits the 1000 px target to its content height.
     */
    private fun changeScrollView() {
        val handler = Handler()
        handler.postDelayed({
            scrollview?.scrollTo(0, 1000)
        }, 100)
    }

    override fun createObserver() {
        super.createObserver()

    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun checkCameraPermission() {
        // If the permission is denied, this asks for it and the photo is taken later from
        // onRequestPermissionsResult; otherwise it opens the camera straight away with
        // CAMERA_REQUEST_CODE.
        val needPermission = StringDecoder.d(14055)
        if (ContextCompat.checkSelfPermission(
                this,
                needPermission
            ) == PackageManager.PERMISSION_DENIED
        ) { //开始授权
            ActivityCompat.requestPermissions(
                this, arrayOf(needPermission), PERMISSION_CAMERA
            )
        } else {
            //已有权限
            TakePhotoUtils.takePhotoByType(this, StringDecoder.d(21), CAMERA_REQUEST_CODE)
        }
    }

    private val CAMERA_REQUEST_CODE = 101
    /**
     * Asks for no runtime permission here; it just opens the picker, and onActivityResult handles
     * the result under ALBUM_REQUEST_CODE.
     */
    private fun checkPicPermission() {
        TakePhotoUtils.takePhotoByType(
            this,
            StringDecoder.d(1843),
            ALBUM_REQUEST_CODE
        )
    }

    private val PERMISSION_READ = 1
    /**
     * Receives the popup's item position: 1 opens the album and 2 the camera; any other value does
     * nothing.
     */
    fun camera(type: Int) {
        when (type) {
            1 -> {
                checkPicPermission()
            }
            2 -> {
                checkCameraPermission()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the prompt is dismissed, which counts as a refusal and shows
        // the toast.
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //允许
                TakePhotoUtils.takePhotoByType(this, StringDecoder.d(21), CAMERA_REQUEST_CODE)
            } else { //拒绝
                ToastUtils.showShort(resources.getString(R.string.text_feedback_open_camera))

            }
        }
    }

    private val ALBUM_REQUEST_CODE = 102


    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        title_bar = findViewById(R.id.title_bar)
        scrollview = findViewById(R.id.scrollview)
        // The key must match the one used in start so the extra is found.
        orderId = intent.getStringExtra(StringDecoder.d(1301)).toString()
        et_feedback_input = findViewById(R.id.et_feedback_input)
        et_feedback_input?.setText(orderId)

        iv_feedback_select = findViewById(R.id.iv_feedback_select)
        iv_feedback_select?.setOnClickListener(this)
        rl_image_empty = findViewById(R.id.rl_image_empty)
        iv_feedback_image_select = findViewById(R.id.iv_feedback_image_select)
        iv_feedback_delete = findViewById(R.id.iv_feedback_delete)
        iv_feedback_delete?.setOnClickListener(this)
        tv_input_size = findViewById(R.id.tv_input_size)
        btn_submit = findViewById(R.id.btn_submit)
        btn_submit?.setOnClickListener(this)
        rl_loading = findViewById(R.id.rl_loading)
        message_oval = findViewById<View>(R.id.message_oval)
        val info = MineSpUtils.getUserInfo()
        // The dot shows only when has_feedback equals 1; onResume checks it again.
        message_oval?.visibility = if (info?.getHas_feedback() == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_right_record)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    StatsUtil.trackViewClick(v)
                }
                FeedbackRecordActivity.start(this@FeedBackActivity)
            }
        })

        et_feedback_input?.requestFocus()

        // The watcher observes the scroll view's layout; on opening it calls onSoftKeyboardOpened
        // in this activity.
        val helper = SoftKeyboardStateWatcher(scrollview, false)
        helper.addListener(this)

        et_feedback_input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                // The view model gets the trimmed text, while the counter uses the raw length; for
                // example, "  hi " stores "hi" but shows 5.
                mViewModel.content.set(s.toString().trim { it <= ' ' })
                // The toast repeats on every edit once the length reaches 200.
                if (s.toString().length >= 200) {
                    ToastUtils.showShort(R.string.text_feedback_textinput_number)
                }
                tv_input_size?.text = s.toString().length.toString() + StringDecoder.d(73086)
            }
        })
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored; both branches write to a new file whose name
        // includes the current milliseconds, so each attachment gets its own file.
        if (resultCode == RESULT_OK) {
            val cover = getExternalFilesDir(Environment.DIRECTORY_DCIM)
            val filePic =
                File(cover, TextConcat.join(StringDecoder.d(1152), System.currentTimeMillis(), StringDecoder.d(68407)))
            if (requestCode == CAMERA_REQUEST_CODE) {
                // The camera result is read from the URI that TakePhotoUtils supplies, not from
                // the returned intent.
                val bitmap = TakePhotoUtils.decodeUriToBitmap(this, TakePhotoUtils.getCameraUri(this))
                TakePhotoUtils.saveBitmapAsJpeg(bitmap, filePic)
                iv_feedback_image_select?.setImageBitmap(bitmap)
                rl_image_empty?.visibility = View.VISIBLE
                iv_feedback_delete?.visibility = View.VISIBLE
                // rl_loading is passed as the loading overlay, so initView must have run; the
                // non-null assertion throws otherwise.
                mViewModel.uploadFile(this,this, filePic, rl_loading!!)

            } else if (requestCode == ALBUM_REQUEST_CODE) {
                // The album result's image URI comes from the returned intent.
                val bitmap = TakePhotoUtils.decodeUriToBitmap(this, data!!.data)
                TakePhotoUtils.saveBitmapAsJpeg(bitmap, filePic)
                iv_feedback_image_select?.setImageBitmap(bitmap)
                iv_feedback_delete?.visibility = View.VISIBLE
                rl_image_empty?.visibility = View.VISIBLE
                mViewModel.uploadFile(this,this, filePic, rl_loading!!)
            }
        }
    }


    override fun onClick(v: View) {
        StatsUtil.trackViewClick(v)
        super.onClick(v)
        when (v.id) {
            R.id.iv_feedback_select -> {
                KeyboardHelperUtil.getInstance().hideKeyboardForActivity(this)
                // The listener is assigned again after each show; its position goes to camera.
                if (suggestTakePhotoPop == null) {
                    suggestTakePhotoPop =
                        FeedbackTakePhotoPop(this@FeedBackActivity)
                }

                //设置Popupwindow显示位置（从底部弹出）
                suggestTakePhotoPop?.showAtLocation(
                    et_feedback_input, Gravity.BOTTOM, 0, 0
                )
                suggestTakePhotoPop?.let {
                    it.itemClickListener = object : FeedbackTakePhotoPop.MyItemClickListener{
                        override fun onItemClick(position: Int) {
                            camera(position)
                        }
                    }
                }

            }
            R.id.iv_feedback_delete -> {
                iv_feedback_delete?.visibility = View.GONE
                rl_image_empty?.visibility = View.GONE
                // Clearing imageName drops the uploaded image from the next submit; the preview
                // views are only hidden.
                mViewModel.imageName = ""
            }

            R.id.btn_submit -> {
                // An empty orderId, as start passes by default, sends type 1; otherwise type 4.
                if (StringUtils.isEmpty(orderId)) {
                    mViewModel.submit(this, this, 1)
                } else {
                    mViewModel.submit(this, this, 4)
                }
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * The keyboard height is not used; the view always scrolls by the same fixed call.
     */
    override fun onSoftKeyboardOpened(keyboardHeight: Int) {
        changeScrollView()
    }

    override fun onSoftKeyboardClosed() {

    }

    /**
     * The text watcher is added after setText in initView, so it never sees the pre-filled order
     * id; this sets content and the counter by hand. If orderId is still empty, nothing happens.
     */
    override fun initLayoutData() {
        super.initLayoutData()
        if (!StringUtils.isEmpty(orderId)) {
            mViewModel.content.set(orderId)
            tv_input_size?.text = orderId.length.toString() + StringDecoder.d(73086)
        }
    }

    override fun getViewModelClass(): Class<FeedBackViewModel> {
        return FeedBackViewModel::class.java
    }

    /**
     * Checks the has_feedback flag again, for example after coming back from the record screen.
     */
    override fun onResume() {
        super.onResume()
        val info = MineSpUtils.getUserInfo()
        message_oval?.visibility = if (info?.getHas_feedback() == 1) View.VISIBLE else View.GONE

    }
    companion object{
        /**
         * 启动当前页面
         */
        @Log
        @CheckNet
        fun start(context: Context, orderId: String = "") {
            // The order id is always put in the intent, even when it is the default empty string,
            // which leads to submit type 1.
            context.startActivity(
                Intent(
                    context,
                    FeedBackActivity::class.java
                ).apply {
                    putExtra(
                        StringDecoder.d(1301),
                        orderId
                    )
                })

        }
    }

    override fun initData() {

    }
}
