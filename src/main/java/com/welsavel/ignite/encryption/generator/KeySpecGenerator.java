package com.welsavel.ignite.encryption.generator;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.StringDecoder;

import java.security.spec.AlgorithmParameterSpec;

/** The spec of the AES-GCM key the token is stored under. */
public final class KeySpecGenerator {
    public KeySpecGenerator(int i) {
    }

    public AlgorithmParameterSpec createKeySpec() {
        return new KeyGenParameterSpec.Builder(StringDecoder.decode(906),
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .build();
    }
}
