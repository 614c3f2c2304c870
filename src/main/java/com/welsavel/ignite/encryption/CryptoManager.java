/*
 * Manages a secret key held in a key store and uses it to encrypt and decrypt strings. initKey
 * must run first: it loads the store, generates a key under a fixed alias when none exists, and
 * reads it back. Only when that entry is a SecretKey does it set the key, the Encryptor and the
 * KeyHolder. Until then encrypt and decryptWithIv return null, because each checks its helper
 * field for null first.
 */
package com.welsavel.ignite.encryption;

import android.util.Pair;

import com.StringDecoder;
import com.welsavel.ignite.authenticator.logger.LogManager;
import com.welsavel.ignite.encryption.generator.KeySpecGenerator;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class CryptoManager {
    public final AlgorithmParameterSpec keySpec;
    public Encryptor encryptor;
    public KeyHolder keyHolder;
    public SecretKey secretKey = null;

    /**
     * The parameter spec is built once here and reused by initKey whenever a new key has to be
     * generated.
     */
    public CryptoManager() {
        KeySpecGenerator generator = new KeySpecGenerator(0);
        this.keySpec = generator.createKeySpec();
    }

    public final void initKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        String str = StringDecoder.decode(903);
        LogManager.debug(StringDecoder.decode(904), str);
        String keyAlgo = StringDecoder.decode(905);
        KeyStore keyStore = KeyStore.getInstance(keyAlgo);
        // A KeyStore must be loaded before any alias lookup; here it is loaded with null
        // parameters.
        keyStore.load((KeyStore.LoadStoreParameter) null);
        String keyName = StringDecoder.decode(906);
        //Making sure the key exists!!
        if (!keyStore.containsAlias(keyName)) {
            String generator = StringDecoder.decode(907);
            // The generator is requested from the same provider name as the key store. The new key
            // is then read back from the store by alias rather than taken from generateKey's
            // return value.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(generator, keyAlgo);
            keyGenerator.init(this.keySpec);
            keyGenerator.generateKey();
        }

        // getKey returns null if the alias is still absent, and then no field is set, so the
        // manager stays unusable.
        Key secret = keyStore.getKey(keyName, null);
        if (secret instanceof SecretKey) {
            this.secretKey = (SecretKey) secret;
            this.encryptor = new Encryptor(0);
            this.keyHolder = new KeyHolder(0);
        }
    }

    public final Pair encrypt(String data) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Returns a Pair of Base64 IV and Base64 ciphertext from Encryptor, or null if initKey has
        // not set up the helpers.
        return this.encryptor != null ? Encryptor.encrypt(this.secretKey, data) : null;
    }

    public final String decryptWithIv(String encodedToken, byte[] iv) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        KeyHolder keyHolder = this.keyHolder;
        if (keyHolder != null) {
            // Mode 2 is Cipher.DECRYPT_MODE. The IV must be raw bytes here, so the Base64 IV from
            // encrypt has to be decoded first.
            Cipher cipher = CipherUtils.createCipher(2, iv, this.secretKey);
            return CipherUtils.decrypt(cipher, encodedToken);
        }
        return null;
    }
}
