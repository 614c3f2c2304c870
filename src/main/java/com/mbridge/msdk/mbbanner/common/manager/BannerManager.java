/*
 * Keeps per-unit banner load state in one process-wide instance and drives delayed and immediate
 * loads. Four concurrent maps keyed by unit id hold the cached BannerData, a loading flag, a
 * Handler for delayed work and a status number. scheduleLoad posts a delayed task that calls
 * loadBanner unless a load is running or the status is 2 or 4. loadBanner reports metrics, checks
 * context, listener and the loading flag, then starts a BannerLoader whose finish callback clears
 * the flag. changeLoadStatus moves the status and cancels pending tasks, and clearAll empties
 * every map.
 */
package com.mbridge.msdk.mbbanner.common.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.mbbanner.common.data.BannerData;
import com.mbridge.msdk.mbbanner.common.data.BannerParams;
import com.mbridge.msdk.mbbanner.common.listener.BannerListener;
import com.mbridge.msdk.mbbanner.common.listener.AdListener;
import com.mbridge.msdk.mbbanner.common.report.ReportHelper;
import com.mbridge.msdk.mbbanner.common.util.BannerUtilsHelper;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.setting.l;
import com.mbridge.msdk.setting.SettingManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import evbelor.vfito.ErrorLogger2;
import support.strings.StringBuilderFactory;

public class BannerManager {
    private static final String TAG;

    private static volatile BannerManager instance;
    /**
     * Captured once when the instance is created; if it was null then, every loadBanner call fails
     * with 880025 for the life of the instance.
     */
    private Context context;
    private BannerUtilsHelper bannerUtils;
    private Map<String, BannerData> dataMap;
    /**
     * True from the moment loadBanner starts a loader until its onFinish runs; the delayed task
     * and loadBanner both refuse to start while it is true.
     */
    private Map<String, Boolean> loadingMap;
    private Map<String, Handler> handlerMap;
    /**
     * Status per unit, read as 0 when absent; changeLoadStatus sets 0, 1, 2 or 4, and the delayed
     * task fails on 2 or 4.
     */
    private Map<String, Integer> statusMap;


    static {
        TAG = "a";
    }

