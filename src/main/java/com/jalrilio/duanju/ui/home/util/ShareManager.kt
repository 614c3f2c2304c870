/*
 * Builds share intents for files, plain text, images and URI lists, and opens them either through
 * a system chooser or directly in one named app. Action names, extra keys, MIME types, default
 * titles and the error message all come from StringDecoder.decode with numeric ids. File shares
 * pass through getFileUri and getMimeType before the intent is built. The chooser-based methods
 * catch any exception and show showErrorToast, while shareToPackage reports failure by returning
 * false. One shared instance is kept in the companion.
 */
package com.jalrilio.duanju.ui.home.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.core.content.FileProvider

import com.StringDecoder

import java.io.File
import java.util.ArrayList

/***
 * 通用分享管理类
 */
class ShareManager {
    /**
     * 获取文件Uri
     * @param context
     * @param file
     * @return
     */
    fun getFileUri(context: Context, file: File): Uri {
        val uri: Uri
        // The authority is the app's package name plus a decoded suffix. It must match a provider
        // declared for this app, and the file must lie in a path that provider exposes. Otherwise
        // getUriForFile throws IllegalArgumentException, which shareFile catches.
        uri = FileProvider.getUriForFile(context, context.packageName + StringDecoder.decode(35834), file)
        return uri
    }

    /**
     * 获取MIME类型
     * @param file
     * @return
     */
    fun getMimeType(file: File): String {
        val fileName = file.getName()
        // Suffixes are checked from top to bottom and the first match wins. endsWith is
        // case-sensitive, so a name that differs only in letter case falls through to the default.
        if (fileName.endsWith(StringDecoder.decode(3593)) || fileName.endsWith(StringDecoder.decode(4055))) {
            return StringDecoder.decode(2406)
        }
        if (fileName.endsWith(StringDecoder.decode(22998))) {
            return StringDecoder.decode(2405)
        }
        if (fileName.endsWith(StringDecoder.decode(4053))) {
            return StringDecoder.decode(19873)
        }
        if (fileName.endsWith(StringDecoder.decode(35817))) {
            return StringDecoder.decode(35818)
        }
        if (fileName.endsWith(StringDecoder.decode(35819))) {
            return StringDecoder.decode(35820)
        }
        if (fileName.endsWith(StringDecoder.decode(35821))) {
            return StringDecoder.decode(35822)
        }
        if (fileName.endsWith(StringDecoder.decode(35823))) {
            return StringDecoder.decode(35824)
        }
        if (fileName.endsWith(StringDecoder.decode(35825))) {
            return StringDecoder.decode(35826)
        }
        if (fileName.endsWith(StringDecoder.decode(35827))) {
            return StringDecoder.decode(35828)
        }
        if (fileName.endsWith(StringDecoder.decode(35829))) {
            return StringDecoder.decode(35830)
        }
        if (fileName.endsWith(StringDecoder.decode(2857))) {
            return StringDecoder.decode(35831)
        }
        if (fileName.endsWith(StringDecoder.decode(3704))) {
            return StringDecoder.decode(282)
        }

        // Returned for any name that matched none of the suffixes above.
        return StringDecoder.decode(10260)
    }

    /**
     * 分享文件
     * @param context 上下文
     * @param file 要分享的文件
     * @param mimeType 可选参数，显式指定MIME类型
     * @param chooserTitle 选择器标题
     * @param text 可选附带文字描述
     */
    fun shareFile(context: Context, file: File,mimeType: String = getMimeType(file),chooserTitle: String = StringDecoder.decode(35816),text: String? = null) {
        // mimeType defaults to getMimeType(file), evaluated at call time. Any exception from
        // building the URI or launching the chooser lands in the catch below.
        try {
            val fileUri: Uri? = getFileUri(context, file)
            val shareIntent = Intent(StringDecoder.decode(281)).apply {
                type = mimeType // Intent类型（文件类型）
                putExtra(StringDecoder.decode(8222), fileUri) // 要分享的文件
                text?.let {
                    putExtra(StringDecoder.decode(283), it)
                } // 分享的内容（文字）
                // Gives the receiving app temporary read access to the FileProvider content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // context should be an Activity: starting an activity from another kind of context
            // without a new-task flag throws, and the user then sees the error toast.
            context.startActivity(Intent.createChooser(shareIntent, chooserTitle))
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorToast(context)
        }
    }


    /**
     * 分享纯文本内容
     * @param context 上下文
     * @param text 要分享的文本内容
     * @param subject 可选主题（仅部分应用支持，如邮件）
     * @param chooserTitle 选择器标题
     */
    fun shareTextPlain(context: Context, text: String,subject: String? = null,chooserTitle: String = StringDecoder.decode(35815)) {
        try {
            // Only text is sent, so no URI read grant is added.
            val shareIntent = Intent(StringDecoder.decode(281)).apply {
                type = StringDecoder.decode(282)
                putExtra(StringDecoder.decode(283), text)
                subject?.let {
                    putExtra(StringDecoder.decode(286), it)
                }
            }
            context.startActivity(Intent.createChooser(shareIntent, chooserTitle))
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorToast(context)
        }
    }

    /**
     * 普通图片分享
     * @param context 上下文
     * @param imageUri 图片Uri
     * @param chooserTitle 选择器标题
     * @param text 可选附带文字描述
     */
    fun shareImageUri(context: Context, imageUri: Uri,chooserTitle: String = StringDecoder.decode(35813),text: String? = null) {
        try {
            val shareIntent = Intent(StringDecoder.decode(281)).apply {
                type = StringDecoder.decode(8223)
                // imageUri is used as given, not passed through getFileUri, so the caller must
                // supply a URI the receiving app can open.
                putExtra(StringDecoder.decode(8222), imageUri)
                text?.let {
                    putExtra(StringDecoder.decode(283), it)
                }
                //授予目标应用临时读取权限（避免无法访问内部存储）
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, chooserTitle))
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorToast(context)
        }
    }

