/*
 * Encrypts a string with a given secret key and a fresh random 12-byte IV. It returns both as
 * Base64 text in a Pair, with the IV first and the ciphertext second.
 */
package com.welsavel.ignite.encryption;

import android.util.Base64;
import android.util.Pair;

import com.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class Encryptor {
    public Encryptor() {
    }

    public static Pair encrypt(SecretKey secretKey, String message) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        SecureRandom random = new SecureRandom();
        int generatorSize = 12;
        // A new IV is drawn on every call, so encrypting the same message twice gives different
        // output.
        byte[] iv = random.generateSeed(generatorSize);
        Cipher cipher = CipherUtils.createCipher(Cipher.ENCRYPT_MODE, iv, secretKey);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(output, cipher);
        String charName = StringDecoder.decode(251);
        byte[] keyIn = message.getBytes(charName);
        cipherOutputStream.write(keyIn);
        // Closing the cipher stream finishes the cipher, which writes the final bytes, including
        // the GCM tag. Reading the output before this would miss them.
        cipherOutputStream.close();
        byte[] outBytes = output.toByteArray();
        output.close();
        String encryptedStr = Base64.encodeToString(outBytes, Base64.DEFAULT);
        String strIv = Base64.encodeToString(iv, Base64.DEFAULT);
        // The IV has to be stored with the ciphertext, because decryptWithIv needs its decoded
        // bytes to rebuild the cipher.
        return new Pair(strIv, encryptedStr);
    }

    public Encryptor(int i) {
    }
}
