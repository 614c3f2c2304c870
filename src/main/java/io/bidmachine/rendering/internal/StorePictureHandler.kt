package io.bidmachine.rendering.internal

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import io.bidmachine.iab.utils.CommonLog
import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.util.Executable
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Downloads a creative's picture and saves it to the device's pictures. */
class StorePictureHandler(private val executor: Executor = Executors.newSingleThreadExecutor()) {

    /** The download runs on the executor; the executable gets whether the picture was saved. */
    fun storePicture(context: Context, pictureUrl: String, executable: Executable<Boolean>?) {
        executor.execute {
            val saved = try {
                val url = URL(pictureUrl)
                if (url.protocol != "http" && url.protocol != "https") {
                    false
                } else {
                    val bytes = url.openStream().use { it.readBytes() }
                    save(context, fileName(pictureUrl), bytes)
                }
            } catch (e: Exception) {
                CommonLog.e(TAG, e.toString())
                false
            }
            UiUtils.onUiThreadWithArgSafely(saved, executable)
        }
    }

    private fun save(context: Context, name: String, bytes: ByteArray): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        val item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        resolver.openOutputStream(item)?.use { it.write(bytes) } ?: return false
        return true
    }

    private fun fileName(url: String): String =
        url.substringBefore('?').substringAfterLast('/').ifEmpty { "picture_${System.currentTimeMillis()}" }

    private companion object {
        const val TAG = "StorePictureHandler"
    }
}
