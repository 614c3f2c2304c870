package com.belrenor.preload;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.imageloader.UrlFetchTask;
import com.belrenor.scheduler.TimeoutScheduler;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.webbridge4.LoadResultListener;

import java.util.ArrayList;

/**
 * The staged preload of one ad before it is reported ready (AdLoader2.requestAdResource starts it).
 * Stage 1: the creative files; pendingKeys holds the urls still loading and PreloadDispatcher takes
 * them out (markDone(1) once none is left, markFailed on a failure). Stage 2: the MRAID page, when
 * the ad has one (WebViewLaunchTask). Stage 3: the image's size (ImageSizeTask). Stage 4: the
 * video's size and length (IoUtils). Stage 5: the template page
 * (AdSession2). Then the listener hears success; a failure, or the whole load's timeout
 * (FailReportTask), reaches it once instead.
 */
public final class IlrdSignalProvider {
    /** The whole preload's limit when the unit sets none (the project's own value). */
    public static final long DEFAULT_TIMEOUT_MS = 30000L;

    public final String platform;
    /** Passed to the template step: its failure then still lets the ad count as ready. */
    public final boolean finishOnly;
    public final BaseAdData adData;
    public final AdRequestInfo adRequest;
    /** The ad's own settings, else the request's (as PreloadHelper.isReadyToPreload reads them). */
    public final AdSettings2 adConfig;
    public final ArrayList pendingKeys = new ArrayList();
    public int stage;
    public boolean finished;
    public long startTime;
    public LoadResultListener listener;
    public FailReportTask failTask;

    public IlrdSignalProvider(String platform, boolean finishOnly, BaseAdData adData, AdRequestInfo adRequest) {
        this.platform = platform;
        this.finishOnly = finishOnly;
        this.adData = adData;
        this.adRequest = adRequest;
        this.adConfig = adData.adRequest != null ? adData.adRequest : adRequest.extraInfo;
    }

    /** Starts the load: the timeout, then the downloads of the urls not yet cached. */
    public void load(LoadResultListener listener) {
        this.listener = listener;
        this.startTime = System.currentTimeMillis();
        long timeout = adConfig != null && adConfig.preloadTimeout > 0 ? adConfig.preloadTimeout : DEFAULT_TIMEOUT_MS;
        failTask = new FailReportTask(this);
        TimeoutScheduler.getInstance().executor.schedule(failTask, timeout);
        ArrayList urls = new ArrayList();
        synchronized (this) {
            if (!TextUtils.isEmpty(adData.primaryUrl) && (adConfig != null ? !PreloadHelper.isWithinPriority(adData, adConfig) : !PreloadHelper.hasCachedFile(1, adData.primaryUrl))) {
                pendingKeys.add(adData.primaryUrl);
            }
            if (!TextUtils.isEmpty(adData.fallbackUrl) && !PreloadHelper.isCachedLocally(adData)) {
                pendingKeys.add(adData.fallbackUrl);
            }
            urls.addAll(pendingKeys);
        }
        if (urls.isEmpty()) {
            markDone(1);
            return;
        }
        PreloadDispatcher.getInstance().addTask(this);
        for (Object url : urls) {
            if (adData.matchesPrimaryUrl((String) url) && adConfig != null) {
                // The video is fetched ahead to the unit's level by the url's shared session.
                new PreloadTask2(adData, adConfig, adRequest).progressState.start();
            } else {
                // The primary url without unit settings goes on the high-priority pool.
                StreamCacheTask2 download = new StreamCacheTask2(adData.matchesPrimaryUrl((String) url), adData, (String) url);
                download.enqueue(new UrlFetchTask(download));
            }
        }
    }

    /** The creative files are in: the next stages run from here. */
    public void markDone(int state) {
        setStage(state);
    }

    public void markFailed(KeyValuePair2 reason) {
        reportFailure(reason);
    }

    /**
     * Moves to a later stage and starts its work; a stage already passed (a late or repeated
     * report) is ignored.
     */
    public void setStage(int next) {
        synchronized (this) {
            if (finished || next <= stage) {
                return;
            }
            stage = next;
        }
        switch (next) {
            case 1:
                if (!TextUtils.isEmpty(adData.htmlUrl)) {
                    // The view is made on the main thread; the key's type 2 is the project's own
                    // (the template's view is kept under type 3).
                    TaskExecutor.getInstance().post(new WebViewLaunchTask(this, PreloadHelper.buildCacheKey(2, null, adData), adData.htmlUrl));
                } else {
                    setStage(2);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(adData.fallbackUrl)) {
                    TaskExecutor.getInstance().execute(new ImageSizeTask(this));
                } else {
                    setStage(3);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(adData.primaryUrl)) {
                    TaskExecutor.getInstance().execute(new IoUtils(this));
                } else {
                    setStage(4);
                }
                break;
            case 4:
                if (adConfig == null || adConfig.templateMode != 1) {
                    setStage(5);
                    break;
                }
                long timeout = adConfig != null && adConfig.preloadWait > 0 ? adConfig.preloadWait : DEFAULT_TIMEOUT_MS;
                new AdSession2(this, timeout, System.currentTimeMillis(), finishOnly)
                    .loadAd(adConfig != null ? adConfig.landingUrl : "", PreloadHelper.resolveFilePath(adData), System.currentTimeMillis() - startTime);
                break;
            default:
                finish(true, null);
                break;
        }
    }

    public void reportFailure(KeyValuePair2 reason) {
        finish(false, reason);
    }

    private void finish(boolean success, KeyValuePair2 reason) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        PreloadDispatcher.getInstance().listeners.remove(this);
        if (failTask != null) {
            TimeoutScheduler.getInstance().cancel(failTask);
        }
        if (listener == null) {
            return;
        }
        if (success) {
            adData.preloaded = true;
            listener.onLoadSuccess();
        } else {
            listener.onLoadFailed(reason != null ? reason : new KeyValuePair2(StringDecoder.decode(87124), ""));
        }
    }
}
