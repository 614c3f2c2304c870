/*
 * Builds ciphers with GCM parameters and decrypts Base64 text with them. createCipher sets up a
 * cipher for the given mode, IV and key; decrypt decodes the text, streams the bytes through that
 * cipher and returns the plaintext as a string.
 */
package com.welsavel.ignite.encryption;

import android.util.Base64;

import com.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public abstract class CipherUtils {
    public static Cipher createCipher(int operationMode, byte[] iv, SecretKey secretKey) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        String cypherType = StringDecoder.decode(29467);
        Cipher cipher = Cipher.getInstance(cypherType);
        // The tag length is 128 bits. The IV must be the same bytes used for encryption, which is
        // why Encryptor returns its IV next to the ciphertext.
        GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, iv);
        cipher.init(operationMode, secretKey, gCMParameterSpec);
        return cipher;
    }

    public static String decrypt(Cipher cipher, String encodedToken) throws IOException {
        byte[] decodedToken = Base64.decode(encodedToken, Base64.DEFAULT);
        ArrayList<Byte> dataBytes = new ArrayList<>();
        ByteArrayInputStream input = new ByteArrayInputStream(decodedToken);
        CipherInputStream cipherInputStream = new CipherInputStream(input, cipher);
        // Bytes are read one at a time until read returns -1 and are collected in a list, then
        // copied into an array of exactly that length.
        while (true) {
            int readByte = cipherInputStream.read();
            if (readByte != -1) {
                dataBytes.add((byte) readByte);
            } else {
                byte[] resultBytes = new byte[dataBytes.size()];
                for (int pos = 0; pos < dataBytes.size(); pos++) {
                    resultBytes[pos] = dataBytes.get(pos);
                }
                // Charset index 251 is the same one Encryptor uses to turn the message into bytes,
                // so a round trip gives back the original text.
                String charsetName = StringDecoder.decode(251);
                return new String(resultBytes, charsetName);
            }
        }
    }
}
