/*
 * Runs on the given looper and processes the controller's load steps as messages on this one
 * handler, one at a time. These steps are refresh and timeout arming, failure decoding, the
 * timeout's readiness check and success reporting. Failure reports map msg.arg1 and the phase
 * string in msg.obj to an ApiError code. When the timeout check finds the offers not ready, it
 * also walks the offer list and reports offers whose attachments are fully cached. Exceptions
 * escaping any case are caught at the end of handleMessage.
 */
package com.belrenor.webview3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.error.ApiError;
import com.belrenor.error.ErrorCodes;
import com.belrenor.filecache.CacheStore;
import com.belrenor.model2.Campaign2;
import com.belrenor.model2.Campaign3;
import com.belrenor.offer.OfferCache;
import com.belrenor.session.AdReporter;
import com.belrenor.config.Timing;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handler that drives one RewardAdLoader's load by message code. 3 starts a refresh and arms the
 * timeout check, 4 reports a failure, 5 is the timeout check, 6 reports success, and 8 asks the
 * loader to re-check its offers. The errorReported and successReported flags keep each outcome to
 * one report.
 */
public final class MessageHandler2 extends Handler {

    /**
     * The loader whose state this handler reads and updates, through RewardAdLoader's static
     * accessors and its public fields.
     */
    public final RewardAdLoader controller;

