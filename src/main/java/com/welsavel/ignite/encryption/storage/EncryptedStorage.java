package com.welsavel.ignite.encryption.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.welsavel.ignite.encryption.CryptoManager;

/** The stored token, kept encrypted with its iv in the app's preferences. */
public final class EncryptedStorage {
    private static final String PREFS = "ignite_storage";
    private static final String KEY_IV = "iv";
    private static final String KEY_DATA = "data";

    public final CryptoManager keyManager = new CryptoManager();
    private final SharedPreferences prefs;

    public EncryptedStorage(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The decrypted token, or null when none is stored or it can't be decrypted. */
    public String read() {
        String iv = prefs.getString(KEY_IV, null);
        String data = prefs.getString(KEY_DATA, null);
        if (iv == null || data == null) {
            return null;
        }
        try {
            return keyManager.decryptWithIv(data, Base64.decode(iv, Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }
}
