/*
 * Runs one user's setup: saves the user id and token to preferences, checks local files and
 * initializes SdkManager. It then prepares a private directory whose path becomes lastSessionKey,
 * and starts the core with a callback that opens a session.
 */
package com.belrenor.core;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.device2.PrefsStore;
import com.belrenor.manager.SdkManager;

import java.io.File;

public final class SdkInitTask implements Runnable {
    public final SdkCore sdk;
    public final String userId;
    public final String token;
    public final Context appContext;

    public SdkInitTask(SdkCore manager, String userId, String token, Context context) {
        this.sdk = manager;
        this.userId = userId;
        this.token = token;
        this.appContext = context;
    }

    @Override
    public final void run() {
        Context sdkContext = sdk.appContext;
        String userIdKey = StringDecoder.decode(97343);
        String prefsName = StringDecoder.decode(16943);
        PrefsStore.putString(sdkContext, prefsName, userIdKey, userId);
        PrefsStore.putString(sdk.appContext, prefsName, StringDecoder.decode(97344), token);
        SdkCore.checkLocalFiles(sdk);
        // Uses the constructor's context, while the preference writes above use the core's own
        // appContext.
        SdkManager.getInstance().init(appContext, sdk.sessionActive);
        // With a null context, the directory is not created and lastSessionKey keeps its previous
        // value.
        if (appContext != null) {
            File file = new File(appContext.getDir(StringDecoder.decode(23132), Context.MODE_PRIVATE), StringDecoder.decode(58655));
            if (!file.exists()) {
                file.mkdirs();
            }
            sdk.lastSessionKey = file.getAbsolutePath();
        }
        // Runs last, so the credentials and path are stored before a successful start can open a
        // session.
        sdk.start(new SdkInitCallback(this));
    }
}
