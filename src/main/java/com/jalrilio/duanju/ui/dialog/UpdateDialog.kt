/*
 * Builds a non-cancelable update dialog that downloads an APK, checks its MD5 and hands the file
 * to the system installer through a FileProvider content URI. The setters store the download URL,
 * expected MD5, name and details text. A click on the update button either installs a file whose
 * MD5 already matches or calls download(). The download listener drives the button text, progress
 * bar and a notification, and on success either installs or re-shows the dialog when
 * checkDownloadedApk() set installPending. The companion flag downloading is shared by every
 * Builder, and show and dismiss events are reported through StatsUtil.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner

import com.StringDecoder
import com.blankj.utilcode.util.FileUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.CheckNet
import com.jalrilio.duanju.aop.Permissions
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseDialog
import com.hjq.base.action.AnimAction
import com.hjq.http.EasyHttp
import com.hjq.http.EasyUtils
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.safedk.android.utils.Logger

import java.io.File

import support.outline.ChannelFactory
import support.outline.ChannelSetup
import evbelor.vfito.NameJoiner

/**
 * Holds no state of its own and serves only as the enclosing scope for Builder.
 */
class UpdateDialog {
    /**
     * Registers itself as the show listener, dismiss listener and click handler, so all dialog
     * events come back to this one object.
     */
    class Builder(context: Context) :
        BaseDialog.Builder<Builder>(context), BaseDialog.OnShowListener, BaseDialog.OnDismissListener {
        // 名称 TextView
        val nameView: TextView? by lazy { findViewById(R.id.tv_update_name) }

        // 内容 TextView
        val detailsView: TextView? by lazy { findViewById(R.id.tv_update_details) }

        // 进度条 ProgressBar
        val progressBar: ProgressBar? by lazy { findViewById(R.id.pb_update_progress) }

        // 更新 TextView
        val updateButton: TextView? by lazy { findViewById(R.id.tv_update_update) }

        // 暂不更新 TextView
        val closeButton: TextView? by lazy { findViewById(R.id.tv_update_close) }

        // Apk 下载地址
        private var url: String? = null

        // Apk 文件 MD5
        private var md5: String? = null

        // Apk 文件对象
        private var apkFile: File? = null

        // 下载成功后只显示对话框，不直接安装
        private var installPending = false

        /**
         * Public to read but set only through setCloseHidden; onDownloadEnd reads it to decide
         * whether the dialog may become cancelable again.
         */
        var closeHidden = false
            private set

        /**
         * The view fields are lazy findViewById lookups, so setContentView must run first;
         * otherwise setOnClickListener would touch updateButton and closeButton early and could
         * cache null for them.
         */
        init {
            setContentView(R.layout.update_dialog)
            setAnimStyle(AnimAction.ANIM_SCALE)
            // Starts non-cancelable; setCloseHidden and the download callbacks change this later.
            setCancelable(false)
            setOnClickListener(updateButton, closeButton)
            addOnShowListener(this)
            addOnDismissListener(this)
            // 设置成跟随手势滚动
            detailsView?.movementMethod = ScrollingMovementMethod()
        }

        /**
         * 设置名称
         */
        fun setName(charSequence: CharSequence?): Builder {
            nameView?.text = charSequence
            return this
        }

        fun setUrl(url: String?): Builder {
            this.url = url
            return this
        }

        override fun onShow(dialog: BaseDialog?) {
            // Reports only when the context is an AppActivity and returns silently otherwise; with
            // a null dialog the Builder class name is reported instead.
            val activity = mContext as? AppActivity ?: return
            val dialogSimpleName = (dialog?.javaClass ?: Builder::class.java).simpleName
            StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(890), dialogSimpleName)
        }

        fun setMd5(md5: String?): Builder {
            this.md5 = md5
            return this
        }

        /**
         * Hiding the close button also turns off cancel, so the only way out of the dialog is the
         * update path.
         */
        fun setCloseHidden(closeHidden: Boolean): Builder {
            this.closeHidden = closeHidden
            closeButton?.visibility = if (closeHidden) View.GONE else View.VISIBLE
            setCancelable(!closeHidden)
            return this
        }

        /**
         * 设置内容
         */
        fun setDetails(charSequence: CharSequence?): Builder {
            // The text goes through FunUtil.linkifyUrls into detailsView, and the view is hidden
            // when the argument is null.
            FunUtil.linkifyUrls(charSequence.toString(), detailsView!!)
            detailsView?.visibility = if (charSequence == null) View.GONE else View.VISIBLE
            return this
        }

