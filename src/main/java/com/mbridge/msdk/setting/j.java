/*
 * Fetches advertising settings from a remote setting service, both for the whole app and for
 * single units, stores them through SettingManager and sends a metrics record for each request
 * sent, answered or failed. The private three-argument a(context, appId, key) is the dispatcher:
 * while DomainConfig is not enabled it goes through d(), which loads spare hosts into DomainConfig
 * (from a one-day SharedPreferences cache or a network fetch) and dispatches again; otherwise b()
 * requests the app setting. When b() fails it advances a spare-host index in DomainConfig and
 * dispatches again, so host rotation lives in that shared singleton state. The static bridge
 * methods at the end let the anonymous callbacks reach the private methods.
 */
package com.mbridge.msdk.setting;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.utils.DomainConfig;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.g0;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.buffer.sharedperference.SharedPreferenceHelper;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.handler.StringResponseHandler;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.JsonResponseHandler;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.setting.net.SettingHttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.errors.ErrorLogger;
import evbelor.vfito.ErrorLogger2;

public class j {
    /**
     * Class simple name, used as the log tag here and handed to callbacks through the static a().
     */
    private static final String a = "j";

    /**
     * Sends one metrics session. Callers pass type 1 on a received response, 2 on an error and 3
     * right after a request is handed off, and status 0 for the app-level request in b() or 1 for
     * the unit request. Any failure while building or sending is logged and swallowed, so
     * reporting never breaks the request flow.
     */
    private void a(int type, int status, String detail) {
        String sessionId = StringDecoder.decode(49941);

        try {
            ReportMetrics report =
                    new ReportMetrics();
            MetricsData data =
                    new MetricsData();
            data.put(StringDecoder.decode(1212), sessionId);
            data.put(StringDecoder.decode(49922), DomainConfig.getInstance().connectionType);
            data.put(StringDecoder.decode(1335), type);
            data.put(StringDecoder.decode(185), status);
            // For the app-level request (status 0) the reported URL is chosen by b(), so it can
            // name a spare TCP host; for status 1 it is the primary URL of whichever host family
            // useTcpHosts selects.
            String reportUrl = status == 0
                    ? b()
                    : DomainConfig.getInstance().useTcpHosts
                    ? DomainConfig.getInstance().tcpSettingUrl
                    : DomainConfig.getInstance().settingUrl;
            data.put(StringDecoder.decode(97), reportUrl);
            data.put(StringDecoder.decode(1256), detail);
            report.putCachedData(sessionId, data);
            MetricsManager.getInstance().reportSession(sessionId, report);
        } catch (Throwable throwable) {
            LogUtil2.e(a, throwable.getMessage());
        }
    }

    /**
     * Repeats the URL choice made in the five-argument a() so the metrics name the host that
     * request would use. Example: with useTcpHosts and loopHosts both true, spareTcpIndex 1 and
     * three spare TCP hosts, the host at index 1 plus a fixed suffix is returned; with
     * spareTcpIndex 3 the index check fails and the default endpoint stays.
     */
    private String b() {
        String endpoint = DomainConfig.getInstance().useTcpHosts
                ? DomainConfig.getInstance().tcpSettingUrl
                : DomainConfig.getInstance().settingUrl;

        try {
            if (DomainConfig.getInstance().useTcpHosts
                    && DomainConfig.getInstance().loopHosts
                    && DomainConfig.getInstance().spareTcpIndex
                    < DomainConfig.getInstance().spareTcpHosts.size()) {
                String candidate = DomainConfig.getInstance()
                        .spareTcpHosts
                        .get(DomainConfig.getInstance().spareTcpIndex);
                // A spare host is used only if it is non-empty and starts with one of two fixed
                // prefixes; otherwise the default endpoint is kept.
                if (!TextUtils.isEmpty(candidate)
                        && (candidate.startsWith(StringDecoder.decode(4476))
                        || candidate.startsWith(StringDecoder.decode(157)))) {
                    endpoint = candidate + StringDecoder.decode(49942);
                }
            }
        } catch (Throwable throwable) {
            LogUtil2.e(a, throwable.getMessage());
        }

        return endpoint;
    }