    private BannerManager() {
        context = SdkController.getInstance().getContext();
        bannerUtils = new BannerUtilsHelper();
        dataMap = new ConcurrentHashMap<>();
        loadingMap = new ConcurrentHashMap<>();
        handlerMap = new ConcurrentHashMap<>();
        statusMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns the cached BannerData for the unit, or creates and caches one on first use, reading
     * the unit's config from SettingManager and falling back to l.k(unitId) when there is none.
     */
    private BannerData getBannerData(String unitId) {
        BannerData data;
        if (dataMap.containsKey(unitId)) {
            data = dataMap.get(unitId);
        } else {
            String appId = SdkController.getInstance().getAppId();
            l config = SettingManager.getInstance().getUnitConfig(appId, unitId);
            if (config == null) {
                config = l.k(unitId);
            }
            // The unit's ad-count setting (key 7287, the key the banner request sends its count under) caps that count.
            int caid = config.y();
            data = new BannerData(unitId, "", 0, caid);
            dataMap.put(unitId, data);
        }
        return data;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors return the raw maps, so callers such as the delayed task must cast
     * the values they read.
     */
    public static Map getLoadingMap(BannerManager that) {
        return that.loadingMap;
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    public static Map getStatusMap(BannerManager that) {
        return that.statusMap;
    }

    public static BannerUtilsHelper getBannerUtils(BannerManager that) {
        return that.bannerUtils;
    }

    /**
     * Transitions by type: 1 cancels pending tasks and sets 1; 2 does the same only from 1; 3 from
     * 2 or 4 sets 1 and schedules a new load; 4 leaves 0 as 0 and otherwise cancels and sets 4;
     * other types do nothing. For example, 1 then 2 then 3 ends at 1 with a load pending, while 3
     * straight from 1 changes nothing.
     */
    public void changeLoadStatus(int type, String placementId, String unitId, BannerParams params, BannerListener listener) {
        int currStatus;

        if (statusMap.containsKey(unitId)) {
            Integer currVal = statusMap.get(unitId);
            currStatus = (currVal == null) ? 0 : currVal;
        } else {
            currStatus = 0;
        }

        switch (type) {
            case 1:
                if (handlerMap.containsKey(unitId)) {
                    Handler h = handlerMap.get(unitId);
                    if (h != null) {
                        h.removeCallbacksAndMessages(null);
                    }
                }
                statusMap.put(unitId, type);
                break;

            case 2:
                if (currStatus == 1) {
                    if (handlerMap.containsKey(unitId)) {
                        Handler h = handlerMap.get(unitId);
                        if (h != null) {
                            h.removeCallbacksAndMessages(null);
                        }
                    }
                    statusMap.put(unitId, type);
                }
                break;

            case 3:
                if (currStatus == 2 || currStatus == 4) {
                    statusMap.put(unitId, 1);
                    scheduleLoad(placementId, unitId, params, listener);
                }
                break;

            case 4:
                if (currStatus == 0) {
                    statusMap.put(unitId, 0);
                } else {
                    if (handlerMap.containsKey(unitId)) {
                        Handler h = handlerMap.get(unitId);
                        if (h != null) {
                            h.removeCallbacksAndMessages(null);
                        }
                    }
                    statusMap.put(unitId, type);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing but log when params is null or its delay is zero or less. A missing request id
     * is filled in here, so the later loadBanner reports under that same id.
     */
    public void scheduleLoad(String placementId, String unitId, BannerParams params, BannerListener listener) {
        MBridgeIds ids = new MBridgeIds(placementId, unitId);
        if (params == null || params.getDelayInterval() <= 0) {
            ErrorLogger2.log(SigL360.d(77178), unitId, TAG);
            return;
        }
        if (TextUtils.isEmpty(params.getRequestId())) {
            params.setRequestId(ReportHelper.extractSessionId(""));
        }
        Handler h;
        if (handlerMap.containsKey(unitId)) {
            h = handlerMap.get(unitId);
        } else {
            // new Handler() binds to the calling thread's Looper, so the first schedule for a unit
            // must come from a thread that has one, and the task later runs on that thread.
            h = new Handler();
            handlerMap.put(unitId, h);
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (getLoadingMap(BannerManager.this) != null && getLoadingMap(BannerManager.this).containsKey(unitId)) {
                    Boolean isLoading = (Boolean) getLoadingMap(BannerManager.this).get(unitId);
                    if (isLoading != null && isLoading) {
                        // 加载中，退出
                        return;
                    }
                }

                // Status is rechecked when the task runs, so a status of 2 or 4 set during the
                // delay turns the load into an 880026 failure instead of a request.
                if (getStatusMap(BannerManager.this).containsKey(unitId)) {
                    Integer status = (Integer) getStatusMap(BannerManager.this).get(unitId);
                    int v = (status != null) ? status : 0;
                    if (v == 2 || v == 4) {
                        String msg = StringBuilderFactory.concat(SigL360.d(77176), v, SigL360.d(77177)).append(unitId).toString();
                        LogUtil2.debug(BannerManager.getTag(), msg);
                        if (getBannerUtils(BannerManager.this) != null) {
                            AdError2 err = new AdError2(880026);
                            err.setIds(ids);
                            getBannerUtils(BannerManager.this).onLoadFailed(listener, err);
                        }
                        return;
                    }
                }
                loadBanner(placementId, unitId, params, listener);
            }
        };
        if (h != null) {
            // Pending tasks are dropped before posting, so only the latest schedule for a unit
            // survives; two calls within one delay lead to a single load.
            h.removeCallbacksAndMessages(null);
            h.postDelayed(r, params.getDelayInterval());
        }
    }


    /**
     * After this, the next scheduleLoad for the unit creates a new Handler on whatever thread
     * calls it.
     */
    public void removeHandler(String unitId) {
        if (handlerMap.containsKey(unitId)) {
            Handler h = handlerMap.get(unitId);
            if (h != null) {
                h.removeCallbacksAndMessages(null);
            }
            handlerMap.remove(unitId);
        }
    }

    /**
     * params must not be null. Metrics go out under SigL360.d(31162) before any check, so failed
     * attempts are reported too; the second report under SigL360.d(31163) is sent only after a
     * loader has been started.
     */
    public void loadBanner(String placementId, String unitId, BannerParams params, BannerListener listener) {
        MBridgeIds ids = new MBridgeIds(placementId, unitId);
        String reqId = params.getRequestId();
        ReportMetrics metrics = ReportHelper.obtainMetrics(unitId, reqId);
        String bType = TextUtils.isEmpty(params.getToken()) ?
                SigL360.d(1183) : SigL360.d(21);
        metrics.setTokenFlag(bType);
        metrics.setToken(params.getToken());
        String refreshFlag = params.isRefresh() ? SigL360.d(21) : SigL360.d(1843);
        metrics.setRefreshFlag(refreshFlag);
        // Refresh loads are tagged with type 1, all others with 2.
        int refreshType = params.isRefresh() ? 1 : 2;
        metrics.setRefreshType(refreshType);
        metrics.setDelayInterval(params.getDelayInterval());
        ReportHelper.reportMetrics(SigL360.d(31162), metrics, null);
        if (this.context == null) {
            AdError2 noContextError = new AdError2(880025);
            noContextError.setIds(ids);
            noContextError.setRequestId(reqId);
            this.bannerUtils.onLoadFailed(listener, noContextError);
        } else if (listener == null) {
            // The null listener is still handed to onLoadFailed with error 880001.
            AdError2 noListenerError = new AdError2(880001);
            noListenerError.setIds(ids);
            noListenerError.setRequestId(reqId);
            this.bannerUtils.onLoadFailed(listener, noListenerError);
        } else {
            if (this.loadingMap != null && this.loadingMap.containsKey(unitId)) {
                Boolean isLoading = this.loadingMap.get(unitId);
                if (isLoading != null && isLoading) {
                    AdError2 loadingError = new AdError2(880016, SigL360.d(50852));
                    loadingError.setIds(ids);
                    loadingError.setRequestId(reqId);
                    this.bannerUtils.onLoadFailed(listener, loadingError);
                    return;
                }
            }

            // The flag is set before the loader starts so that a second call during the load fails
            // with 880016.
            this.loadingMap.put(unitId, true);
            BannerData data = this.getBannerData(unitId);
            data.setRequestId(reqId);
            BannerLoader loader = new BannerLoader(this.context, data, listener, this.bannerUtils);
            loader.loadAd(placementId, unitId, params, new AdListener() {
                @Override
                public void onFinish(String loadedUnitId) {
                    // Locked on the singleton; the token is cleared so the next load with these
                    // params goes without it, and the flag is reset for the unit id the loader
                    // reports, not the one captured here.
                    synchronized(BannerManager.getInstance()) {
                        params.setToken("");
                        BannerManager.this.getLoadingMap(BannerManager.this).put(loadedUnitId, false);
                    }
                }
            });
            ReportHelper.reportMetrics(SigL360.d(31163), metrics, null);
        }
    }

    /**
     * Cancels every pending delayed task before dropping the handlers, so none of them fires after
     * the reset; units then start again at status 0 with fresh BannerData.
     */
    public void clearAll() {
        if (this.dataMap != null) {
            this.dataMap.clear();
        }

        if (this.loadingMap != null) {
            this.loadingMap.clear();
        }

        if (this.handlerMap != null) {
            for (Map.Entry<String, Handler> entry : this.handlerMap.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().removeCallbacksAndMessages(null);
                }
            }

            this.handlerMap.clear();
        }

        if (this.statusMap != null) {
            this.statusMap.clear();
        }
    }

}
