/*
 * Builds the invite screen. Data setup posts an invite request whose result fills the
 * invited-count label and the QR-code image and saves two share values to SPUtils, and it also
 * loads two security-question texts into the rules labels. The decoded QR bitmap is kept in a
 * field, and the image-share path later scales it and merges it onto a downloaded picture. Clicks
 * open either the invite-record list or a bottom menu that shares the saved link as text or shares
 * the merged picture file. The share values reach the click handlers only through SPUtils, so
 * sharing depends on an earlier successful invite response.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.StringDecoder
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.InviteApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.dialog.MenuDialog
import com.jalrilio.duanju.ui.fragment.WalletRecordFragment
import com.jalrilio.duanju.ui.home.util.ShareUtils
import com.hjq.base.BaseDialog
import com.hjq.base.action.AnimAction
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.view.ShapeTextView
import evbelor.vfito.AdLogger
import java.io.File

class InviteActivity: AppActivity() {

    private val invitedNumView: ShapeTextView? by lazy {
        findViewById(R.id.tv_invited_num)
    }

    private val qrcodeView: ImageView? by lazy {
        findViewById(R.id.iv_qrcode)
    }

    /**
     * Holds the QR code decoded from the invite response. It stays null until that response
     * arrives or if decoding gives null, and handleImage does nothing while it is null.
     */
    private var bitmapForeground: Bitmap? = null

    private val rulsTopView: TextView? by lazy {
        findViewById(R.id.tv_ruls_top)
    }

    private val rulsView: TextView? by lazy {
        findViewById(R.id.tv_ruls)
    }

    /**
     * The loading dialog is shown before the request, and onHttpEnd hides it whether the request
     * succeeds or fails.
     */
    private fun apiInvite() {
        showDialog()
        EasyHttp.post(this)
            .api(InviteApi())
            .request(object : HttpCallbackProxy<HttpData<InviteApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<InviteApi.Bean>) {
                    // The labels and stored values change only when the server marks the request
                    // as succeeded and the result is non-null. Otherwise the screen keeps its
                    // layout defaults.
                    if(data.isRequestSucceed) {
                        data.result?.let {
                            invitedNumView?.text = FunUtil
                                .getStringResource(this@InviteActivity, R.string.invite_number) + StringDecoder.decode(823) + it.invited_count
                            bitmapForeground = FunUtil.decodeBase64Bitmap(it.invited_qrcode)
                            if (bitmapForeground != null) {
                                qrcodeView?.setImageBitmap(bitmapForeground)
                            }
                            // These keys are written without a synchronous commit (the false
                            // argument). They are read back later by the menu's link option and by
                            // handleImage.
                            SPUtils.getInstance().put(StringDecoder.decode(73357), it.app_share_url, false)
                            SPUtils.getInstance().put(StringDecoder.decode(73358), it.share_pic_url, false)
                        }
                    }
                }

                override fun onHttpEnd(api: IRequestApi) {
                    hideDialog()
                }
            })
    }

    private fun apiSecurityQuestion() {
        FunUtil.fetchSecurityQuestions(this, 9) {list, message ->
            if (list.size >= 2) {
                rulsTopView?.text = list[0].question
                rulsView?.text = list[1].question
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.invite_activity
    }

    override fun initView() {
        setOnClickListener(R.id.tv_invited_num, R.id.apb_invite)
    }

    override fun initData() {
        apiInvite()
        apiSecurityQuestion()
    }

    /**
    * 下载图片
    */
    fun handleImage() {
        // With no QR bitmap there is nothing to merge, so neither a download nor a share happens.
        if (bitmapForeground == null) {
            return
        }
        // Reads the value that apiInvite saved from share_pic_url, because it uses the same key.
        val appShareUrl: String = SPUtils.getInstance().getString(StringDecoder.decode(73358))
        // A per-URL boolean flag records that this picture was already merged and saved. A new URL
        // therefore forces a fresh download.
        val needDown = !SPUtils.getInstance().getBoolean(StringDecoder.decode(79432) + appShareUrl)
        val isExist = File(ShareUtils.getSharePicDir(), ShareUtils.getSharePicFileName()).exists()
        // The image is rebuilt when the URL is non-empty and either the URL's flag is unset or the
        // saved file is missing. If neither applies, the existing file is shared. An empty URL
        // also falls through to that branch.
        if (!TextUtils.isEmpty(appShareUrl) && (needDown || !isExist)) {
            postDelayed({
                showDialog()
            }, 200)
            Thread {
                try {
                    Glide.with(context).asBitmap().load(appShareUrl)
                        .into(object : CustomTarget<Bitmap?>() {

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                try {
                                    // Scales the QR code to 160 by 160 so it fits inside the
                                    // downloaded picture before the two are merged.
                                    val smallResource = ImageUtils.scale(bitmapForeground, 160, 160, false)
                                    val newBitmap = ShareUtils.mergeBitmaps(resource, smallResource!!)
                                    // If saving returns null, the method returns early. The flag
                                    // then stays unset, nothing is shared, and the next tap tries
                                    // again.
                                    ShareUtils.saveBitmap(context, newBitmap!!) ?: return
                                    MLog.errorValue(StringDecoder.decode(79434))
                                    MLog.errorValue(StringDecoder.decode(79433) + resource.width + StringDecoder.decode(4504) + resource.height)
                                    // The flag is set only after a successful save, so the next
                                    // tap with the same URL reuses the file while it still exists.
                                    SPUtils.getInstance().put(StringDecoder.decode(79432) + appShareUrl, true, false)
                                    // Sharing starts an activity, so it runs on the UI thread
                                    // instead of the loader callback.
                                    runOnUiThread {
                                        ShareUtils.shareFile(this@InviteActivity, ShareUtils.getSharePicDir() + ShareUtils.getSharePicFileName())
                                    }
                                } catch (ex: Exception) {
                                    AdLogger.error(StringDecoder.decode(79435), ex.message)
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
                } catch (ex: Exception) {
                    MLog.errorValue(StringDecoder.decode(79436))
                } finally {
                    // Runs on every exit from this thread's try block, including exceptions, and
                    // is delayed to match the 200 ms delay used when showing the dialog.
                    postDelayed({
                        hideDialog()
                    }, 200)
                }
            }.start()
        } else {
            MLog.errorValue(StringDecoder.decode(79437))
            ShareUtils.shareFile(this, ShareUtils.getSharePicDir() + ShareUtils.getSharePicFileName())
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        // This check works alongside the @SingleClick annotation, and it also drops taps that come
        // too close together, after the click has already been tracked.
        if (ButtonClickUtils.isFastClick()) {
            return
        }
        when(view.id) {
            R.id.tv_invited_num -> {
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode(28259),
                    getString(R.string.invite_record))
                // Passes the record title and this integer to the record list fragment hosted by
                // the container activity.
                bundle.putInt(StringDecoder.decode(28258), 4)
                startContainerActivity(getString(R.string.wallet_consume_record), WalletRecordFragment::class.java.canonicalName, bundle)
            }
            R.id.apb_invite -> {
                MenuDialog.Builder(this)
                        .setList(getString(R.string.share_link), getString(R.string.share_image))
                        .setListener(object :
                            MenuDialog.OnListener<String> {
                            override fun onSelected(
                                dialog: BaseDialog?,
                                position: Int,
                                data: String
                            ) {
                                when(position) {
                                    0 -> {
                                        // Shares the value that apiInvite saved from
                                        // app_share_url. The value is read at tap time, so it
                                        // reflects the latest response.
                                        val appShareUrl: String = SPUtils.getInstance().getString(StringDecoder.decode(73357))
                                        ShareUtils.shareText(this@InviteActivity, appShareUrl)
                                    }
                                    1 -> {
                                        handleImage()
                                    }
                                }
                                // The menu closes after either option. For the image option,
                                // handleImage has only started its background work by this point.
                                dialog?.dismiss()
                            }

                            override fun onCancel(dialog: BaseDialog?) {

                            }
                        }).setGravity(Gravity.BOTTOM)
                        .setAnimStyle(AnimAction.ANIM_DEFAULT)
                        .show()
            }
        }
    }

    companion object {
        /**
         * Needs nothing beyond a Context, because the screen loads all of its data itself in
         * initData.
         */
        fun start3(context: Context) {
            context.startActivity(Intent(context, InviteActivity::class.java))
        }
    }

}
