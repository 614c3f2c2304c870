package com.kwai.network.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

/** Debug mode follows the host app's debuggable flag. */
public final class DebugConfig {
    private DebugConfig() {
    }

    public static boolean isDebug() {
        Context context = ServiceManager.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
