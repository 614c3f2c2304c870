package com.moloco.sdk.internal.services.encryption

import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Encryption of the bid token: an AES key of its own, sent wrapped in the server's public key. */
internal interface CryptoProvider {
    fun getIvSpec(): IvParameterSpec

    fun encryptWithPublicKey(key: ByteArray, publicKeyString: String): ByteArray

    fun decryptAesToString(encrypted: ByteArray, aesKey: ByteArray): String

    fun wrapSecretKey(publicKeyString: String): ByteArray

    fun encryptAes(data: ByteArray): ByteArray

    fun decryptAes(data: ByteArray): String

    fun decryptWithPrivateKey(data: ByteArray, privateKeyString: String): ByteArray

    fun getSecretKey(): SecretKeySpec
}
