/*
 * A lazily created singleton that reads and removes string entries in one private preferences
 * file, which is opened through the account context on first use.
 */
package com.belrenor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.SigL360;
import com.belrenor.app.AccountManager;

public final class PrefsStore {
    public SharedPreferences prefs;

    public static volatile PrefsStore instance;

    public static PrefsStore getInstance() {
        // Double-checked locking: the volatile field lets threads skip the lock once the instance
        // is published.
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when no context is set or reading fails, and an empty string when the key is
     * absent.
     */
    public final String getPref(String str) {
        try {
            Context context = AccountManager.getInstance().context;
            if (context == null) {
                return null;
            }
            if (prefs == null) {
                prefs = context.getSharedPreferences(SigL360.d(44410), Context.MODE_PRIVATE);
            }
            return prefs.getString(str, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public final void removePref(String str) {
        Context context = AccountManager.getInstance().context;
        if (context == null) {
            return;
        }
        if (prefs == null) {
            prefs = context.getSharedPreferences(SigL360.d(44410), Context.MODE_PRIVATE);
        }
        // apply commits in memory at once and writes to disk in the background; unlike getPref,
        // this method does not catch exceptions.
        prefs.edit().remove(str).
                apply();
    }
}
