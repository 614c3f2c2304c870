/*
 * Turns incoming Firebase Cloud Messaging traffic into visible system notifications and reports
 * new registration tokens to the backend. Only messages with a notification payload that has a
 * non-null body reach showNotification; data-only messages are just logged. showNotification picks
 * the next persisted notification id and copies the data payload into extras of an intent that
 * opens SplashActivity. It optionally downloads a large picture, makes sure the channel exists and
 * posts the notification. The last uploaded token is kept in SPUtils, so sendRegistrationToServer
 * skips tokens already accepted by the server.
 */
package com.jalrilio.duanju.ui.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.http.api.UserUserApi
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import evbelor.vfito.AdLogger
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val FIREBASE_APP = "FirebaseApp"
    }

    /**
     * The token is not uploaded here directly; sendRegistrationToServer decides whether it differs
     * from the last accepted one.
     */
    override fun onNewToken(token: String) {
        MLog.debugTagged(StringDecoder.decode(2157), StringDecoder.decode(68669) + token)
        sendRegistrationToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        MLog.debugTagged(StringDecoder.decode(2157), StringDecoder.decode(68657) + remoteMessage.from)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            MLog.log(2, StringDecoder.decode(2157), StringDecoder.decode(68659) + remoteMessage.data)
            logDataReceived()
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            MLog.log(2, StringDecoder.decode(2157), StringDecoder.decode(68660) + it.body)
            val imageUrl = it.imageUrl?.toString()


            val content=it.body

            // The data map travels with the notification body, so its keys later become extras of
            // the launched activity.
            content?.run {
                MLog.log(2, StringDecoder.decode(2157), StringDecoder.decode(14751) + this)
                showNotification(this,remoteMessage.data,imageUrl)
            }

        }
    }

    /**
     * Builds and posts one notification; the image download inside blocks until it finishes or
     * fails, so posting always happens after that attempt.
     */
    fun showNotification(content: String, data:Map<String, String>, imageUrl: String? ) {
        // 通知 ID 在 1..1001 之间循环，并持久化保存
        val mNotificationId=   SPUtils.getInstance(  ).getInt(  StringDecoder.decode(2369)  ,0)

        // Example: a stored 1000 yields 1001, and a stored 1001 wraps back to 1.
        val notificationId = if (mNotificationId > 1000) 1 else mNotificationId + 1
        // Passing false makes SPUtils apply the write asynchronously instead of committing it; the
        // id advances even if posting later fails.
        SPUtils.getInstance(  ).put(  StringDecoder.decode(2369)  ,notificationId, false  )

        MLog.debug(StringDecoder.decode(68662) + notificationId)


        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val bundle = Bundle()

        // Every payload entry is copied as a string extra so SplashActivity can read the message
        // fields.
        for (entry in data.entries) {
            val key = entry.key
            val value = entry.value
            bundle.putString(key, value)
            MLog.debug(StringDecoder.decode(68663) + key + StringDecoder.decode(68664) + value)
        }

        intent.putExtras(bundle)

        // Using the notification id as request code keeps each notification's PendingIntent, and
        // its extras, distinct from the others still shown.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // 上报通知事件
        val currentActivity = ActivityManager.getInstance().topActivity
        // Reporting happens only while an AppActivity is in front; otherwise the event is not
        // reported. Missing payload keys fall back to a fixed default value.
        if (currentActivity != null && currentActivity is AppActivity) {
            val firstField = bundle.getString(StringDecoder.decode(1305), StringDecoder.decode(1183))
            val secondField = bundle.getString(StringDecoder.decode(1306), StringDecoder.decode(1183))
            val label = StringDecoder.decode(21)

            StatsUtil.reportNotificationAction(
                currentActivity,
                firstField,
                secondField,
                label
            )
        }

        // 构建通知
        val channelId = AppApplication.getChannelId()
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(content)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // 处理图片
        if (!imageUrl.isNullOrEmpty()) {
            var httpConnection: HttpURLConnection? = null
            try {
                val url = URL(imageUrl)
                val connection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                // The instrumented connection is kept as HttpURLConnection so the finally block
                // can disconnect it.
                httpConnection = connection as HttpURLConnection?
                httpConnection!!.setDoInput(true)
                connection.connect()
                val input: InputStream = connection.inputStream
                // use closes the stream after decoding; decodeStream returns null for data it
                // cannot decode, which leaves the plain text style.
                val imageBitmap = input.use { BitmapFactory.decodeStream(it) }
                if (imageBitmap != null) {
                    // Clearing the big large icon hides the thumbnail while the notification is
                    // expanded.
                    notificationBuilder.setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(imageBitmap)
                            .bigLargeIcon(null as Bitmap?)
                    )
                }
            } catch (e: Exception) {
                // Any download or decode failure is only logged, and the notification is still
                // posted without a picture.
                val message: String? = e.message
                AdLogger.logError(StringDecoder.decode(68666), message)
            } finally {
                httpConnection?.disconnect()
            }
        }

        val notificationManager =
            getSystemService(StringDecoder.decode(2943)) as NotificationManager

        // 适配 Android 8.0+ 的通知渠道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // From Android 8.0 a notification on a channel that does not exist is not shown, so
            // the channel is created before notify.
            val channel = NotificationChannel(
                channelId,
                StringDecoder.decode(68668),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // 发送通知
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    fun isNotificationEnabled(): Boolean {
        return true
    }

    fun logDataReceived() {
        MLog.debugTagged(StringDecoder.decode(2157), StringDecoder.decode(68655))
    }

    /**
     * 将 token 发送到你的服务器
     *
     * @param token FCM 注册 token
     */
    fun sendRegistrationToServer(token: String?) {
        // Logged even when the token is null or unchanged and no upload follows.
        MLog.debugTagged(StringDecoder.decode(2157), StringDecoder.decode(68661) + token + StringDecoder.decode(323))

        // 仅在 token 与已保存的不同时上报，成功后保存
        if (token != null && !SPUtils.getInstance(  ).getString(  StringDecoder.decode(14424)  ).equals(  token  )){
            // The token is saved only after the server reports success, so a failed upload leaves
            // the stored value different and the same token is sent again on the next call.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(UserUserApi().setParams(token))
                .request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                    override fun onHttpSuccess(result: HttpData<Any>) {
                       // A transport-level success with a failed business result also leaves the
                       // stored token unchanged.
                       if (result.isRequestSucceed()){
                           SPUtils.getInstance(  ).put(  StringDecoder.decode(14424),token, false)
                       }

                    }

                })
        }
    }
}
