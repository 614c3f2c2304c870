/*
 * Performs one splash show for a SplashShowTask. It first attaches an optional data-fetch listener
 * and decides whether a custom skip view is used. It then sends the adapter down the mixed-native,
 * mixed-banner or plain show path, each driven by one SplashAdCallback wrapping the task's
 * callback. After dispatch it reports the show with the time elapsed since the task started. Last,
 * it attaches the skip-view click handler, or only logs when skip info was given but not allowed.
 */
package com.brilano.sdk.splashad.show;

import android.os.SystemClock;
import android.util.Log;

import com.StringDecoder;
import com.brilano.sdk.core.api.IExHandler;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.splashad.api.ATSplashSkipAdListener;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;

/**
 * show runnable
 */

    final class ShowRunnable implements Runnable {

        /**
         * All three fields are set once in the constructor and are read only by run.
         */
        final CustomSplashAdapter adapter;
        final SplashShowTask showTask;
        final AdRequestPayload request;

        public ShowRunnable(SplashShowTask showTask, CustomSplashAdapter adapter, AdRequestPayload request) {
            this.showTask = showTask;
            this.adapter = adapter;
            this.request = request;
        }

        @Override
        public void run() {
            // Extension handlers are optional; when none are registered, the adapter gets no
            // download listener.
            IExHandler handler = SdkCore.getInstance().getExtensionHandlers();
            if (handler != null) {
                this.adapter.setAdDownloadListener(
                    handler.createDataFetchListener(adapter, null, showTask.dataListener));
            }

            // A null skipInfo counts as not allowed, so every later skipInfo access in this method
            // is guarded by this flag or a null check.
            boolean canUseCustomSkipView = showTask.skipInfo != null ? showTask.skipInfo.canUseCustomSkipView() : false;
            boolean isSupportCustomSkipView = adapter.isSupportCustomSkipView();

            // The container and skip info go to the adapter only when the caller allows custom
            // skip and the adapter supports it, and they are handed over before the show dispatch
            // below.
            if (canUseCustomSkipView && isSupportCustomSkipView) {
                showTask.skipInfo.setContainer(showTask.group);
                adapter.setSplashSkipInfo(showTask.skipInfo);
            }

            // The same callback instance is passed to the show path and to the skip-view click
            // listener, so both report through one wrapper.
            SplashAdCallback internalListener = new SplashAdCallback(adapter, showTask.callback);

            // The mixed-native check wins over mixed-banner. Only when neither flag is set does
            // the adapter show itself through a plain listener adapter.
            if (adapter.isMixNative()) {
                SplashAdHolder.showNativeSplashStatic(showTask.holder, adapter, showTask.activity, showTask.group, internalListener, canUseCustomSkipView, showTask.instance, request, showTask.render);
            } else if (adapter.isMixBanner()) {
                SplashAdHolder.showInternalSplashStatic(showTask.holder, adapter, showTask.activity, showTask.group, internalListener, canUseCustomSkipView, request);
            } else {
                adapter.internalShow(showTask.activity, showTask.group, new SplashShowListenerAdapter(internalListener));
            }

            // The report uses the ids from the adapter's own tracking info, not from the request
            // this runnable was built with.
            AdRequestPayload adRequestPayload = adapter.getTrackingInfo();

            String requestId = adRequestPayload.getRequestId();
            String showId = adRequestPayload.getShowId();
            String adSourceId = adRequestPayload.getAdSourceId();
            int networkFirmId = adRequestPayload.getNetworkFirmId();

            // This is in milliseconds from the task's start to the end of dispatch. For example, a
            // start at 10000 and now at 10350 gives 350.
            long startTime = SystemClock.elapsedRealtime() - showTask.startTime;

            AdReporter.reportPlacementRequest(StringDecoder.decode(704), adRequestPayload, requestId, showId, adSourceId,
                    
                networkFirmId,
                    4, startTime);

            // The skip listener is told whether the adapter supports a custom skip view whenever
            // custom skip is allowed. The click handler is attached only when support is true.
            if (canUseCustomSkipView) {
                ATSplashSkipAdListener at;
                if ((at = showTask.skipInfo.getATSplashSkipAdListener()) != null) {
                    at.isSupportCustomSkipView(isSupportCustomSkipView);
                }

                if (isSupportCustomSkipView) {
                    showTask.skipInfo.getSkipView().setOnClickListener(new SkipViewClickListener(this, internalListener));
                }

            } else {
                // Skip info that was supplied but is not allowed is only logged; nothing else
                // changes.
                if (showTask.skipInfo != null) {
                    Log.e(StringDecoder.decode(16478),StringDecoder.decode(65639));
                }
            }
        }
    }
