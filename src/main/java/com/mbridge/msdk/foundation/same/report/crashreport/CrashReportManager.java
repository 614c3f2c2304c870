package com.mbridge.msdk.foundation.same.report.crashreport;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.tools.SharedPreferenceUtil;

/** Sends the crash CrashHandler recorded in an earlier run as a metrics report, once. */
public class CrashReportManager {
    private static volatile CrashReportManager instance;
    private final Context context;

    private CrashReportManager(Context context) {
        this.context = context;
    }

    public static CrashReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashReportManager.class) {
                if (instance == null) {
                    instance = new CrashReportManager(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        Object trace = SharedPreferenceUtil.getParam(context, CrashHandler.LAST_CRASH_KEY, "");
        if (trace instanceof String && !TextUtils.isEmpty((String) trace)) {
            SharedPreferenceUtil.setParam(context, CrashHandler.LAST_CRASH_KEY, "");
            MetricsManager.getInstance().reportParams("crash", new MetricsData().put("trace", trace));
        }
    }
}
