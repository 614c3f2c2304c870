/*
 * Sends one in-process broadcast. Its action and its extra key are both built from the given
 * action by appending fixed decoded suffixes, and value is carried as the extra.
 */
package com.belrenor.cache;

import android.content.Context;
import android.content.Intent;

import com.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.belrenor.text.StringFormatter;

/**
 * 状态变更广播任务
 */
public final class StatusBroadcastTask implements Runnable {
    public final String action;
    public final String value;
    public final Context context;

    public StatusBroadcastTask(Context context, String action, String value) {
        this.action = action;
        this.value = value;
        this.context = context;
    }
    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.setAction(action + StringDecoder.decode(87005));
        intent.putExtra(StringFormatter.concat(new StringBuilder(), action, StringDecoder.decode(87006)), value);
        // FLAG_DEBUG_LOG_RESOLUTION asks the system to log how the intent is resolved.
        intent.addFlags(Intent.FLAG_DEBUG_LOG_RESOLUTION);
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
