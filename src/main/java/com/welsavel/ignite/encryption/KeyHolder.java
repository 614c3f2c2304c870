package com.welsavel.ignite.encryption;

/** Marks that the secret key is ready for decryption. */
public final class KeyHolder {
    public KeyHolder(int i) {
    }
}
