package com.belrenor.app;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.device2.PrefsStore;

/**
 * The start's delayed step (app.AppInitializer schedules it): keeps the attribution the app handed
 * in, so a later start without it reads it back from the same preferences (file 50976, keys
 * 50977/50978, as AppInitializer reads them).
 */
public final class InitTask implements Runnable {
    public final Context context;

    public InitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        AccountManager account = AccountManager.getInstance();
        if (context == null || (TextUtils.isEmpty(account.referrer) && TextUtils.isEmpty(account.campaign))) {
            return;
        }
        PrefsStore.putString(context, SigL360.d(50976), SigL360.d(50977), account.referrer);
        PrefsStore.putString(context, SigL360.d(50976), SigL360.d(50978), account.campaign);
    }
}
