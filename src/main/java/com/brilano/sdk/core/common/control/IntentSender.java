package com.brilano.sdk.core.common.control;

import android.content.Context;
import android.content.Intent;

/** Sends the SDK's broadcasts inside the app's own package. */
public class IntentSender {
    private static volatile IntentSender instance;
    private final Context context;

    private IntentSender(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static IntentSender getInstance(Context context) {
        if (instance == null) {
            synchronized (IntentSender.class) {
                if (instance == null) {
                    instance = new IntentSender(context);
                }
            }
        }
        return instance;
    }

    public static IntentSender get(Context context) {
        return getInstance(context);
    }

    public void send(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
