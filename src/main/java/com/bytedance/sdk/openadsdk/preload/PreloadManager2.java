/*
 * Wraps GeckoHubImp to preload web resources for a set of ads and to look resources up, reporting
 * progress per ad. preload2 drops expired ads unless forced, picks a host at random and starts a
 * preload whose monitor routes keyed events and a completion event back to the ads. Lookups take a
 * loader from getResLoader, query it with findResource or getResCount2, and return it through
 * releaseResLoader. Each GeckoHubImp call is wrapped so a Throwable is logged, and callers get
 * null, 0 or a failure report where a value is due.
 */
package com.bytedance.sdk.openadsdk.preload;

import android.text.TextUtils;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bykv.vk.openvk.preload.geckox.GeckoHubImp;
import com.bykv.vk.openvk.preload.geckox.IThreadPoolCallback;
import com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel;
import com.bykv.vk.openvk.preload.geckox.statistic.IStatisticMonitor;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class PreloadManager2 {
    /**
     * Used when the config gives no or an empty host list, or when the picked host is empty.
     */
    private static final String[] fallbackHosts = new String[] {StringDecoder.d(84490)};

    /**
     * Calling GeckoHubImp.inst here creates the hub when the singleton is first built; a failure
     * is only logged, and later methods call inst again on their own.
     */
    private PreloadManager2() {
        try {
            GeckoHubImp.inst(AppContext.getContext());
        } catch (Throwable t) {
            LogUtils2.error(StringDecoder.d(84491), StringDecoder.d(84492), t);
        }
    }

    private static String pickRandomHost() {
        String[] hosts = AppContext.getAppConfig().getHosts();
        if (hosts == null || hosts.length == 0) {
            hosts = fallbackHosts;
        }
        int rand = new SecureRandom().nextInt(hosts.length);

        String host = hosts[rand];

        // An empty entry is replaced from fallbackHosts, so with hosts {"a", ""} an index of 1
        // yields the fallback entry instead of the empty one.
        if (TextUtils.isEmpty(host)) {
            Random r = new SecureRandom();
            host = fallbackHosts[r.nextInt(fallbackHosts.length)];
        }

        return host;
    }



    /**
     * Holder idiom: the JVM creates the instance when this class is first initialised, on the
     * first getInstance call of either class, and class initialisation makes that thread-safe.
     */
    public static class InstanceHolder {
        private static final PreloadManager2 instance = new PreloadManager2();

        public static PreloadManager2 getInstance() {
            return instance;
        }
    }

    private static void sendEventToAll(Map<String, AdModel> adModelMap, JSONObject jsonObject, String msg) {
        try {
            JSONObject jsonObject1 = new JSONObject();
            // Without a JSON payload a three-field failure report carrying msg is built; a given
            // payload is sent unchanged and msg is then ignored.
            if (jsonObject == null) {
                jsonObject1.put(StringDecoder.d(412), false);
                jsonObject1.put(StringDecoder.d(2546), msg);
                jsonObject1.put(StringDecoder.d(395), 1);
            } else {
                jsonObject1 = jsonObject;
            }


            for (AdModel adm : adModelMap.values()) {
                ReportManager.reportAdExtra(adm, jsonObject1);
            }

        } catch (Throwable e) {
            LogUtils2.error(StringDecoder.d(84491), StringDecoder.d(84493), e);
        }
    }

    /**
     * Points GeckoHubImp at the shared ThreadUtils executor for its background work.
     */
    public static void initThreadPool() {
        try {
            GeckoHubImp.setThreadPoolExecutorCallback(new IThreadPoolCallback() {
                @Override
                public ExecutorService getThreadPool() {
                    return ThreadUtils.getExecutor();
                }
            });
        } catch (Throwable t) {
            LogUtils2.error(StringDecoder.d(84491), StringDecoder.d(84494), t);
        }

    }


    public static PreloadManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Takes a raw Map, so its values are assumed to be AdModel when sendEventToAll iterates them.
     */
    public static void sendEvent(Map adModelMap, JSONObject jsonObject, String msg) {
        sendEventToAll(adModelMap, jsonObject, msg);
    }

    public ILoader getResLoader() {
        try {
            return GeckoHubImp.inst(AppContext.getContext()).getGeckoResLoader();
        } catch (Throwable t) {
            LogUtils2.error(StringDecoder.d(84491), StringDecoder.d(84495), t);
            return null;
        }
    }

    public int getResCount2(ILoader loader, String webCacheKey) {
        try {
            return GeckoHubImp.inst(AppContext.getContext()).getResCount(loader, webCacheKey);
        } catch (Throwable t) {
            LogUtils2.error(StringDecoder.d(84491), StringDecoder.d(84496), t);
            return 0;
        }
    }

    /**
     * Gives null both for a null loader and for any Throwable raised by the lookup.
     */
    public WebResourceResponseModel findResource(ILoader loader, String webCacheKey, String url) {
        try {
            if (loader != null) {
                return GeckoHubImp.inst(AppContext.getContext())
                        .findResAndMsg(loader, webCacheKey, url);
            }
        } catch (Throwable t) {
            LogUtils2.error(StringDecoder.d(84491), StringDecoder.d(84497), t);
        }

        return null;
    }

    public void releaseResLoader(ILoader loader) {
        try {
            if (loader != null) {
                GeckoHubImp.inst(AppContext.getContext()).releaseGeckoResLoader(loader);
            }
        } catch (Throwable t) {
            LogUtils2.error(StringDecoder.d(84491), StringDecoder.d(84498), t);
        }

    }

    /**
     * Same as preload2 with no callback and force off, so expired ads are dropped.
     */
    public void preload3(final Map<String, AdModel> adModelMap) {
        preload2(adModelMap, null,false);
    }

    public interface PreloadCallback {
        void onComplete();
    }
    public void preload2(final Map<String, AdModel> adModelMap, PreloadCallback callback, boolean force) {
        try {
            // With no preload URL nothing happens: no load is reported and no callback fires.
            String preloadUrl = AdSessionInfo.getPreloadUrl(AppContext.getContext());
            if (TextUtils.isEmpty(preloadUrl)) {
                return;
            }
            PreloadCallback f_callback = callback;
            for (AdModel adModel : adModelMap.values()) {
                if (adModel != null) {
                    // Expired ads are removed from the caller's map unless force is set; every
                    // other non-null ad gets a load report, and null entries stay in the map
                    // unreported.
                    if (!force && adModel.isExpired()) {
                        adModelMap.remove(adModel.getKey());
                    } else {
                        ReportManager.reportAdLoad(adModel);
                    }
                }

            }

            if (adModelMap.isEmpty()) {
                return;
            }

            GeckoHubImp.setRandomHost(pickRandomHost());

            // The map's keys are passed to preload, so dropping expired ads above also narrows
            // what is requested.
            GeckoHubImp.inst(AppContext.getContext())
                    .preload(preloadUrl, new IStatisticMonitor() {
                        @Override
                        public void upload(String event, JSONObject jsonObject) {

                            // Events of this type carry an ad key; the report goes only to the ad
                            // with that key in the map, and unknown keys are dropped.
                            if (StringDecoder.d(13597).equals(event)) {
                                String key = jsonObject.optString(StringDecoder.d(6282));
                                AdModel am = adModelMap.get(key);
                                if (am != null) {
                                    EventReporter.ReportHelper.reportLoaderJson(event, jsonObject, am);
                                }
                                return;
                            }
                            // The completion event runs the callback first and then forwards its
                            // JSON to every ad; since that JSON is non-null, sendEventToAll sends
                            // it as is.
                            if (StringDecoder.d(13942).equals(event)) {
                                if (f_callback != null) {
                                    f_callback.onComplete();
                                }
                                sendEvent(adModelMap, jsonObject, "");
                            }
                        }
                    }, adModelMap.keySet(), new PreloadNetwork());
        } catch (Throwable e) {
            // A failure from pickRandomHost or the preload call sends a failure report with the
            // exception text to every ad still in the map.
            sendEventToAll(adModelMap, null, e.toString());
            LogUtils2.error(StringDecoder.d(84491), StringDecoder.d(84498), e);
        }
    }

}
