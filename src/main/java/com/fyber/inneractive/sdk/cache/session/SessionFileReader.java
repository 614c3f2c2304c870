/*
 * Background job that loads the saved session file from app storage and hands its parsed contents
 * to a SessionRestoreTask on the UI thread. It reads the whole file into a string and parses it as
 * JSON. If parsing fails it deletes the file, while a read failure is only logged. The posted task
 * reads counters back into the store held here.
 */
package com.fyber.inneractive.sdk.cache.session;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IoUtils;
import com.fyber.inneractive.sdk.util.UiThread;

import java.io.Closeable;
import java.io.FileInputStream;

import org.json.JSONObject;

public final class SessionFileReader implements Runnable {
    public final SessionStore store;

    public SessionFileReader(SessionStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        JSONObject json = null;
        Context context = AppContextHolder.context;
        String filename = SigL360.d(60201);
        FileInputStream inputStream = null;
        String data = null;
        try {
            inputStream = context.openFileInput(filename);
            int len = inputStream.available();
            byte[] buffer = new byte[len];
            // available() is taken as the file length. If one read returns fewer bytes, data stays
            // null and the file is neither restored nor deleted.
            if (inputStream.read(buffer) == len) {
                data = new String(buffer, SigL360.d(251));
            }
        } catch (Throwable e) {
            IAlog.log(SigL360.d(99855), filename);
        } finally {
            IoUtils.close((Closeable) inputStream);
        }

        // An empty or unread file skips both restoring and deleting.
        if (!TextUtils.isEmpty(data)) {
            try {
                json = new JSONObject(data);
            } catch (Throwable ignored) {
                IAlog.warn(SigL360.d(99856));
            }

            if (json != null) {
                // restore the session on the UI thread, providing json with session
                // info to restore and reader itself
                UiThread.handler.post(new SessionRestoreTask(this, json));
            } else {
                // saved session was corrupted, clean up
                context.deleteFile(filename);
            }
        }
    }
}