    /**
     * Runs the reporter with the SDK controller's context; called through the static a(j) after
     * every app-level response, valid or not, and after every app-level failure.
     */
    private void c() {
        try {
            com.mbridge.msdk.foundation.same.report.MraidReporter reporter = new com.mbridge.msdk.foundation.same.report.MraidReporter(
                    com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()
            );
            reporter.report();
        } catch (Throwable throwable) {
            LogUtil2.e(a, throwable.getMessage());
        }
    }

    /**
     * Runs after b() has saved the new app setting, so getSetting returns the fresh values that
     * are copied into the two static MBridgeConstans fields before both script downloads start.
     * With no manager or no stored setting the downloads still start, using whatever the fields
     * already hold.
     */
    private void a(Context context, String appId) {
        SettingManager manager = SettingManager.getInstance();
        if (manager != null) {
            SettingConfig config = manager.getSetting(appId);
            if (config != null) {
                MBridgeConstans.OMID_JS_SERVICE_URL = config.getVersionTag();
                MBridgeConstans.OMID_JS_H5_URL = config.getBidToken();
            }
        }
        com.mbridge.msdk.omsdk.OmidHelper.downloadServiceScript(context);
        com.mbridge.msdk.omsdk.OmidHelper.downloadH5Script(context);
    }

    /**
     * Requests the setting of one unit. If either appId or key is empty, both are replaced
     * together by the SDK controller's values, so a caller's key is never paired with the
     * controller's app ID. The request is skipped unless needsUnitRefresh and canRequest (with
     * request kind 2) both allow it.
     */
    public void a(
            Context context,
            String appId,
            String key,
            String unitId
    ) {
        String resolvedAppId = appId;
        String resolvedKey = key;

        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(key)) {
            resolvedAppId = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId();
            resolvedKey = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppKey();
        }

        if (!SettingManager.getInstance()
                .needsUnitRefresh(unitId, resolvedAppId)) {
            return;
        }
        if (!SettingManager.getInstance().canRequest(resolvedAppId, 2, unitId)) {
            return;
        }

        RequestParams params =
                new RequestParams();
        // The unit ID wrapped between two fixed strings; the same wrapped value is later the
        // lookup key for getUnitConfig.
        String unitParam = StringDecoder.decode(822)
                + unitId
                + StringDecoder.decode(824);
        params.putParam(StringDecoder.decode(16768), unitParam);
        params.putParam(StringDecoder.decode(4416), resolvedAppId);

        // Request signature: MD5 of the app ID joined directly with the key; the app-level builder
        // signs the same way.
        String signature = SameMD5.getMD5(resolvedAppId + resolvedKey);
        params.putParam(StringDecoder.decode(6215), signature);

        // Any failure while reading the cached unit config, including a null result, which throws
        // when J() is called on it, is logged, and the request then goes out without this
        // parameter.
        try {
            String sizes = SettingManager.getInstance()
                    .getUnitConfig(resolvedAppId, unitParam)
                    .J();
            if (TextUtils.isEmpty(sizes)) {
                sizes = "";
            }
            params.putParam(StringDecoder.decode(49923), sizes);
        } catch (Throwable throwable) {
            LogUtil2.e(a, throwable.getMessage());
        }