    public MessageHandler2(RewardAdLoader controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {

        // s is the key separator used to build AdReporter lookup keys in the timeout path.
        // CampaignError prefixes exception messages in the failure path's catch.
        String s = SigL360.decode(638);
        String CampaignError = SigL360.decode(58824);

        try {
            switch (msg.what) {
                // Codes 1 and 2 produce no report and leave both flags unchanged.
                case 1:
                case 2: {
                    Object event = msg.obj;
                    if (event != null) {
                        event.toString();
                    }
                    return;
                }
                case 3:
                    if (RewardAdLoader.getOfferCache(controller) != null) {
                        RewardAdLoader.getOfferCache(controller).refresh();
                    }
                    // Message 5 is queued after Timing.timeoutMs even when there is no offer
                    // cache. The timeout case then does nothing, because it checks the cache
                    // first.
                    sendEmptyMessageDelayed(5, Timing.timeoutMs);
                    return;
                case 4:
                    // A failure is handled only while an offer cache exists. msg.obj carries a
                    // phase string and msg.arg1 a numeric code.
                    if (RewardAdLoader.getOfferCache(controller) != null) {

                        RewardAdLoader.getPlacementId(controller);
                        RewardAdLoader.getOfferItems(controller);
                        boolean verbose = controller.showEnd;

                        if (RewardAdLoader.getOfferItems(controller) != null && RewardAdLoader.getOfferItems(controller).size() > 0) {
                            Campaign3 requested = (Campaign3) RewardAdLoader.getOfferItems(controller).get(0);
                        }

                        try {
                            ErrorCodes.newError(880002, SigL360.decode(58826));

                            Object obj = msg.obj;
                            // A missing phase cancels the pending timeout (5) and any queued
                            // success (6) before failing, so neither can later override the
                            // failure.
                            if (obj == null) {
                                if (RewardAdLoader.getMainHandler(controller) != null) {
                                    RewardAdLoader.getMainHandler(controller).removeMessages(5);
                                }
                                removeMessages(6);
                                if (!controller.errorReported) {
                                    controller.errorReported = true;
                                    ApiError missing = ErrorCodes.newError(880002, SigL360.decode(58827));
                                    OfferCache cache = RewardAdLoader.getOfferCache(controller);
                                    RewardAdLoader.getOfferItems(controller);
                                    cache.fail(missing);
                                }
                                return;
                            }

                            String phase = (String) obj;
                            int errorCode = msg.arg1;

                            // An empty phase string takes the same route as a missing one, but
                            // with a different message.
                            if (TextUtils.isEmpty(phase)) {
                                if (RewardAdLoader.getMainHandler(controller) != null) {
                                    RewardAdLoader.getMainHandler(controller).removeMessages(5);
                                }
                                removeMessages(6);

                                ApiError empty = ErrorCodes.newError(880002, SigL360.decode(58828));
                                if (!controller.errorReported) {
                                    controller.errorReported = true;
                                    OfferCache cache = RewardAdLoader.getOfferCache(controller);
                                    RewardAdLoader.getOfferItems(controller);
                                    cache.fail(empty);
                                }
                                return;
                            }

                            if (RewardAdLoader.getMainHandler(controller) != null) {
                                RewardAdLoader.getMainHandler(controller).removeMessages(5);
                            }
                            removeMessages(6);

                            ApiError error;
                            // Code mapping: 880021 keeps its own code and message. 880003, 6 and 7
                            // become 880003, and any other value, for example 42, becomes 880002.
                            // Both of these use the decoded prefix followed by the phase text.
                            if (errorCode == 880021) {
                                error = ErrorCodes.newError(880021, SigL360.decode(58829));
                            } else {
                                String prefix = SigL360.decode(58830);
                                error = (errorCode != 880003 && errorCode != 6 && errorCode != 7)
                                        ? ErrorCodes.newError(880002, prefix.concat(phase))
                                        : ErrorCodes.newError(880003, prefix.concat(phase));
                            }

                            // Like the null and empty cases, this path calls fail only when no
                            // error was already reported.
                            boolean alreadyReported = controller.errorReported;
                            controller.errorReported = true;
                            OfferCache cache = RewardAdLoader.getOfferCache(controller);
                            RewardAdLoader.getOfferItems(controller);
                            if (!alreadyReported) {
                                cache.fail(error);
                            }
                            return;
                        } catch (Exception e) {
                            // An exception while building the error, such as msg.obj not being a
                            // String at the cast, still fails the cache with 880002 and
                            // CampaignError followed by the exception message.
                            if (RewardAdLoader.getMainHandler(controller) != null) {
                                RewardAdLoader.getMainHandler(controller).removeMessages(5);
                            }
                            removeMessages(6);
                            RewardAdLoader.getPlacementId(controller);
                            RewardAdLoader.getOfferItems(controller);
                            boolean fullscreen = controller.showEnd;
                            ApiError failure = ErrorCodes.newError(880002,
                                    new StringBuilder(CampaignError).append(e.getMessage()).toString());
                            OfferCache cache = RewardAdLoader.getOfferCache(controller);
                            RewardAdLoader.getOfferItems(controller);
                            cache.fail(failure);
                            return;
                        }
                    }
                    return;
                case 5:
                    // Timeout check. Only the first entry of offer items decides readiness,
                    // through whether it has a previewLink and its rankValue.
                    if (RewardAdLoader.getOfferCache(controller) != null) {

                        if (RewardAdLoader.getOfferItems(controller) != null && RewardAdLoader.getOfferItems(controller).size() > 0) {
                            Campaign3 offer = (Campaign3) RewardAdLoader.getOfferItems(controller).get(0);
                            boolean showReportUrl = !TextUtils.isEmpty(offer.previewLink);
                            int rankType = offer.rankValue;

                            // When ready, message 6 is queued and the cache is also completed
                            // here. The later message 6 then finds successReported set and only
                            // logs.
                            if (RewardAdLoader.isOfferListReady(
                                    controller,
                                    RewardAdLoader.getOfferList(controller),
                                    showReportUrl,
                                    rankType)) {
                                String placementId = RewardAdLoader.getPlacementId(controller);
                                RewardAdLoader.getOfferItems(controller);
                                boolean sandboxMode = controller.showEnd;

                                RewardAdLoader.log(controller, placementId);
                                sendEmptyMessage(6);
                                removeMessages(5);
                                if (!controller.successReported) {
                                    controller.successReported = true;
                                    TextUtils.isEmpty(RewardAdLoader.getPlacementId(controller));
                                    OfferCache cache = RewardAdLoader.getOfferCache(controller);
                                    RewardAdLoader.getOfferList(controller);
                                    cache.complete();
                                }
                                return;
                            }
                        }

                        // Reached when offer items are empty or the list is not ready. Queued 5
                        // and 6 are cancelled on the main handler, and the cache fails once with
                        // 880010.
                        RewardAdLoader.getPlacementId(controller);
                        RewardAdLoader.getOfferItems(controller);
                        boolean fullscreen = controller.showEnd;

                        if (RewardAdLoader.getMainHandler(controller) != null) {
                            RewardAdLoader.getMainHandler(controller).removeMessages(5);
                            RewardAdLoader.getMainHandler(controller).removeMessages(6);
                        }
                        if (!controller.errorReported) {
                            ApiError uberError = ErrorCodes.newError(880010, SigL360.decode(58825));
                            controller.errorReported = true;

                            if (RewardAdLoader.getOfferItems(controller) != null && RewardAdLoader.getOfferItems(controller).size() > 0) {
                                Campaign3 offer = (Campaign3) RewardAdLoader.getOfferItems(controller).get(0);
                            }

                            OfferCache cache = RewardAdLoader.getOfferCache(controller);
                            RewardAdLoader.getOfferItems(controller);
                            cache.fail(uberError);

                            // Reports offers whose attachment is cached and nothing else is pending
                            if (RewardAdLoader.getOfferList(controller) != null && RewardAdLoader.getOfferList(controller).size() > 0) {
                                Iterator iterator = RewardAdLoader.getOfferList(controller).iterator();
                                boolean anyAssetPending = false;
                                while (iterator.hasNext()) {
                                    Campaign3 offer = (Campaign3) iterator.next();
                                    try {
                                        // pending becomes true when any of the offer's
                                        // shortDescription, title or previewLink values is
                                        // non-empty and not yet a cached key in CacheStore.
                                        boolean pending;

                                        if (offer != null && !TextUtils.isEmpty(offer.shortDescription)) {
                                            ConcurrentHashMap registry = CacheStore.entries;
                                            pending = !CacheStore.instance.isCachedKey(offer.shortDescription);
                                        } else {
                                            pending = false;
                                        }
                                        if (offer != null && !TextUtils.isEmpty(offer.getTitle())) {
                                            ConcurrentHashMap registry = CacheStore.entries;
                                            if (!CacheStore.instance.isCachedKey(offer.getTitle())) {
                                                pending = true;
                                            }
                                        }
                                        if (offer != null && !TextUtils.isEmpty(offer.previewLink)) {
                                            ConcurrentHashMap registry = CacheStore.entries;
                                            if (!CacheStore.instance.isCachedKey(offer.previewLink)) {
                                                pending = true;
                                            } else if (!anyAssetPending && !pending
                                                    && AdReporter.find(RewardAdLoader.getPlacementId(controller)
                                                    + s + offer.getPrimaryQuery() + s + offer.previewLink) == null) {
                                                anyAssetPending = true;
                                            }
                                        }
                                        if (offer != null) {
                                            Campaign2 attachment = offer.linkedCampaign;
                                            // Only an offer meeting all of these is reported: its
                                            // attachment name is non-empty, lacks the decoded
                                            // string that RequestDispatcher also excludes, and is
                                            // cached, and the offer has no previewLink and nothing
                                            // pending. For example, a cached attachment with an
                                            // empty previewLink but an uncached title is skipped.
                                            if (attachment != null && !TextUtils.isEmpty(attachment.name)
                                                    && !offer.linkedCampaign.name.contains(SigL360.decode(16822))) {
                                                ConcurrentHashMap registry = CacheStore.entries;
                                                if (!CacheStore.instance.isCachedKey(offer.linkedCampaign.name)
                                                        || !TextUtils.isEmpty(offer.previewLink) || pending) {
                                                    continue;
                                                }
                                                AdReporter.report(offer.platform, offer);
                                            }
                                        }
                                    } catch (Exception ignored) {

                                    }
                                }
                            }
                            return;
                        }
                    }
                    return;
                // Success report: clears queued 6 and 5, then completes the cache once. log
                // runs even when the offer cache is null.
                case 6: {
                    String placementId = RewardAdLoader.getPlacementId(controller);
                    RewardAdLoader.getOfferItems(controller);
                    boolean debugMode = controller.showEnd;

                    RewardAdLoader.log(controller, placementId);

                    if (RewardAdLoader.getOfferCache(controller) != null) {
                        removeMessages(6);
                        if (RewardAdLoader.getMainHandler(controller) != null) {
                            RewardAdLoader.getMainHandler(controller).removeMessages(5);
                        }
                        // The cache is re-checked together with successReported, so a success
                        // already reported by the timeout check or a load callback is not
                        // completed again.
                        if (RewardAdLoader.getOfferCache(controller) != null && !controller.successReported) {
                            controller.successReported = true;
                            TextUtils.isEmpty(RewardAdLoader.getPlacementId(controller));
                            OfferCache cache = RewardAdLoader.getOfferCache(controller);
                            RewardAdLoader.getOfferList(controller);
                            cache.complete();
                            return;
                        }
                    }
                    return;
                }
                case 8:
                    // Message 8 needs an offer cache, a non-null Campaign3 in msg.obj and a
                    // non-empty placement ID before asking the controller to re-check. An msg.obj
                    // of another type throws and is caught below.
                    if (RewardAdLoader.getOfferCache(controller) != null && (Campaign3) msg.obj != null
                            && !TextUtils.isEmpty(RewardAdLoader.getPlacementId(controller))) {
                        controller.canShowOffers();
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            // Exceptions are printed and other throwables are swallowed, so handleMessage never
            // propagates a failure to the looper.
            e.printStackTrace();
        } catch (Throwable t) {
            t.getMessage();
        }
    }
}
