/*
 * Picks a cached ad campaign for a unit and prepares its video, end-card and HTML resources so a
 * native advanced view can show it. The public selector reads cache-time settings, prunes old rows
 * through the shared lazily created campaign DAO, and takes the first stored campaign. It then
 * decides expiry and runs the resource check, which may start an asynchronous WebView load.
 * Readiness is shared through per-view flags and through H5ReadyStates, keyed by placement id,
 * unit id and request id. Listener callbacks set these later, so a second call can succeed where
 * the first one returned false.
 */
package com.mbridge.msdk.advanced.manager;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.SigL360;
import com.mbridge.msdk.advanced.view.MBNativeAdvancedView;
import com.mbridge.msdk.advanced.view.MBNativeAdvancedWebview;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.download.download.H5DownLoadManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.setting.ExtendedSetting;
import com.mbridge.msdk.setting.SettingManager;
import com.safedk.android.internal.partials.MintegralNetworkBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import evbelor.vfito.LogBuilder2;
import evbelor.vfito.SettingParser;
import evbelor.vfito.StringConcat2;

public class d {

    private static String a = "ResManager";

    private static int b_3 = 1;

    /**
     * Shared DAO for every storage helper here; each helper rebuilds it from the SDK context if it
     * has been set to null.
     */
    public static CampaignDao c_3 = CampaignDao.getInstance(CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));

    /**
     * Returns the ready campaign, or null when nothing is stored, the campaign has neither zip nor
     * HTML, it is expired and may not be used, or its resources are not ready yet.
     */
    public static CampaignEx a(MBNativeAdvancedView advancedView, String placementId, String unitId, String creativeId, int adType, boolean isSpareOffer, boolean h5Preload) {
        CampaignEx result = null;
        // Settings fall back to the defaults, so the two times below are always read from some
        // settings object.
        ExtendedSetting settings = SettingParser.getSetting(SettingManager.getInstance());
        if (settings == null) {
            settings = SettingManager.getInstance().getDefaultSetting();
        }
        long cacheTime = settings.getCacheTime() * 1000L;
        long startRemainTime = settings.getStartRemainTime() * 1000L;
        // Prunes with startRemainTime, not cacheTime, before reading, so rows older than that
        // window are never candidates.
        a(startRemainTime, unitId);
        // The lookup is by unit id alone; only the first stored campaign is considered.
        List<CampaignEx> campaigns = a(unitId, creativeId);
        if (campaigns == null || campaigns.size() <= 0) {
            return null;
        }
        CampaignEx campaign = campaigns.get(0);
        if (TextUtils.isEmpty(campaign.getAdZip()) && TextUtils.isEmpty(campaign.getAdHtml())) {
            return null;
        }
        long currentTime = System.currentTimeMillis();
        String logText = SigL360.d(70682);
        // plct is the campaign's own cache time in seconds; while it lasts the campaign is still usable
        boolean withinPlct = campaign.getPlct() > 0L && campaign.getTimestamp() + campaign.getPlct() * 1000L >= currentTime;
        // A positive plct overrides the global cache time. Example: plct 60 and stored 90 s ago
        // makes it expired even if cacheTime is 300 s; plct 0 and stored 600 s ago with cacheTime
        // 300 s is expired too.
        boolean expired = !withinPlct && (campaign.getPlct() > 0L || campaign.getTimestamp() < currentTime - cacheTime);
        // For a normal request an expired campaign is never returned; the view is hidden only when
        // the campaign does not qualify as a spare offer.
        if (!isSpareOffer) {
            if (expired) {
                LogUtil2.d(a, SigL360.d(70683));
                if (!campaign.isSpareOffer(cacheTime, startRemainTime) && advancedView != null) {
                    advancedView.setVisibility(View.GONE);
                }
                return null;
            }
        } else if (expired) {
            // The resource check runs first and can start a WebView load even when isSpareOffer
            // then fails.
            if (a(advancedView, campaign, placementId, unitId, adType, h5Preload) && campaign.isSpareOffer(cacheTime, startRemainTime)) {
                return a(campaign);
            }
            if (!campaign.isSpareOffer(cacheTime, startRemainTime) && advancedView != null) {
                advancedView.setVisibility(View.GONE);
            }
            return null;
        }
        if (a(advancedView, campaign, placementId, unitId, adType, h5Preload)) {
            LogUtil2.e(a, logText + campaign.getAppName());
            result = a(campaign);
        }
        return result;
    }

    /**
     * Marks the campaign as template or MRAID before it is returned. Example: empty zip and HTML
     * without the marker string gives MRAID; any zip gives template.
     */
    private static CampaignEx a(CampaignEx campaign) {

        if (TextUtils.isEmpty(campaign.getAdZip()) && (TextUtils.isEmpty(campaign.getAdHtml()) || !campaign.getAdHtml().contains(SigL360.d(16816)))) {
            campaign.setHasMBTplMark(false);
            campaign.setIsMraid(true);
        } else {
            campaign.setHasMBTplMark(true);
            campaign.setIsMraid(false);
        }

        return campaign;
    }

    /**
     * Turns a local HTML path into a loadable URL by adding a prefix to its absolute path; a
     * missing file or any exception yields "", which callers treat as not available.
     */
    private static String a(String str) {
        String concat = SigL360.d(16887);
        try {
            File file = new File(str);
            if (file.exists()) {
                return concat + file.getAbsolutePath();
            }
            return "";
        } catch (Exception ex) {
            ex.getMessage();
            return "";
        }
    }

    private static List<CampaignEx> a(String unitId, String creativeId) {
        if (c_3 == null) {
            c_3 = CampaignDao.getInstance(CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
        }
        return c_3.getCampaigns(unitId);
    }

    /**
     * Deletes this unit's rows older than the given time, which the selector passes as
     * startRemainTime in milliseconds.
     */
    public static void a(long cacheTime, String unitId) {
        if (c_3 == null) {
            c_3 = CampaignDao.getInstance(CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
        }
        c_3.deleteOlderThan(unitId, cacheTime);
    }

    /**
     * Loads url into the view's WebView and wires callbacks that set H5 readiness and report load
     * timing; it does nothing when the view or its WebView is null.
     */
    private static void a(final MBNativeAdvancedView advancedView, final String url, final CampaignEx campaign, final String placementId, final String unitId, int adType) {
        final long startTime;
        if (advancedView != null && advancedView.getAdvancedNativeWebview() != null) {
            com.mbridge.msdk.advanced.report.ReportUtils.reportLoadStart(unitId, campaign);
            // The signal bridge gets a one-element campaign list and adType as the request count
            // before it is attached to the view.
            com.mbridge.msdk.advanced.signal.SignalCommunicationImpl signalImpl = new com.mbridge.msdk.advanced.signal.SignalCommunicationImpl(advancedView.getContext(), placementId, unitId);
            ArrayList<CampaignEx> arrayList = new ArrayList<>();
            arrayList.add(campaign);
            signalImpl.setCampaignList(arrayList);
            signalImpl.setRequestAdNum(adType);
            advancedView.setAdvancedNativeSignalCommunicationImpl(signalImpl);

            final MBNativeAdvancedWebview advancedNativeWebview = advancedView.getAdvancedNativeWebview();
            // Captured before the listener is set, so every timing report measures from here.
            startTime = System.currentTimeMillis();
            advancedNativeWebview.setWebViewListener(new com.mbridge.msdk.mbsignalcommon.listener.DefaultWebViewListener() {
                @Override
                public void onReadyState(WebView webView, int state) {
                    super.onReadyState(webView, state);
                    String tag = SigL360.d(23288);
                    // Only ready state 1 counts as success; it is stored under the shared key so
                    // later checks for the same request skip reloading.
                    if (state == 1) {
                        com.mbridge.msdk.advanced.common.H5ReadyStates.put(placementId + unitId + campaign.getRequestId(), true);
                        advancedView.setH5Ready(true);
                        LogUtil2.d(tag, SigL360.d(70679));
                        com.mbridge.msdk.advanced.report.ReportUtils.reportMraidTiming(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), campaign, unitId, "", startTime, 1);
                    } else {
                        advancedView.setH5Ready(false);
                        LogUtil2.d(tag, SigL360.d(70680));
                        com.mbridge.msdk.advanced.report.ReportUtils.reportMraidTiming(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), campaign, unitId, SigL360.d(44384), startTime, 3);
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String str) {
                    super.onPageFinished(webView, str);
                    // Pages without the template mark have no ready-state signal, so a finished
                    // page is treated as ready; template pages wait for onReadyState.
                    if (!campaign.isHasMBTplMark()) {
                        com.mbridge.msdk.advanced.common.H5ReadyStates.put(placementId + unitId + campaign.getRequestId(), true);
                        advancedView.setH5Ready(true);
                        LogUtil2.d(SigL360.d(23288), SigL360.d(70681));
                        com.mbridge.msdk.advanced.report.ReportUtils.reportMraidTiming(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), campaign, unitId, "", startTime, 1);
                    }
                    com.mbridge.msdk.advanced.signal.SignalPageHelper.onPageFinished(webView);
                }

                @Override
                public void onReceivedError(WebView webView, int i, String str, String str2) {
                    super.onReceivedError(webView, i, str, str2);
                    // Any load or SSL error clears readiness, and the failure is reported with
                    // type 3.
                    advancedView.setH5Ready(false);
                    LogUtil2.d(SigL360.d(23288), SigL360.d(70680));
                    com.mbridge.msdk.advanced.report.ReportUtils.reportMraidTiming(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), campaign, unitId, StringConcat2.concat(SigL360.d(16957), i, str), startTime, 3);

                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                    advancedView.setH5Ready(false);
                    LogUtil2.d(SigL360.d(23288), SigL360.d(70680));
                    com.mbridge.msdk.advanced.report.ReportUtils.reportMraidTiming(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), campaign, unitId, SigL360.d(70644) + sslError.getUrl(), startTime, 3);
                }
            });
            // The load is posted to the main looper because WebView must be driven on the UI
            // thread, so readiness is only known after a later callback.
            if (!advancedNativeWebview.isDestoryed()) {
                LogUtil2.d(a, SigL360.d(70684) + url);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        MintegralNetworkBridge.webviewLoadUrl(advancedNativeWebview, url);
                    }
                });
                return;
            }
            // A destroyed WebView is not loaded; readiness is cleared and a failure is reported at
            // once.
            advancedView.setH5Ready(false);
            com.mbridge.msdk.advanced.report.ReportUtils.reportMraidTiming(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), campaign, unitId, SigL360.d(70663), startTime, 3);
        }

    }

    /**
     * Stores one campaign for the unit by wrapping it in a single-element list.
     */
    public static void a(CampaignEx campaign, String unitId) {
        List<CampaignEx> cList = new ArrayList<CampaignEx>();
        cList.add(campaign);

        if (c_3 == null) {
            c_3 = CampaignDao.getInstance(CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
        }
        c_3.insert(unitId, cList);
    }

    /**
     * Read-only readiness check: video flag if there is a video URL, then the H5 state for zip or
     * HTML, then the end card. A campaign with neither zip nor HTML is never ready.
     */
    public static boolean a(MBNativeAdvancedView advancedView, CampaignEx campaign, String placementId, String unitId) {
        boolean isCacheSuccess = false;
        if (advancedView == null) {
            LogUtil2.e(a, SigL360.d(70685));
            return false;
        }
        boolean isVideoReady = true;
        if (!TextUtils.isEmpty(campaign.getVideoUrlEncode())) {
            isVideoReady = advancedView.isVideoReady();
            LogUtil2.e(a, SigL360.d(70686) + isVideoReady);
        }
        if (isVideoReady && !TextUtils.isEmpty(campaign.getAdZip())) {
            isVideoReady = com.mbridge.msdk.advanced.common.H5ReadyStates.get(LogBuilder2.join(placementId, unitId).append(campaign.getRequestId()).toString());
            LogUtil2.e(a, SigL360.d(70687) + isVideoReady);
        }
        if (isVideoReady && TextUtils.isEmpty(campaign.getAdZip()) && !TextUtils.isEmpty(campaign.getAdHtml())) {
            isVideoReady = com.mbridge.msdk.advanced.common.H5ReadyStates.get(LogBuilder2.join(placementId, unitId).append(campaign.getRequestId()).toString());
            LogUtil2.e(a, SigL360.d(70688) + isVideoReady);
        }
        if (TextUtils.isEmpty(campaign.getAdZip()) && TextUtils.isEmpty(campaign.getAdHtml())) {
            LogUtil2.e(a, SigL360.d(70689));
        } else {
            isCacheSuccess = isVideoReady;
        }
        if (isCacheSuccess && !TextUtils.isEmpty(campaign.getendcard_url())) {
            isCacheSuccess = advancedView.isEndCardReady();
            LogUtil2.e(a, SigL360.d(70690) + isCacheSuccess);
        }
        return isCacheSuccess;
    }

    /**
     * Starts or confirms resource loading and returns whether the campaign can be shown now;
     * h5Preload makes a load that has just started count as done.
     */
    public static boolean a(MBNativeAdvancedView advancedView, CampaignEx campaign, String placementId, String unitId, int adType, boolean h5Preload) {
        if (campaign == null || advancedView == null) {
            return false;
        } else {
            // Flags are reset first so each call recomputes readiness from the download managers
            // and the shared H5 map.
            advancedView.clearResState();
            boolean isDone = true;
            if (TextUtils.isEmpty(campaign.getVideoUrlEncode())) {
                advancedView.setVideoReady(isDone);
            } else {
                // Video readiness comes from the download manager; when it is not ready the flag
                // stays cleared and the result is false.
                isDone = com.mbridge.msdk.videocommon.download.VideoDownloadManager.getInstance().isReady(298, unitId, campaign.isBidCampaign());
                if (isDone) {
                    advancedView.setVideoReady(true);
                }
            }
            // The end card is marked ready when its resource address exists, but a missing end
            // card does not make the result false here.
            if (!(TextUtils.isEmpty(campaign.getendcard_url()) || advancedView.isEndCardReady() || TextUtils.isEmpty(H5DownLoadManager.getInstance().getH5ResAddress(campaign.getendcard_url())))) {
                advancedView.setEndCardReady(true);
            }
            // A zip with no resolved address fails the check; with an address, a stored ready
            // state avoids starting the WebView again.
            if (!TextUtils.isEmpty(campaign.getAdZip()) && !advancedView.isH5Ready()) {
                String h5ResAddress = H5DownLoadManager.getInstance().getH5ResAddress(campaign.getAdZip());
                if (!TextUtils.isEmpty(h5ResAddress)) {
                    if (com.mbridge.msdk.advanced.common.H5ReadyStates.get(LogBuilder2.join(placementId, unitId).append(campaign.getRequestId()).toString())) {
                        advancedView.setH5Ready(true);
                    } else {
                        a(advancedView, h5ResAddress, campaign, placementId, unitId, adType);
                        if (!h5Preload) {
                            isDone = false;
                        }
                    }
                } else {
                    isDone = false;
                }
            }
            // Only HTML campaigns without a zip reach this branch; a missing local file returns
            // false at once.
            if (TextUtils.isEmpty(campaign.getAdZip()) && !TextUtils.isEmpty(campaign.getAdHtml()) && !advancedView.isH5Ready()) {
                String localFilePath = a(campaign.getAdHtml());
                if (TextUtils.isEmpty(localFilePath)) {
                    return false;
                }
                if (com.mbridge.msdk.advanced.common.H5ReadyStates.get(LogBuilder2.join(placementId, unitId).append(campaign.getRequestId()).toString())) {
                    advancedView.setH5Ready(true);
                    // An MRAID campaign whose H5 is already ready is also marked video-ready, and
                    // true is returned even if the video check above failed.
                    if (campaign.isMraid()) {
                        advancedView.setVideoReady(true);
                    }
                    return true;
                }
                a(advancedView, localFilePath, campaign, placementId, unitId, adType);
                if (!h5Preload) {
                    return false;
                }
            }
            return isDone;
        }
    }

    /**
     * Removes every stored campaign for the unit.
     */
    public static void b(String unitId) {
        if (c_3 == null) {
            c_3 = CampaignDao.getInstance(CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
        }
        c_3.deleteByUnit(unitId);
    }
}