    /**
     * 带标签的文本分享
     * @param context 上下文
     * @param text 核心文本内容
     * @param subject 可选主题
     * @param tags 可选标签
     * @param chooserTitle 选择器标题
     */
    fun shareTextWithTags(context: Context, text: String,subject: String? = null,tags: String? = null,chooserTitle: String = StringDecoder.decode(35814)) {
        // Example: subject "Hi", tags "#a" and text "body" give Hi, separator, #a, separator,
        // body. A null subject or null tags is left out together with its separator.
        val fullText = StringBuilder().apply {
            subject?.let {
                append(it).append(StringDecoder.decode(13197))
            }
            tags?.let { append(it).append(StringDecoder.decode(13197)) }
            append(text)
        }.toString()
        // The subject appears both at the head of the text and as the separate subject extra.
        // Errors are handled inside shareTextPlain.
        shareTextPlain(context, fullText,subject,chooserTitle)
    }

    /**
     * 分享多个URi(文件，图片等)
     * @param context 上下文
     * @param uris Uri数组
     * @param chooserTitle 选择器标题
     * @param text 可选附带文字
     */
    fun shareMultipleUris(
        context: Context,
        uris: ArrayList<Uri>,
        chooserTitle: String = StringDecoder.decode(35813),
        text: String? = null
    ) {
        try {
            // Uses action id 8228 rather than 281 and puts the whole list under the same extra key
            // the single-item methods use. No check stops an empty list.
            val shareIntent = Intent(StringDecoder.decode(8228)).apply {
                type = StringDecoder.decode(8223)
                putParcelableArrayListExtra(StringDecoder.decode(8222), uris)
                text?.let {
                    putExtra(StringDecoder.decode(283), it)
                }
                // 必须添加：允许目标应用读取临时权限
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, chooserTitle))
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorToast(context)
        }
    }

    /**
     * 常见应用包名常量
     */
    object AppPackage{
        /**
         * Package names to pass as packageName to shareToPackage.
         */
        const val wechatPackage   = "com.tencent.mm"//微信
        const val qqPackage       = "com.tencent.mobileqq"//QQ
        const val weiboPackage    = "com.sina.weibo"//微博
        const val alipayPackage   = "com.eg.android.AlipayGphone"//支付宝
        const val dingtalkPackage = "com.alibaba.android.rimet"//钉钉
        const val weworkPackage   = "com.tencent.wework"//企业微信（WeCom）
        // 海外常用
        const val twitterPackage  = "com.twitter.android"
        const val instagramPackage= "com.instagram.android"
        const val messengerPackage= "com.facebook.orca"
        const val telegramPackage = "org.telegram.messenger"
        // 通用邮件应用
        const val gmailPackage    = "com.google.android.gm"
        const val facebookPackage = "com.facebook.katana"
        const val whatsappPackage = "com.whatsapp"
    }

    /**
     * Sends straight to one app with no chooser: setPackage limits matching to packageName, and a
     * non-null shareClassName names the exact activity. The default mimeType depends on whether
     * imageUri is null. Returns true once startActivity returns. Returns false if anything throws,
     * for example ActivityNotFoundException when that app is absent, and shows no toast.
     */
    fun shareToPackage(
        context: Context,
        packageName: String,//分享到指定应用的包名（如WhatsApp）
        shareClassName: String? = null,//分享到特定应用的指定Activity（高级用法）
        text: String? = null,
        imageUri: Uri? = null,
        mimeType: String = if (imageUri != null) StringDecoder.decode(8223) else StringDecoder.decode(282)
    ): Boolean {
        return try {
            val shareIntent = Intent(StringDecoder.decode(281)).apply {
                this.type = mimeType
                text?.let { putExtra(StringDecoder.decode(283), it) }
                if (imageUri != null) {
                    putExtra(StringDecoder.decode(8222), imageUri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // 指定目标应用包名
                setPackage(packageName)
                // 指定特定Activity（可选）
                shareClassName?.let { setClassName(packageName, it) }
            }
            context.startActivity(shareIntent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Called from the catch block of every chooser-based method here.
     */
    fun showErrorToast(context: Context) {
        Toast.makeText(context, StringDecoder.decode(35832), Toast.LENGTH_SHORT).show()
    }

    companion object{
        @Volatile
        private var instance: ShareManager? = null
        fun obtainInstance():ShareManager{
            return instance ?: synchronized(this){
                instance ?: ShareManager().also { instance = it }
            }
        }
    }

}
