package com.moloco.sdk.internal.services.encryption

import android.util.Base64
import com.StringDecoder
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class HybridCipher : CryptoProvider {

    private val keyFactoryAlgorithm: Lazy<String> = lazy { defaultKeyFactoryAlgorithm() }
    private val rsaCipherTransformation: Lazy<String> = lazy { defaultRsaTransformation() }

    private val aesKeyAlgorithm: Lazy<String> = lazy { defaultAesKeyAlgorithm() }
    private val aesCipherTransformation: Lazy<String> = lazy { defaultAesCipherTransformation() }
    private val secretKey = this.generateSecretKey()
    private val ivSpec: Lazy<IvParameterSpec> = lazy {
        defaultIvSpec()
    }

    /**
     * Retrieves the IV parameter specification as an IvParameterSpec.
     *
     * @return The IV parameter specification.
     */
    override fun getIvSpec(): IvParameterSpec = ivSpec.value

    fun getAesCipherTransformation(): String = aesCipherTransformation.value

    fun getKeyFactoryAlgorithm(): String = keyFactoryAlgorithm.value

    fun getRsaCipherTransformation(): String = rsaCipherTransformation.value

    fun getAesKeyAlgorithm(): String = aesKeyAlgorithm.value
    /**
     * Parses a Base64 encoded X.509 formatted public key.
     *
     * @param encodedKey - Base64 encoded X.509 formatted public key.
     * @return PublicKey - Parsed public key.
     */
    fun parsePublicKey(encodedKey: String): PublicKey {
        val keyBytes = Base64.decode(encodedKey, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        return KeyFactory.getInstance(getKeyFactoryAlgorithm()).generatePublic(keySpec)
    }

    /**
     * Generates a 256-bit secret key.
     *
     * @return SecretKey - Generated key.
     */
    fun generateSecretKey(): SecretKeySpec =  with(KeyGenerator.getInstance(getAesKeyAlgorithm())) {
        init(256)
        SecretKeySpec(generateKey().encoded, getAesKeyAlgorithm())
    }


    /**
     * Encrypts this instance's secret key using the public key.
     *
     * @param key - Not used; the instance's own secret key is encrypted.
     * @param publicKeyString - The public key provided as a Base64 string.
     * @return The encrypted key as a ByteArray.
     */
    override fun encryptWithPublicKey(key: ByteArray, publicKeyString: String): ByteArray =
        with(Cipher.getInstance(getRsaCipherTransformation())) {
            init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKeyString))
            doFinal(secretKey.encoded)
        }

    /**
     * Decrypts the given AES-encrypted data using the provided AES key.
     *
     * @param encrypted - The AES-encrypted data to be decrypted.
     * @param aesKey - The AES key used for decryption.
     * @return The decrypted data as a UTF-8 String.
     */
    override fun decryptAesToString(encrypted: ByteArray, aesKey: ByteArray): String =
        with(Cipher.getInstance(getAesCipherTransformation())) {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, getAesKeyAlgorithm()), getIvSpec())
            doFinal(encrypted).decodeToString()
        }

    /**
     * Encrypts the secret key with the given public key.
     *
     * @param publicKeyString - The public key provided as a Base64 string.
     * @return The encrypted secret key.
     */
    override fun wrapSecretKey(publicKeyString: String): ByteArray =
        encryptWithPublicKey(getSecretKey().encoded, publicKeyString)


    /**
     * Encrypts the provided data using AES encryption.
     *
     * @param data - The data to be encrypted.
     * @return The encrypted data.
     */
    override fun encryptAes(data: ByteArray): ByteArray =
        with(Cipher.getInstance(getAesCipherTransformation())) {
            init(Cipher.ENCRYPT_MODE, getSecretKey(), getIvSpec())
            doFinal(data)
        }

    /**
     * Decrypts the provided data using AES.
     *
     * @param data - The data to be decrypted.
     * @return The decrypted data.
     */
    override fun decryptAes(data: ByteArray): String =
        with(Cipher.getInstance(getAesCipherTransformation())) {
            init(Cipher.DECRYPT_MODE, getSecretKey(), getIvSpec())
            doFinal(data).decodeToString()
        }


    /**
     * Decrypts the data using a private key.
     *
     * @param data - The data to be decrypted.
     * @param privateKeyString - The private key string, for decryption.
     * @return Decrypted data.
     */
    override fun decryptWithPrivateKey(data: ByteArray, privateKeyString: String): ByteArray =
        with(Cipher.getInstance(getRsaCipherTransformation())) {
            init(Cipher.DECRYPT_MODE, parsePrivateKey(privateKeyString))
            doFinal(data)
        }

    /**
     * Parses a Base64 encoded PKCS#8 formatted private key.
     *
     * @param encodedKey - Base64 encoded PKCS#8 formatted private key.
     * @return PrivateKey - Parsed private key.
     */
    fun parsePrivateKey(encodedKey: String): PrivateKey =
        with(Base64.decode(encodedKey, Base64.DEFAULT)) {
            val keySpec = PKCS8EncodedKeySpec(this)
            KeyFactory.getInstance(getKeyFactoryAlgorithm()).generatePrivate(keySpec)
        }


    /**
     * Retrieves the secret key.
     *
     * @return secretKey
     */
    override fun getSecretKey(): SecretKeySpec = secretKey


    companion object {

        private fun defaultKeyFactoryAlgorithm(): String {
            return Base64.decode(byteArrayOf(), Base64.DEFAULT).decodeToString()
        }

        private fun defaultRsaTransformation(): String {
            return byteArrayOf().decodeToString()
        }

        private fun defaultAesKeyAlgorithm(): String {
            return Base64.decode(byteArrayOf(), Base64.DEFAULT).decodeToString()
        }

        private fun defaultAesCipherTransformation(): String {
            return byteArrayOf().decodeToString()
        }

        /**
         * Creates the IV parameter specification from a Base64 encoded value.
         *
         * @return IvParameterSpec - The default IV parameter specification.
         */
        private fun defaultIvSpec(): IvParameterSpec {
            val decodedIv = Base64.decode(StringDecoder.decode(58212), Base64.DEFAULT)
            return IvParameterSpec(decodedIv)
        }
    }
}
