/*
 * Static holder for the process-wide Open Measurement (OMID) activation and partner, plus helpers
 * that inject the OMID service script into HTML and report failures. init is the guarded entry: it
 * ignores null contexts and does nothing once activation has succeeded. It lets one caller through
 * with an atomic flag and activates on the main thread. doActivate activates OMID and creates the
 * partner, which OmidSessionFactory later reads through getPartner. Activation and injection
 * failures go out as small key-value reports through reportError.
 */
package com.bytedance.sdk.openadsdk.core.measurement;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;
import com.bykv.vk.openvk.nb.nb.media.thread.ThreadUtils;
import com.iab.omid.library.bytedance2.Omid;
import com.iab.omid.library.bytedance2.ScriptInjector;
import com.iab.omid.library.bytedance2.adsession.Partner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import evbelor.vfito.MapUtil;

public class OmidManager {
    /**
     * Set only after a successful activation; volatile so threads calling init see it without
     * locking.
     */
    private static volatile boolean sInit = false;
    private static Partner sPartner;
    /**
     * True while an activation is scheduled or running; it is cleared on both success and failure,
     * so a later init can retry after a failed activation.
     */
    private static final AtomicBoolean INITIALIZING = new AtomicBoolean(false);

    public static String getServiceScript() {
        return StringDecoder.decode(42351);
    }

    public static void activate(Context context) {
        doActivate(context);
    }

    private static void doActivate(Context context) {
        // A partner exists only after a successful activation, so repeat calls, including direct
        // calls to activate, return here.
        if (sPartner != null) {
            return;
        }

        try {
            Omid.activate(context);
            sPartner = Partner.createPartner(StringDecoder.decode(42352), StringDecoder.decode(618));
            sInit = true;
            INITIALIZING.set(false);
        } catch (Exception e) {
            INITIALIZING.set(false);
            HashMap<String, String> err = MapUtil.createMap(StringDecoder.decode(8650), StringDecoder.decode(659));
            err.put(StringDecoder.decode(710), e.getMessage());
            reportError(err);
        }
    }

    public static boolean isActive() {
        try {
            // Requires both the library's own active state and a created partner; any error thrown
            // by the library counts as inactive.
            return Omid.isActive() && sPartner != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static Partner getPartner() {
        return sPartner;
    }

    public static String injectScript(String html) {
        // Null or empty HTML is returned unchanged. On an injection failure the error is reported
        // and the input is returned, so callers get their HTML back instead of an exception.
        if (TextUtils.isEmpty(html)) {
            return html;
        }

        try {
            String script = getServiceScript();
            return ScriptInjector.injectScriptContentIntoHtml(script, html);
        } catch (Exception e) {
            HashMap<String, String> err = MapUtil.createMap(StringDecoder.decode(8650), StringDecoder.decode(42353));
            err.put(StringDecoder.decode(710), e.getMessage());
            reportError(err);
            return html;
        }
    }

    /**
     * INITIALIZING lets only the first caller schedule activation. The application context is
     * passed on instead of the caller's context. Off the main thread, activation is posted to the
     * main-thread handler (HandlerUtils).
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }

        if (sInit) {
            return;
        }

        if (INITIALIZING.compareAndSet(false, true)) {
            Context appContext = context.getApplicationContext();

            if (ThreadUtils.isMainThread()) {
                doActivate(appContext);
            } else {
                HandlerUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        activate(appContext);
                    }
                });
            }
        }
    }

    public static void reportError(final Map<String, String> params) {
        // Null or empty maps send nothing.
        if (params == null || params.isEmpty()) {
            return;
        }

        ApiTask task = new ApiTask() {
            @Override
            public ApiResponse execute() throws Exception {
                // Runs when the report manager executes the task: the params map becomes a JSON
                // object string stored in the report's ad slot id field.
                return ReportBuilder.newInstance().setSdkType(StringDecoder.decode(15931)).setAdSlotId(new JSONObject(params).toString());
            }
        };

        ReportManager.sendReport(StringDecoder.decode(15931), false, task);
    }
}