        // Effectively final copy, because resolvedAppId is reassigned above and the anonymous
        // handler can only capture final locals.
        String finalAppId = resolvedAppId;
        NetRequest2<JSONObject> handler =
                new JsonResponseHandler() {
            @Override
            public void onDataReceived(JSONObject response) {
                try {
                    // A valid response yields the unit config as the first element of the array;
                    // an invalid one drops the cached unit setting instead.
                    if (DensityUtils.isValid(response)) {
                        String sizes = response.optString(
                                StringDecoder.decode(49923),
                                ""
                        );
                        String cdn = response.optString(
                                StringDecoder.decode(2982),
                                ""
                        );
                        JSONArray array = response.optJSONArray(
                                StringDecoder.decode(23350)
                        );
                        // With a missing or empty array nothing is saved, yet the success metric
                        // below is still sent.
                        if (array != null && array.length() > 0) {
                            JSONObject config = array.optJSONObject(0);
                            // Flag value 1 marks a partial response that is merged over the cached
                            // unit JSON; if there is no cache or the merge throws, the received
                            // config is saved as it is.
                            if (response.optInt(
                                    StringDecoder.decode(49936),
                                    0
                            ) == 1) {
                                String cached = SettingManager.getInstance()
                                        .getUnitSettingJson(unitId);
                                if (!TextUtils.isEmpty(cached)) {
                                    try {
                                        JSONObject merged = SettingManager.getInstance().mergeSettings(
                                                        new JSONObject(cached),
                                                        config
                                                );
                                        config = merged;
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                            // A fetch timestamp and the two top-level response fields are copied
                            // into the unit config so they are saved with it.
                            config.put(
                                    StringDecoder.decode(49851),
                                    System.currentTimeMillis()
                            );
                            config.put(
                                    StringDecoder.decode(49923),
                                    sizes
                            );
                            config.put(
                                    StringDecoder.decode(2982),
                                    cdn
                            );
                            SettingManager.getInstance().saveUnitSetting(
                                            finalAppId,
                                            unitId,
                                            config.toString()
                                    );
                        }
                    } else {
                        SettingManager.getInstance()
                                .removeUnitSetting(unitId);
                    }
                    // Reached for valid and invalid responses alike; it is skipped only when
                    // something above throws.
                    j.a(j.this, 1, 1, "");
                } catch (Exception ex) {
                    LogUtil2.e(j.a(), ex.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                j.a(j.this, 2, 1, "");
            }
        };

        handler.setUnitId(unitId);

        SettingHttpRequest request = new SettingHttpRequest(context);
        // The unit request always uses the primary setting URL, never a spare host, with a timeout
        // of 60000 ms.
        request.get(
                1,
                DomainConfig.getInstance().settingUrl,
                params,
                handler,
                StringDecoder.decode(28274),
                60000L
        );
        // The "sent" metric is written once the request has been handed to SettingHttpRequest,
        // independent of its callbacks.
        a(3, 1, "");
    }

    /**
     * Builds and sends a setting request with the given unit value and hands the raw JSON to the
     * caller's callback; shared by b() and c(). Does nothing for a null context.
     */
    public void a(
            Context context,
            String appId,
            String key,
            String unitId,
            JsonResponseHandler callback
    ) {
        if (context == null) {
            return;
        }

        RequestParams params =
                new RequestParams();
        params.putParam(StringDecoder.decode(4416), appId);

        String signature = SameMD5.getMD5(appId + key);
        params.putParam(StringDecoder.decode(6215), signature);

        // All four parameters come from the stored app setting; if there is none the first call
        // throws and none of them is added, while the request still goes out.
        try {
            SettingConfig config = SettingManager.getInstance()
                    .getSetting(appId);
            String sizes = config.getBidToken();
            if (TextUtils.isEmpty(sizes)) {
                sizes = "";
            }
            params.putParam(StringDecoder.decode(49923), sizes);
            params.putParam(
                    StringDecoder.decode(49943),
                    String.valueOf(config.getSizeCount())
            );
            params.putParam(
                    StringDecoder.decode(49840),
                    String.valueOf(config.getSplashCount())
            );
            params.putParam(
                    StringDecoder.decode(49838),
                    String.valueOf(config.getCacheSize())
            );
        } catch (Throwable throwable) {
            LogUtil2.e(a, throwable.getMessage());
        }

        // The connection type is sent only while loopHosts is set, that is after d() has started
        // loading spare hosts.
        if (DomainConfig.getInstance().loopHosts) {
            String sync = "" + DomainConfig.getInstance().connectionType;
            params.putParam(StringDecoder.decode(49922), sync);
        }

        params.putParam(StringDecoder.decode(49944), unitId);

        BaseRequest request = new SettingHttpRequest(context);

        // Same spare TCP host choice as b(), so the reported URL and the requested one agree.
        String url = DomainConfig.getInstance().settingUrl;
        try {
            if (DomainConfig.getInstance().useTcpHosts
                    && DomainConfig.getInstance().loopHosts
                    && DomainConfig.getInstance().spareTcpIndex
                    < DomainConfig.getInstance().spareTcpHosts.size()) {
                String candidate = DomainConfig.getInstance()
                        .spareTcpHosts
                        .get(DomainConfig.getInstance().spareTcpIndex);
                if (!TextUtils.isEmpty(candidate)
                        && (candidate.startsWith(StringDecoder.decode(4476))
                        || candidate.startsWith(StringDecoder.decode(157)))) {
                    url = candidate + StringDecoder.decode(49942);
                }
            }
        } catch (Throwable throwable) {
            LogUtil2.e(a, throwable.getMessage());
        }

        request.get(
                1,
                url,
                params,
                callback,
                StringDecoder.decode(28274),
                60000L
        );
    }

    /**
     * Requests the app-level setting. On a valid response it reports success, merges a partial
     * response over the cache, stamps a time, fills in a missing host field, saves the JSON,
     * reapplies DomainConfig, starts two optional URL fetches and refreshes the OMID values; an
     * invalid response removes the stored setting. The reporter in c() runs after both.
     */
    public void b(
            final Context context,
            final String appId,
            final String key
    ) {
        if (context == null) {
            return;
        }

        // A random ID from a fresh seed hashed with MD5, handed with the cached JSON to the
        // handler's constructor.
        String advertiserId = SameMD5.getMD5(DensityUtils.createSeed());
        String cached = SettingManager.getInstance()
                .getAppSettingJson(appId);

        JsonResponseHandler callback = new JsonResponseHandler(
                advertiserId,
                cached
        ) {
            @Override
            public void onDataReceived(JSONObject response) {
                // Starts as the raw response and is replaced by the merged JSON only when the
                // partial flag is set and a cache exists.
                JSONObject finalResponse = response;
                try {
                    // The success metric goes out before any processing, so it is counted even if
                    // saving later fails.
                    j.a(j.this, 1, 0, "");
                } catch (Throwable throwable) {
                    LogUtil2.e(j.a(), throwable.getMessage());
                }

                try {
                    if (DensityUtils.isValid(response)) {
                        if (response.optInt(
                                StringDecoder.decode(49936),
                                0
                        ) == 1) {
                            // Reads the stored JSON at response time rather than the copy given to
                            // the constructor.
                            String cached = SettingManager.getInstance().getAppSettingJson(appId);
                            if (!TextUtils.isEmpty(cached)) {
                                try {
                                    JSONObject merged = SettingManager.getInstance().mergeSettings(
                                                    new JSONObject(cached),
                                                    response
                                            );
                                    finalResponse = merged;
                                } catch (Exception ex) {
                                    LogUtil2.e(
                                            j.a(),
                                            ex.getMessage()
                                    );
                                }
                            }
                        }

                        k.a(finalResponse);
                        finalResponse.put(
                                StringDecoder.decode(49851),
                                System.currentTimeMillis()
                        );

                        // Only the host field of the active family is checked; if the response
                        // left it empty, the host currently in use is written in so the saved
                        // setting names one.
                        if (DomainConfig.getInstance().useTcpHosts) {
                            if (TextUtils.isEmpty(
                                    finalResponse.optString(
                                            StringDecoder.decode(49906)
                                    )
                            )) {
                                finalResponse.put(
                                        StringDecoder.decode(49906),
                                        DomainConfig.getInstance().tcpSettingHost
                                );
                            }
                        } else {
                            if (TextUtils.isEmpty(
                                    finalResponse.optString(
                                            StringDecoder.decode(49905)
                                    )
                            )) {
                                finalResponse.put(
                                        StringDecoder.decode(49905),
                                        DomainConfig.getInstance().settingHost
                                );
                            }
                        }

                        // Saved before the OMID update further down, which relies on getSetting
                        // returning these new values.
                        SettingManager.getInstance().saveSetting(appId, finalResponse.toString());
                        DomainConfig.getInstance()
                                .applyRemoteConfig();
                        k.a();
                        // A failure of this optional fetch is caught on its own so the remaining
                        // steps still run.
                        try {
                            if (!TextUtils.isEmpty(
                                    finalResponse.optString(
                                            StringDecoder.decode(16944)
                                    )
                            )) {
                                com.mbridge.msdk.setting.util.SettingUrlCache
                                        .getInstance()
                                        .fetchUrl(
                                                context,
                                                finalResponse.optString(
                                                        StringDecoder.decode(16944)
                                                )
                                        );
                            }
                        } catch (Exception ex) {
                            LogUtil2.e(j.a(), ex.getMessage());
                        }

                        // This fetch has no catch of its own; an exception here falls to the outer
                        // catch and skips the OMID update and the reporter call.
                        if (!TextUtils.isEmpty(
                                finalResponse.optString(
                                        StringDecoder.decode(49887)
                                )
                        )) {
                            com.mbridge.msdk.setting.util.WebEnvCheckManager
                                    .getInstance()
                                    .fetchUrl(
                                            context,
                                            finalResponse.optString(
                                                    StringDecoder.decode(49887)
                                            )
                                    );
                        }

                        j.a(j.this, context, appId);
                    } else {
                        SettingManager.getInstance()
                                .removeSetting(appId);
                    }

                    j.a(j.this);
                } catch (Exception ex) {
                    LogUtil2.e(j.a(), ex.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                try {
                    j.a(j.this, 2, 0, errorMessage);
                } catch (Throwable throwable) {
                    LogUtil2.e(j.a(), throwable.getMessage());
                }

                // Moves the index of the active host family forward before dispatching again; only
                // spareTcpIndex is read back in this class, by the URL choice in the five-argument
                // a() and in b(). Example: a TCP failure with spareTcpIndex 0 makes the retry try
                // the spare TCP host at index 1.
                if (!DomainConfig.getInstance().useTcpHosts) {
                    DomainConfig.getInstance().spareSettingIndex++;
                } else {
                    DomainConfig.getInstance().spareTcpIndex++;
                }

                j.a(j.this, context, appId, key);
                j.a(j.this);
                ErrorLogger2.log(
                        StringDecoder.decode(49935),
                        errorMessage,
                        j.a()
                );
            }
        };

        a(
                context,
                appId,
                key,
                StringDecoder.decode(1183),
                callback
        );
        // Written after the request is handed off, in the same way as the unit request.
        a(3, 0, "");
    }

    /**
     * Sends the shared request with a different unit value; if the response carries one string
     * field, that string is passed to g0.a().a(). Errors are ignored.
     */
    public void c(
            Context context,
            String appId,
            String key
    ) {
        JsonResponseHandler callback = new JsonResponseHandler() {
            @Override
            public void onDataReceived(JSONObject response) {
                try {
                    if (response != null
                            && response.has(StringDecoder.decode(31032))) {
                        g0
                                .a()
                                .a(
                                        response.getString(
                                                StringDecoder.decode(31032)
                                        )
                                );
                    }
                } catch (Exception ex) {
                    LogUtil2.e(j.a(), ex.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
            }
        };

        a(
                context,
                appId,
                key,
                StringDecoder.decode(21),
                callback
        );
    }

    /**
     * Loads the spare host list once. loopHosts is set before any work, so a second call returns
     * at once until a failure resets it. A non-empty cached list no older than one day is used
     * directly; otherwise the list is fetched from spareSettingUrl and cached.
     */
    public void d(
            final Context context,
            final String appId,
            final String key
    ) {
        try {
            if (DomainConfig.getInstance().loopHosts) {
                return;
            }

            DomainConfig.getInstance().loopHosts = true;

            // The stored domain list is reused for one day after the last fetch
            Long lastFetchTime = SharedPreferenceHelper.getInstance().getLong(StringDecoder.decode(49939));
            // Example: fetched 10 hours ago gives an age of 36,000,000 ms, below 86,400,000, so
            // the stored list is used.
            if (System.currentTimeMillis()
                    < lastFetchTime + 86400000L) {
                String configuredPaths = SharedPreferenceHelper.getInstance().getString(StringDecoder.decode(49940));
                if (!TextUtils.isEmpty(configuredPaths)) {
                    // Entries are split on a fixed separator and trimmed; empty ones are skipped.
                    // The duplicate check looks only at spareSettingHosts, and each new entry is
                    // added to both host lists.
                    String[] paths = configuredPaths.split(StringDecoder.decode(34));
                    for (String path : paths) {
                        if (!TextUtils.isEmpty(path.trim())) {
                            if (!DomainConfig.getInstance()
                                    .spareSettingHosts
                                    .contains(path.trim())) {
                                DomainConfig.getInstance()
                                        .spareSettingHosts
                                        .add(path.trim());
                                DomainConfig.getInstance()
                                        .spareTcpHosts
                                        .add(path.trim());
                            }
                        }
                    }
                    // Dispatches again and returns; an empty stored string falls through to the
                    // network fetch instead.
                    a(context, appId, key);
                    return;
                }
            }

            RequestParams params =
                    new RequestParams();
            BaseRequest request =
                    new BaseRequest(context.getApplicationContext());

            // Plain GET (kind 0) on the application context with a 60000 ms timeout.
            request.get(
                    0,
                    DomainConfig.getInstance().spareSettingUrl,
                    params,
                    new StringResponseHandler() {
                        @Override
                        public void onFailure(String errorMessage) {
                            // Resetting the flag lets a later call to d() fetch again.
                            DomainConfig.getInstance()
                                    .loopHosts = false;
                            ErrorLogger.log(
                                    StringDecoder.decode(49937),
                                    errorMessage,
                                    j.a()
                            );
                        }

                        @Override
                        public void onData(String data) {
                            LogUtil2.d(
                                    j.a(),
                                    StringDecoder.decode(49938) + data
                            );
                            // Empty data leaves loopHosts set and does not dispatch, so later
                            // calls to d() return at the guard.
                            if (!TextUtils.isEmpty(data)) {
                                // Time and raw text are stored together so the next call within a
                                // day skips the network.
                                SharedPreferenceHelper.getInstance().putLong(
                                                StringDecoder.decode(49939),
                                                System.currentTimeMillis()
                                        );
                                SharedPreferenceHelper.getInstance().putString(
                                                StringDecoder.decode(49940),
                                                data
                                        );

                                String[] paths = data.split(StringDecoder.decode(34));
                                for (String path : paths) {
                                    if (!TextUtils.isEmpty(path.trim())) {
                                        if (!DomainConfig.getInstance()
                                                .spareSettingHosts
                                                .contains(path.trim())) {
                                            DomainConfig.getInstance()
                                                    .spareSettingHosts
                                                    .add(path.trim());
                                            DomainConfig.getInstance()
                                                    .spareTcpHosts
                                                    .add(path.trim());
                                        }
                                    }
                                }

                                j.a(j.this, context, appId, key);
                            }
                        }
                    },
                    StringDecoder.decode(28274),
                    60000L
            );
        } catch (Throwable throwable) {
            // Any throwable, such as a failure while reading the preferences, also resets the flag
            // so a later call can retry.
            DomainConfig.getInstance()
                    .loopHosts = false;
            LogUtil2.e(a, throwable.getMessage());
        }
    }

    // Static bridges used by the anonymous callbacks
    public static String a() {
        return a;
    }

    /**
     * Forwards a metrics record from a callback to the private a(int, int, String).
     */
    public static void a(
            j loader,
            int type,
            int status,
            String detail
    ) {
        loader.a(type, status, detail);
    }

    public static void a(j loader) {
        loader.c();
    }

    public static void a(
            j loader,
            Context context,
            String appId
    ) {
        loader.a(context, appId);
    }

    public static void a(
            j loader,
            Context context,
            String appId,
            String key
    ) {
        loader.a(context, appId, key);
    }

    /**
     * Dispatcher used by d() and by b()'s error path. When d() dispatches back here and
     * DomainConfig is still not enabled, the call reaches d() again, which returns at once because
     * loopHosts is already set, so it does not loop.
     */
    private void a(
            Context context,
            String appId,
            String key
    ) {
        if (!DomainConfig.getInstance().isEnabled()) {
            d(context, appId, key);
            return;
        }
        b(context, appId, key);
    }
}