        @SingleClick
        override fun onClick(view: View) {
            StatsUtil.trackViewClick(view)
            // The close button only dismisses, while the update button chooses between installing
            // and downloading.
            if (view === closeButton) {
                dismiss()
            } else if (view === updateButton) {
                // Installs only when apkFile exists and its hash equals md5. Before any download
                // apkFile is null, so isFileExists fails and the download branch runs, unless the
                // shared downloading flag shows one already running.
                if (if (FileUtils.isFileExists(apkFile)) EasyUtils.getFileMd5(
                        EasyUtils.openFileInputStream(
                            apkFile
                        )
                    ) == md5 else false
                ) {
                    // 安装 Apk
                    installApk()
                } else {
                    // 下载 Apk
                    if (!downloading) {
                        download()
                    }
                }
            }
        }

        /**
         * 下载 Apk
         */
        @CheckNet
        @Permissions("android.permission.REQUEST_INSTALL_PACKAGES")
        private fun download() {
            MLog.errorValue(StringDecoder.d(73452))
            // Locks the dialog for the whole download; onDownloadEnd restores cancel only when the
            // close button is visible.
            setCancelable(false)
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            // The app uid is the notification id, so the progress updates, the completion notice
            // and the cancel on failure all act on one notification.
            val notificationId = mContext.applicationInfo.uid
            // Stays empty below API 26, where notification channels do not exist.
            var channelId = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ChannelSetup.prepare()
                // 创建通知渠道
                val channel = ChannelFactory.create(
                    getString(R.string.update_notification_channel_id),
                    getString(R.string.update_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )

                // 关闭震动和呼吸灯
                channel.enableLights(false)
                // Vibration, lights and sound are turned off so that the frequent progress updates
                // on this channel stay silent.
                channel.enableVibration(false)
                channel.vibrationPattern = longArrayOf(0)
                channel.setSound(null, null)
                notificationManager.createNotificationChannel(channel)
                channelId = channel.id
            }

            // 创建通知构建器
            val notificationBuilder =
                NotificationCompat.Builder(
                    mContext,
                    channelId
                )
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(getString(R.string.app_name)) // 通知的标题
                    .setSmallIcon(R.mipmap.ic_launcher) // 小图标
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            getResources(),
                            R.mipmap.ic_launcher
                        )
                    ) // 大图标

                    .setDefaults(8)
                    .setVibrate(longArrayOf(0)) // 震动
                    .setSound(null)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // The file sits in the app's external Downloads directory under a name joined from md5
            // and a fixed suffix; checkDownloadedApk rebuilds the same path, so the same md5
            // always points at the same file.
            apkFile = File(
                mContext.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS
                ),
                NameJoiner.join(md5, StringDecoder.d(18470))
            )
            MLog.errorValue(StringDecoder.d(73452))
            // The download is tied to mContext as a LifecycleOwner, so the context must implement
            // that interface or the cast throws.
            EasyHttp.download(mContext as LifecycleOwner)
                .method(HttpMethod.GET) // 设置请求方式
                .file(apkFile) // 设置保存的文件
                .url(url) // 设置下载地址
                .md5(md5)
                .listener(object : OnDownloadListener {
                    // Sets the shared flag that onClick and checkDownloadedApk check before
                    // starting another download.
                    override fun onDownloadStart(file: File?) {
                        // 标记下载中
                        downloading = true

                        // 显示进度条 ProgressBar
                        progressBar?.visibility = View.VISIBLE

                        // 开始下载
                        updateButton?.setText(R.string.update_status_start)
                    }

                    // Logs the expected and actual MD5 when a file exists, removes the
                    // notification and deletes the file, so the next click starts a fresh
                    // download.
                    override fun onDownloadFail(file: File, e: Throwable) {
                        if (FileUtils.isFileExists(file) && FileUtils.isFile(file)) {
                            // 本地文件 MD5
                            val flieMD5 = EasyUtils.getFileMd5(
                                EasyUtils.openFileInputStream(file)
                            )
                            MLog.errorValue(StringDecoder.d(73447) + md5)
                            MLog.errorValue(StringDecoder.d(73448) + flieMD5)
                        }
                        MLog.errorValue(StringDecoder.d(73449))

                        // 隐藏通知
                        notificationManager.cancel(notificationId)

                        // 更新下载状态
                        updateButton?.setText(R.string.update_status_failed)

                        // 删除文件
                        file.delete()
                    }

                    // The progress value also fills the determinate notification bar with a
                    // maximum of 100; each notify with the same id replaces the previous one.
                    override fun onDownloadProgressChange(file: File?, progress: Int) {
                        // 更新下载状态
                        updateButton?.text = String.format(getString(R.string.update_status_running), progress)

                        // 更新进度条
                        progressBar?.progress = progress
                        MLog.errorValue(StringDecoder.d(73450) + progress)

                        // 更新通知进度
                        notificationManager.notify(
                            notificationId,
                            notificationBuilder
                                .setContentText(String.format(getString(R.string.update_status_running), progress))
                                .setProgress(100, progress, false)
                                .setAutoCancel(false)
                                .build()
                        )
                    }

                    // Clears the shared flag so a later click can download again; cancel is
                    // restored only when the close button is shown.
                    override fun onDownloadEnd(file: File) {
                        super.onDownloadEnd(file)
                        MLog.errorValue(StringDecoder.d(73446))

                        // 关闭进度条
                        progressBar?.progress = 0
                        progressBar?.visibility = View.GONE

                        // 标记结束下载
                        downloading = false
                        if (!closeHidden) {
                            setCancelable(true)
                        }
                    }

                    // Hashes the saved file again. When md5 is null or the hashes differ, it
                    // returns without changing the button or the notification, so the last
                    // progress text stays on screen.
                    override fun onDownloadSuccess(file: File) {
                        MLog.errorValue(StringDecoder.d(73451))
                        val fileMD5 = EasyUtils.getFileMd5(
                            EasyUtils.openFileInputStream(file)
                        )
                        if (md5 == null) {
                            return
                        }
                        if (fileMD5 != md5) {
                            return
                        }
                        MLog.errorValue(StringDecoder.d(9374))

                        // 更新下载状态
                        updateButton?.setText(R.string.update_status_successful)

                        // 显示下载完成通知
                        notificationManager.notify(
                            notificationId,
                            notificationBuilder
                                .setContentText(getString(R.string.update_status_successful))
                                .setProgress(0, 0, false)
                                .setAutoCancel(true)
                                .build()
                        )
                        // When checkDownloadedApk started this download, the dialog is shown for
                        // the user to confirm instead of installing at once; the flag is cleared
                        // so later downloads install directly.
                        if (installPending) {
                            installPending = false
                            show()
                        } else {
                            installApk()
                        }
                    }
                }).start() // 开始下载
        }

        /**
         * 安装 Apk
         */
        @Permissions("android.permission.REQUEST_INSTALL_PACKAGES")
        private fun installApk() {
            // createInstallIntent dereferences apkFile, so this may run only after download() or
            // checkDownloadedApk() has set it.
            startActivityChecked(mContext, createInstallIntent())
        }

        /**
         * createInstallIntent returns a non-null Intent, so the null guard has an effect only for
         * other callers.
         */
        private fun startActivityChecked(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.d(241))
            if (intent == null) {
                return
            }

            context.startActivity(intent)
        }

        /**
         * The read and write grant lets the receiving activity open the file through the content
         * URI. The authority must match a FileProvider declared for the app, and
         * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
         */
        private fun createInstallIntent(): Intent {
            val intent = Intent()
            intent.action = StringDecoder.d(228)
            val contentUri = FileProvider.getUriForFile(
                mContext,
                StringDecoder.d(73455),
                (apkFile)!!
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.setDataAndType(contentUri, StringDecoder.d(8221))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        /**
         * Returns at once while a download is running. Otherwise it sets installPending and
         * rebuilds the expected path. A file with a matching hash shows the dialog in the finished
         * state; any other file is deleted and a click on update is simulated. Example: md5 "abc"
         * with a stale file present gives delete, then performClick, then download(), and on
         * success show() instead of installApk().
         */
        fun checkDownloadedApk() {
            if (downloading) {
                return
            }
            installPending = true
            apkFile = File(
                mContext.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS
                ),
                NameJoiner.join(md5, StringDecoder.d(18470))
            )
            // A null md5 skips the hash check entirely and falls through to the delete and
            // re-download path.
            if (md5 != null && FileUtils.isFileExists(apkFile) && EasyUtils.getFileMd5(
                    EasyUtils.openFileInputStream(apkFile)
                ) == md5
            ) {
                updateButton?.setText(R.string.update_status_successful)
                super.show()
                return
            }
            // Deleting the mismatched file makes the simulated click's existence check fail, so
            // onClick takes the download branch.
            if (FileUtils.isFile(apkFile)) {
                FileUtils.delete(apkFile)
            }
            updateButton?.performClick()
        }

        /**
         * Mirrors onShow with a different event key and the same fallback to the Builder class
         * name.
         */
        override fun onDismiss(dialog: BaseDialog?) {
            val activity = mContext as? AppActivity ?: return
            val dialogSimpleName = (dialog?.javaClass ?: Builder::class.java).simpleName
            StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(425), dialogSimpleName)
        }

        /**
         * Only delegates to BaseDialog.Builder.show.
         */
        override fun show(): BaseDialog {
            return super.show()
        }

        /**
         * The companion flag belongs to the class, not to one dialog, so a second Builder in the
         * same process sees a running download and will not start a parallel one.
         */
        companion object {
            // 是否在下载 Apk
            var downloading: Boolean = false
        }
    }
}
