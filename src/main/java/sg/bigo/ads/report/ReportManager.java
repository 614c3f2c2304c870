/*
 * Routes each ad event (a name plus a parameter map) through one shared instance to one of two
 * sinks. report drops the event when AdPrefs says a prompt is needed or when the enabled flag is
 * off. Otherwise it copies the map into a JSON object. It then hands that object to a batching
 * controller when the settings turn batching on, or straight to the uploader when they don't. The
 * public fields are assigned from outside, and the controller is built from them the first time
 * batching is used.
 */
package sg.bigo.ads.report;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.cache2.AdReportController;
import sg.bigo.ads.cache2.EventUploader;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.parcel.EventQueue;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.settings.AdSettings2;

/**
 * 广告事件上报管理类
 */
public final class ReportManager {

    /**
     * Created eagerly; the private constructor keeps this the only instance, so every caller
     * shares the same fields and flag.
     */
    private static final ReportManager instance = new ReportManager();

    /**
     * Starts false, so report discards every event until something sets it to true.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    public Context context;

    public AdSettings2 settings;

    public EventUploader uploader;

    public AdConfig2 adConfig;

    public EventQueue primaryQueue;

    public EventQueue secondaryQueue;

    public AdReportController controller;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return instance;
    }

    /**
     * 上报事件
     *
     * @param event  事件
     * @param params 参数
     */
    public final void report(
            final String event,
            final Map<String, Object> params) {
        if (AdPrefs.isPromptNeeded()) {
            return;
        }
        if (!enabled.get()) {
            return;
        }
        // If putOpt throws, the loop stops and only the entries copied before the failure are
        // sent; a null params map would throw before this.
        final JSONObject extras = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                extras.putOpt(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignore) {
        }
        // Read once into a local, so the null check and the batch flag test look at the same
        // object.
        AdSettings2 adSettings = settings;
        if (adSettings != null && adSettings.batchEnabled) {
            // Built on the first batched event and reused afterwards, so later changes to context,
            // queues or config do not reach it.
            if (controller == null) {
                controller = new AdReportController(context, adSettings, primaryQueue, secondaryQueue, adConfig);
            }
            controller.onEvent(event, extras);
        } else {
            // With batching off and no uploader set, the event is silently dropped.
            EventUploader eventUploader = uploader;
            if (eventUploader != null) {
                eventUploader.enqueue(event, extras);
            }
        }
    }
}
