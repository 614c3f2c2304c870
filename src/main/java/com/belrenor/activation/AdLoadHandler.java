/*
 * Validates one ad request, builds the loader class that matches request.type, and starts it, with
 * results coming back through a LoadCallback built from this handler, the loader and the request.
 * Missing slot, item or requestInfo, or an empty placement-id extra, sets an error on the request
 * and stops early. Once the loader's own checkRequest passes, the ad is either handed to
 * ResultDispatcher on the task executor when the custom events carry the flag value 1, or fetched
 * through NetworkLoader with a FetchListenerAdapter. tryLoad returns false on every path, so
 * outcomes arrive through the callback or the error set on the request.
 */
package com.belrenor.activation;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.network.NetworkLoader;
import com.belrenor.request2.BaseAdRequest;
import com.belrenor.request2.FeedAdRequest;
import com.belrenor.request2.FetchListenerAdapter;
import com.belrenor.request2.InterstitialAdRequest;
import com.belrenor.request2.NativeAdController;
import com.belrenor.request2.ResultDispatcher;
import com.belrenor.request2.RewardedAdRequest;
import com.belrenor.request2.SplashAdRequest;
import com.belrenor.sdk.api.SDMAdRequest;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

public final class AdLoadHandler extends AdLoader2 {

    @Override
    public final boolean tryLoad(final AdConfig2 request) {
        final SDMAdRequest adRequest = request.adRequest;
        final int type = request.type;
        final AdRequestInfo requestInfo = request.requestInfo;
        String sb = "";
        // The chained ternary reports only the first absent field, checked in the order slot,
        // item, requestInfo; when all three are present it yields the empty string and the check
        // below passes.
        final String missing = request.slot == null
                ? SigL360.d(102703)
                : request.item == null
                ? SigL360.d(102704)
                : requestInfo == null
                ? SigL360.d(102705)
                : sb;
        final String code = SigL360.d(16930);
        if (!TextUtils.isEmpty(missing)) {
            request.setError(LocaleResolver.resolveCode(code, SigL360.d(102706) + missing));
            return false;
        }
        // slot and requestInfo are non-null here because the check above returns otherwise; the
        // slot's policy is copied onto the request info that the loader receives.
        requestInfo.extraInfo = request.slot.policy;
        Map<String, Object> extraMap = adRequest.getExtraMap();
        // Both extras fall back to defaults when the key is absent: an empty string for the
        // placement ids, which then fails the check below, and false for serverEnv.
        String placementIds = (String) ResourceUtils.getExtra(extraMap, SigL360.d(71477), "");
        boolean serverEnv = (Boolean) ResourceUtils.getExtra(extraMap, SigL360.d(16448), Boolean.FALSE);

        if (TextUtils.isEmpty(placementIds)) {
            request.setError(LocaleResolver.resolveCode(code, SigL360.d(102723)));
            return false;
        }
        BaseAdRequest loader = null;
        // Each type from 0 to 4 maps to one loader class built with the same four arguments; any
        // other type leaves loader null and ends in the error branch at the bottom.
        switch (type) {
            case 0:
                loader = new FeedAdRequest(request.context, requestInfo, placementIds, serverEnv);
                break;
            case 1:
                loader = new InterstitialAdRequest(request.context, requestInfo, placementIds, serverEnv);
                break;
            case 2:
                loader = new RewardedAdRequest(request.context, requestInfo, placementIds, serverEnv);
                break;
            case 3:
                loader = new SplashAdRequest(request.context, requestInfo, placementIds, serverEnv);
                break;
            case 4:
                loader = new NativeAdController(request.context, requestInfo, placementIds, serverEnv);
                break;
            default:
                break;
        }

        if (loader != null) {
            Map<String, Object> customEventMap = adRequest.getCustomEventMap();

            // A null custom event map is replaced by an empty one, so loader.customEvents is never null.
            if (customEventMap == null) {
                customEventMap = new HashMap<>();
            }
            loader.customEvents = customEventMap;
            final LoadCallback callback = new LoadCallback(this, loader, request);
            try {
                // A non-null pair from checkRequest describes why the loader rejected the request;
                // it goes straight to onFailure, which turns it into the error text and calls
                // fail.
                final KeyValuePair2 pair = loader.checkRequest();
                if (pair != null) {
                    callback.onFailure(pair);
                } else {
                    if (loader.customEvents != null && !loader.customEvents.isEmpty()) {
                        // The flag is read as an Integer with default 0, so only an explicit value
                        // of 1 takes the dispatcher path; an absent key falls through to the
                        // network fetch.
                        boolean localImage = ((Integer) ResourceUtils.getExtra(loader.customEvents, SigL360.d(32217), Integer.valueOf(0))).intValue() == 1;
                        if (localImage) {
                            final ResultDispatcher runnable2 = new ResultDispatcher(loader, callback);
                            TaskExecutor.getInstance().post(runnable2);
                            return false;
                        }
                    }

                    FetchListenerAdapter adapter = new FetchListenerAdapter(loader, callback);
                    NetworkLoader networkLoader = NetworkLoader.of(loader.context);
                    AdRequestInfo config = loader.requestInfo;
                    // The fetch is keyed by the loader's own platform and request info, and its
                    // results reach the same callback through the adapter.
                    networkLoader.load(config.platform, loader.ad, config, adapter);
                }
            } catch (Exception e) {
                // Any exception thrown while checking or starting the loader becomes an error
                // whose text embeds e.getMessage(), and the request is failed through the handler
                // held by the callback.
                e.printStackTrace();

                String msg = e.getMessage();
                callback.request.setError(LocaleResolver.resolveCode(code, SigL360.d(102724) + msg + SigL360.d(24340)));
                callback.handler.fail(callback.request);
            }
        } else {
            // Reached only when type is outside 0 to 4; the error text appends
            // requestInfo.platformType.
            request.setError(LocaleResolver.resolveCode(code, SigL360.d(102712) + requestInfo.platformType));
        }

        return false;
    }
}
