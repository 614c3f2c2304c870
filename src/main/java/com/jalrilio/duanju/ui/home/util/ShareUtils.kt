/*
 * Saves, composes and shares images and text through intents whose action, type and extras come
 * from decoded strings. saveBitmap writes a given bitmap, or the launcher icon when none is given,
 * to one fixed file in a folder under the external cache directory, replacing it on each call.
 * shareFile exposes a file to the receiving app through a FileProvider content URI. shareText
 * opens a chooser, and shareToPackage targets one decoded package, falling back to shareText when
 * that package is not installed. Every launch goes through startActivitySafely, and mergeBitmaps
 * draws a QR-code bitmap onto a background at fixed pixel coordinates.
 */
package com.jalrilio.duanju.ui.home.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.other.MLog
import com.safedk.android.utils.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import evbelor.vfito.AdLogger

/**
 * All members live in the companion object, so callers use them without an instance; the directory
 * path is computed once, from the application instance, when the companion is first touched.
 */
class ShareUtils {
    companion object {
        // 外部缓存目录下的分享图片目录
        private val SHARE_PIC_DIR =
            AppApplication.getInstance()
                .externalCacheDir.toString() + File.separator + StringDecoder.decode(94442) + File.separator
        /**
         * A single fixed name means each saveBitmap call overwrites the previous image instead of
         * adding a new file.
         */
        private const val SHARE_PIC_FILE_NAME = "share_pic.jpg"

        fun getSharePicFileName(): String {
            return SHARE_PIC_FILE_NAME
        }

        fun getSharePicDir(): String {
            return SHARE_PIC_DIR
        }

        /**
         * Logs a decoded message, returns without doing anything for a null intent, and otherwise
         * starts the intent with the caller's context.
         */
        private fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.decode(241))
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }


        /**
         * 判断是否有挂载外部存储
         *
         * @return
         */
        fun isExternalStorageMounted(): Boolean {
            // Compares the current external storage state with a decoded constant; saveBitmap
            // returns null whenever this is false.
            return Environment.getExternalStorageState() == StringDecoder.decode(6855)
        }

        /**
         * 保存bitmap
         */
        fun saveBitmap(context: Context, bitmap: Bitmap?): File? {
            val debugMark = StringDecoder.decode(94437)
            if (!isExternalStorageMounted()) {
                return null
            }
            // mkdirs creates the whole path, including the decoded subfolder, when any part of it
            // is missing.
            val destDir = File(getSharePicDir())
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            val file = File(getSharePicDir(), getSharePicFileName())
            // The old image is removed first so the stream below starts from an empty file.
            if (file.exists()) {
                file.delete()
            }
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(file)
                var bm = bitmap
                // A null argument falls back to the launcher icon, so with storage available the
                // caller still gets a file.
                if (bitmap == null) {
                    bm = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                }
                bm!!.compress(Bitmap.CompressFormat.PNG, 90, out)
                MLog.errorValue(debugMark + file.absolutePath)
                try {
                    out.flush()
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // Write errors are logged and null is returned, as for a failed storage check.
                e.printStackTrace()
                return null
            } finally {
                // Runs on every exit, including the early null return from the catch block, so the
                // stream is closed whether or not encoding succeeded.
                out?.close()
            }
            // The same path is returned on every successful call, so a caller holding an older
            // File sees the newest image.
            return file
        }


        /**
         * 分享文本
         *
         * @param context 上下文
         * @param text    分享的文本内容
         * @param title   分享的标题
         */
        @JvmStatic
        fun shareText(context: Context, text: String, title: String? = null) {
            // The title extra is put even when it is null, and the chooser itself is given no
            // title.
            val intent = Intent()
            intent.action = StringDecoder.decode(281)
            intent.type = StringDecoder.decode(282)
            intent.putExtra(StringDecoder.decode(283), text)
            intent.putExtra(StringDecoder.decode(284), title)
            startActivitySafely(context, Intent.createChooser(intent, null))
        }

        /**
         * 直接分享给某个安装包的软件
         */
        @JvmStatic
        fun shareToPackage(context: Context, text: String) {
            val packageName = StringDecoder.decode(9170)
            var isExist = false
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leaves isExist false.
                context.packageManager.getPackageInfo(packageName, 0)
                isExist = true
            } catch (e: PackageManager.NameNotFoundException) {
                // 没有安装
            }

            // 未安装
            if (!isExist) {
                // After the toast the text still goes out through the general chooser, so the
                // share is not lost.
                Toast.makeText(context, StringDecoder.decode(94438), Toast.LENGTH_SHORT).show()
                shareText(context, text)
                return
            }
            // 已安装则直接分享给该应用
            val intent = Intent()
            intent.action = StringDecoder.decode(281)
            intent.type = StringDecoder.decode(282)
            intent.putExtra(StringDecoder.decode(283), text)
            // setPackage limits resolution to that one app, so no chooser is shown.
            intent.setPackage(packageName)
            startActivitySafely(context, intent)
        }

        /**
         * @desc 分享一个文件
         */
        fun shareFile(context: Context, path: String) {
            val file = File(path)
            if (!file.exists()) {
                // A missing file is only logged with its path; no intent is started.
                AdLogger.warn(StringDecoder.decode(94439), path)
                return
            }
            // The authority is the app's package name plus a decoded suffix; getUriForFile throws
            // IllegalArgumentException if the file is outside the paths configured for that
            // provider.
            val uri: Uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(42801), file)
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI without
            // storage permission of its own.
            val shareIntent = Intent(StringDecoder.decode(281))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType(StringDecoder.decode(8223)).apply {
                    putExtra(StringDecoder.decode(8222), uri) // 支持uri 解析
                    putExtra(StringDecoder.decode(284), StringDecoder.decode(94440))
                }
            startActivitySafely(
                context, Intent.createChooser(
                    shareIntent,
                    StringDecoder.decode(94441)
                )
            )
        }

        /**
         * 将二维码图片绘制到背景图上，合并为一张图片
         */
        fun mergeBitmaps(
            newBitmap: Bitmap?, // 背景 bitmap
            qrCodeBitmap: Bitmap // 二维码 bitmap
        ): Bitmap? {
            // With no background there is nothing to draw onto, so null is returned.
            if (newBitmap == null) {
                return null
            }
            // 背景图尺寸
            val bgWidth = newBitmap.width
            val bgHeight = newBitmap.height
            val qrCodeWidth = qrCodeBitmap.width
            val qrCodeHeight = qrCodeBitmap.height
            // 创建画布
            val bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // 画背景
            canvas.drawBitmap(newBitmap, 0f, 0f, null)
            // 二维码位置（固定坐标）
            val qrCodeX = 60f
            // The top-left of the code is placed at (60, 1084) pixels whatever the background
            // size; anything that falls past the canvas edge is clipped.
            val qrCodeY = 1084f
            // 画二维码
            canvas.drawBitmap(qrCodeBitmap, qrCodeX, qrCodeY, null)
            // 保存并恢复画布状态
            canvas.save()
            canvas.restore()
            return bitmap
        }
    }
}
