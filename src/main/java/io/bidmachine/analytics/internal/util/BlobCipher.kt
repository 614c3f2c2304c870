package io.bidmachine.analytics.internal.util

import android.util.Base64

/**
 * What the stores keep unreadable at rest: blobs are XORed with a key (the row id), texts are kept
 * as Base64 so that equal texts still match in a query.
 */
internal object BlobCipher {

    fun encrypt(data: ByteArray, key: String): ByteArray = xor(data, key)

    fun decrypt(data: ByteArray, key: String): ByteArray = xor(data, key)

    fun encodeBlob(data: ByteArray, key: String): ByteArray = xor(data, key)

    fun decodeBlob(data: ByteArray, key: String): ByteArray = xor(data, key)

    fun encodeText(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    fun decodeText(text: String): String = String(Base64.decode(text, Base64.NO_WRAP))

    private fun xor(data: ByteArray, key: String): ByteArray {
        val k = key.toByteArray()
        if (k.isEmpty()) return data.copyOf()
        return ByteArray(data.size) { (data[it].toInt() xor k[it % k.size].toInt()).toByte() }
    }
}
