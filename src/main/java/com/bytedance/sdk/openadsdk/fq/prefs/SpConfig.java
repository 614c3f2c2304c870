/*
 * Keeps one long value in SharedPreferences. The file is chosen in the constructor: a fixed name
 * in the main process, or that name plus the process name in any other process.
 */
package com.bytedance.sdk.openadsdk.fq.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.ProcessUtils;

public class SpConfig {

    private final SharedPreferences prefs;

    public SpConfig(Context context) {
        if (ProcessUtils.isMainProcess(context)) {
            prefs = context.getSharedPreferences(StringDecoder.d(67932), Context.MODE_PRIVATE);
        } else {
            // 非主进程使用带进程名的独立文件
            prefs = context.getSharedPreferences(StringDecoder.d(67933) + ProcessUtils.getProcessName(context), Context.MODE_PRIVATE);
        }
    }

    public long getValue() {
        // Returns 0 until setValue has been called for this file.
        return prefs.getLong(StringDecoder.d(67934), 0);
    }

    public void setValue(long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(StringDecoder.d(67934), value);
        // apply lets a later getValue on this object see the new value at once, while the disk
        // write finishes in the background.
        editor.apply();
    }
}
