/*
 * Handles tracking for one VAST video ad response. The constructor checks and preloads store-promo
 * assets, builds the companion, FMP and default end cards, and reads player settings. Player
 * callbacks then turn playback position and player state into VAST tracking beacons and
 * open-measurement calls. a(int) fires any due progress trackers through b(int), then moves the
 * tracking state q through the quartiles. Each move goes through a(a_2), which fires that state's
 * VAST events, while a(b) handles Prepared, Playing and Completed. Tracker URLs come from the
 * media container p and are fired by a(provider, origin, events), which also fills in click macros
 * from the shared x_2 table.
 */
package com.fyber.inneractive.sdk.player;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveVideoError;
import com.fyber.inneractive.sdk.flow.endcard.x;
import com.fyber.inneractive.sdk.flow.x0;
import com.fyber.inneractive.sdk.model.vast.VastMediaContainer;
import com.fyber.inneractive.sdk.model.vast.VastMediaFile;
import com.fyber.inneractive.sdk.model.vast.v;
import com.fyber.inneractive.sdk.response.AdResponse2;
import com.fyber.inneractive.sdk.response.AdResponse3;
import com.fyber.inneractive.sdk.network.c1;
import com.fyber.inneractive.sdk.network.AdEvent;
import com.fyber.inneractive.sdk.network.v0;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.network.TrackingUtils;
import com.fyber.inneractive.sdk.player.enums.VideoClickOrigin;
import com.fyber.inneractive.sdk.util.IAlog;
import com.iab.omid.library.fyber.adsession.media.Position;
import com.iab.omid.library.fyber.adsession.media.VastProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.LogFormatter;

/**
 * Video tracking controller built around one VastMediaContainer; the superclass f supplies the
 * player handle a, the current mediaFile, the controller and the measurement objects used below.
 */
public final class n extends f implements a_2 {

    /**
     * Shared by every instance: a table from click macro name to an m that produces its
     * replacement value, read only when EVENT_CLICK trackers are fired.
     */
    public static final k x_2 = new k();
    /**
     * Set once EVENT_COMPLETE trackers have fired, so a second Completed state sends nothing;
     * a(a_2) clears it again on Started.
     */
    public boolean r;
    /**
     * Last tracking state reached; a(a_2) writes it after firing that state's events, and a(int)
     * switches on its ordinal to decide which threshold to test next.
     */
    public com.fyber.inneractive.sdk.player.enums.a_2 q = com.fyber.inneractive.sdk.player.enums.a_2.Uninitialized;
    /**
     * Makes impression and start trackers fire at most once per instance, even if playback reaches
     * Started again after a restart; compareAndSet keeps this true when callbacks overlap.
     */
    public final AtomicBoolean w_2 = new AtomicBoolean(false);
    /**
     * The VAST media container from the response; it is the tracker source and owns the progress
     * tracker list that b(int) consumes.
     */
    public final VastMediaContainer p;
    /**
     * Store-promo handler, or null when the VAST has no promo block or that block fails
     * validation.
     */
    public final com.fyber.inneractive.sdk.flow.storepromo.b v;
    public final com.fyber.inneractive.sdk.flow.endcard.k t_2;
    public final UnitConfig s;
    /**
     * Remote UI handler, created only when the container carries a non-empty remoteUi value,
     * otherwise null.
     */
    public final com.fyber.inneractive.sdk.player.ui.remote.g u_2;

    /**
     * Needs a non-null response with a non-null mediaContainer; if either is missing, nothing is
     * set up and the constructor ends with IllegalArgumentException.
     */
    public n(Context context, AdResponse3 response, UnitConfig unitConfig, InneractiveAdRequest request, com.fyber.inneractive.sdk.flow.x adFlow,
            com.fyber.inneractive.sdk.measurement.e measurement) {
        // The superclass receives the flow's global config, which is read again further down for
        // the player setting m_2.
        super(context, adFlow.c);
        String logTag = StringDecoder.decode(1689);
        if (response != null) {
            VastMediaContainer vastResponse = response.mediaContainer;
            if (vastResponse != null) {
                this.d_3 = measurement;
                this.b_3 = adFlow;
                this.p = vastResponse;
                this.c = request;

                // A promo block is optional; without one v stays null and promo loading is skipped
                // entirely.
                v vastMediaProperties = this.p.promo;
                if (vastMediaProperties != null) {
                    // Validate the store promo model before loading its assets
                    com.fyber.inneractive.sdk.flow.storepromo.model.e promoError;
                    // Checks run in a fixed order and the first missing field decides the error:
                    // app name, publisher, metadata, label, rating, size, template URL, icon URL,
                    // then screenshots.
                    if (TextUtils.isEmpty(vastMediaProperties.b)) {
                        promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.MISSING_APP_NAME;
                    } else if (TextUtils.isEmpty(vastMediaProperties.i)) {
                        promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.MISSING_PUBLISHER_NAME;
                    } else {
                        com.fyber.inneractive.sdk.flow.storepromo.model.d appMetadata = vastMediaProperties.h;
                        if (appMetadata == null) {
                            promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.MISSING_APP_METADATA;
                        } else if (TextUtils.isEmpty(appMetadata.b)) {
                            promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.MISSING_APP_LABEL;
                        } else if (TextUtils.isEmpty(vastMediaProperties.h.a)) {
                            promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.MISSING_APP_RATING;
                        } else if (TextUtils.isEmpty(vastMediaProperties.h.c)) {
                            promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.MISSING_APP_SIZE;
                        } else if (TextUtils.isEmpty(vastMediaProperties.c)) {
                            promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.MISSING_TEMPLATE_URL;
                        } else if (TextUtils.isEmpty(vastMediaProperties.a)) {
                            promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.MISSING_ICON_URL;
                        } else if (vastMediaProperties.f.isEmpty()) {
                            promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.MISSING_SCREENSHOTS;
                        } else if (vastMediaProperties.f.size() < 2) {
                            promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.NOT_ENOUGH_SCREENSHOTS;
                        } else {
                            promoError = com.fyber.inneractive.sdk.flow.storepromo.model.e.NO_ERROR;
                        }
                    }
                    // A valid promo first sends a detection event, then builds the loader and
                    // queues every remote asset download.
                    if (promoError == com.fyber.inneractive.sdk.flow.storepromo.model.e.NO_ERROR) {
                        // The payload holds the screenshot count and the template URL. A failed
                        // put is only logged, so the event is still sent with whatever fields went
                        // in.
                        JSONObject payload = new JSONObject();
                        String countKey = StringDecoder.decode(4835);
                        Integer numOfScreenshots = vastMediaProperties.f.size();
                        try {
                            payload.put(countKey, numOfScreenshots);
                        } catch (Exception e) {
                            IAlog.f(logTag, countKey, numOfScreenshots);
                        }
                        AdEvent spDetectedEvent = AdEvent.VAST_EVENT_SP_DETECTED;
                        String templateUrl = vastMediaProperties.c;
                        AdEventRequest detectedEvent = new AdEventRequest(spDetectedEvent, request, response);
                        String payloadKey = StringDecoder.decode(5754);
                        try {
                            payload.put(payloadKey, templateUrl);
                        } catch (Exception e) {
                            IAlog.f(logTag, payloadKey, templateUrl);
                        }
                        // The payload object is added to the event's payload array before sending;
                        // send(null) passes no extra argument.
                        detectedEvent.payload.put(payload);
                        detectedEvent.send((String) null);

                        // The promo handler owns the asset loader used below; its model is the
                        // same promo properties validated above.
                        this.v = new com.fyber.inneractive.sdk.flow.storepromo.b(vastMediaProperties, response, request);
                        com.fyber.inneractive.sdk.flow.storepromo.loader.g loader = this.v.a;
                        // One download request per screenshot index below loader.f; the index goes
                        // into the callback so each result lands in its own slot.
                        for (int index = 0; index < loader.f; index++) {
                            String screenshotUrl = (String) loader.a.f.get(index);
                            com.fyber.inneractive.sdk.flow.storepromo.loader.network.callbacks.ResourceDownloadCallback screenshotCallback = new com.fyber.inneractive.sdk.flow.storepromo.loader.network.callbacks.ResourceDownloadCallback(
                                    com.fyber.inneractive.sdk.flow.storepromo.model.ResourceType.SCREENSHOT, screenshotUrl, loader, index);
                            com.fyber.inneractive.sdk.flow.storepromo.loader.network.a_2 screenshotRequest = new com.fyber.inneractive.sdk.flow.storepromo.loader.network.a_2(
                                    screenshotUrl, screenshotCallback);
                            loader.e.add(screenshotRequest);
                        }
                        // The icon request has no index, unlike screenshots, because there is only
                        // one icon.
                        String iconUrl = loader.a.a;
                        com.fyber.inneractive.sdk.flow.storepromo.loader.network.callbacks.ResourceDownloadCallback iconCallback = new com.fyber.inneractive.sdk.flow.storepromo.loader.network.callbacks.ResourceDownloadCallback(
                                com.fyber.inneractive.sdk.flow.storepromo.model.ResourceType.ICON, iconUrl, loader);
                        com.fyber.inneractive.sdk.flow.storepromo.loader.network.a_2 iconRequest = new com.fyber.inneractive.sdk.flow.storepromo.loader.network.a_2(
                                iconUrl, iconCallback);
                        loader.e.add(iconRequest);
                        // The template is fetched through a c1 request with a template callback
                        // rather than the resource request type used for images.
                        String loaderTemplateUrl = loader.a.c;
                        com.fyber.inneractive.sdk.flow.storepromo.loader.network.callbacks.TemplateDownloadCallback templateCallback = new com.fyber.inneractive.sdk.flow.storepromo.loader.network.callbacks.TemplateDownloadCallback(
                                loader, loaderTemplateUrl);
                        c1 templateRequest = new c1(templateCallback, loaderTemplateUrl, null);
                        loader.e.add(templateRequest);
                        // The latch count equals the number of queued requests. For example, three
                        // screenshots plus the icon and template give five when the list starts
                        // empty. It is created before any request is enqueued, so it already
                        // exists when the first completes.
                        loader.b = new CountDownLatch(loader.e.size());
                        // Every collected request goes onto the shared global request queue; the
                        // downloads run from there, not in this constructor.
                        for (com.fyber.inneractive.sdk.network.t0 networkRequest : (ArrayList<com.fyber.inneractive.sdk.network.t0>) loader.e) {
                            IAConfigManager.instance.requestQueue.enqueue(networkRequest);
                        }

                        // Pick the local rating icon asset for the app rating
                        String ratingValue = loader.a.h.a;
                        // The rating icon is an extra local asset added next to the downloaded
                        // ones; a null rating skips it, and no URL is produced.
                        if (ratingValue != null) {
                            com.fyber.inneractive.sdk.flow.storepromo.model.ResourceType assetType = com.fyber.inneractive.sdk.flow.storepromo.model.ResourceType.RATING_ICON;
                            com.fyber.inneractive.sdk.flow.storepromo.loader.local.a_2 localLoader;
                            // The asset type is fixed to RATING_ICON here, so this switch selects
                            // the local loader for rating icons.
                            switch (assetType) {
                                case RATING_ICON:
                                    localLoader = new com.fyber.inneractive.sdk.flow.storepromo.loader.local.a_2();
                                    break;
                                default:
                                    localLoader = null;
                                    break;
                            }
                            if (localLoader != null) {
                                // Lower-casing with Locale.US makes the match below ignore letter
                                // case and avoids locale-specific case rules; the raw value is
                                // still used in the exact-match comparisons.
                                String normalizedRating = ratingValue.toLowerCase(Locale.US);
                                boolean isExactMatch = StringDecoder.decode(54435).equals(normalizedRating);
                                // The icon URL is assembled from four parts, in order: prefix, a
                                // variant segment, middle, and the asset name chosen for the
                                // rating.
                                String middle = StringDecoder.decode(43089);
                                String prefix = StringDecoder.decode(54436);
                                String secondaryVariant = StringDecoder.decode(517);
                                String primaryVariant = StringDecoder.decode(54437);
                                String ratingAsset = StringDecoder.decode(54438);
                                String ratingIconUrl;
                                // In this branch the asset comes from comparing the raw, not
                                // normalized, rating. The first match keeps the default asset with
                                // the primary variant, the second uses its own asset with the
                                // secondary variant, and anything else gives no URL.
                                if (isExactMatch) {
                                    int variant;
                                    if (!ratingValue.equals(StringDecoder.decode(54439))) {
                                        if (!ratingValue.equals(StringDecoder.decode(54440))) {
                                            ratingAsset = null;
                                            variant = 1;
                                        } else {
                                            ratingAsset = StringDecoder.decode(54441);
                                            variant = 2;
                                        }
                                    } else {
                                        variant = 1;
                                    }
                                    // Variant 1 keeps primaryVariant and variant 2 swaps in
                                    // secondaryVariant; the chosen segment goes between prefix and
                                    // middle.
                                    if (ratingAsset != null) {
                                        if (variant != 1) {
                                            if (variant == 2) {
                                                primaryVariant = secondaryVariant;
                                            } else {
                                                primaryVariant = null;
                                            }
                                        }
                                        if (primaryVariant != null) {
                                            ratingIconUrl = LogFormatter.concat(prefix, primaryVariant, middle, ratingAsset);
                                        } else {
                                            ratingIconUrl = null;
                                        }
                                    } else {
                                        ratingIconUrl = null;
                                    }
                                } else {
                                    // The hash code narrows the rating to one candidate, and
                                    // equals confirms it, so two ratings with the same hash can
                                    // never take each other's index; no match leaves the index at
                                    // -1.
                                    int ratingIndex = -1;
                                    switch (normalizedRating.hashCode()) {
                                        case -1214287433:
                                            if (normalizedRating.equals(StringDecoder.decode(54474))) {
                                                ratingIndex = 0;
                                            }
                                            break;
                                        case -1214287309:
                                            if (normalizedRating.equals(StringDecoder.decode(54473))) {
                                                ratingIndex = 1;
                                            }
                                            break;
                                        case -1214287247:
                                            if (normalizedRating.equals(StringDecoder.decode(54472))) {
                                                ratingIndex = 2;
                                            }
                                            break;
                                        case -1117986862:
                                            if (normalizedRating.equals(StringDecoder.decode(54471))) {
                                                ratingIndex = 3;
                                            }
                                            break;
                                        case -1081236472:
                                            if (normalizedRating.equals(StringDecoder.decode(54470))) {
                                                ratingIndex = 4;
                                            }
                                            break;
                                        case -1073088732:
                                            if (normalizedRating.equals(StringDecoder.decode(54469))) {
                                                ratingIndex = 5;
                                            }
                                            break;
                                        case -992056360:
                                            if (normalizedRating.equals(StringDecoder.decode(54468))) {
                                                ratingIndex = 6;
                                            }
                                            break;
                                        case -992056342:
                                            if (normalizedRating.equals(StringDecoder.decode(54467))) {
                                                ratingIndex = 7;
                                            }
                                            break;
                                        case -992056338:
                                            if (normalizedRating.equals(StringDecoder.decode(54466))) {
                                                ratingIndex = 8;
                                            }
                                            break;
                                        case -916838729:
                                            if (normalizedRating.equals(StringDecoder.decode(54465))) {
                                                ratingIndex = 9;
                                            }
                                            break;
                                        case -704015826:
                                            if (normalizedRating.equals(StringDecoder.decode(54464))) {
                                                ratingIndex = 10;
                                            }
                                            break;
                                        case -688975542:
                                            if (normalizedRating.equals(StringDecoder.decode(54463))) {
                                                ratingIndex = 11;
                                            }
                                            break;
                                        case -688975538:
                                            if (normalizedRating.equals(StringDecoder.decode(54462))) {
                                                ratingIndex = 12;
                                            }
                                            break;
                                        case -688975536:
                                            if (normalizedRating.equals(StringDecoder.decode(54461))) {
                                                ratingIndex = 13;
                                            }
                                            break;
                                        case -594985545:
                                            if (normalizedRating.equals(StringDecoder.decode(54460))) {
                                                ratingIndex = 14;
                                            }
                                            break;
                                        case -349658671:
                                            if (normalizedRating.equals(StringDecoder.decode(54459))) {
                                                ratingIndex = 15;
                                            }
                                            break;
                                        case -349658547:
                                            if (normalizedRating.equals(StringDecoder.decode(54458))) {
                                                ratingIndex = 16;
                                            }
                                            break;
                                        case -349658485:
                                            if (normalizedRating.equals(StringDecoder.decode(54457))) {
                                                ratingIndex = 17;
                                            }
                                            break;
                                        case -316265173:
                                            if (normalizedRating.equals(StringDecoder.decode(54456))) {
                                                ratingIndex = 18;
                                            }
                                            break;
                                        case -316265049:
                                            if (normalizedRating.equals(StringDecoder.decode(54455))) {
                                                ratingIndex = 19;
                                            }
                                            break;
                                        case -81365786:
                                            if (normalizedRating.equals(StringDecoder.decode(54454))) {
                                                ratingIndex = 20;
                                            }
                                            break;
                                        case -80148248:
                                            if (normalizedRating.equals(StringDecoder.decode(54453))) {
                                                ratingIndex = 21;
                                            }
                                            break;
                                        case 48682:
                                            if (normalizedRating.equals(StringDecoder.decode(54452))) {
                                                ratingIndex = 22;
                                            }
                                            break;
                                        case 96673:
                                            if (normalizedRating.equals(StringDecoder.decode(758))) {
                                                ratingIndex = 23;
                                            }
                                            break;
                                        case 3556058:
                                            if (normalizedRating.equals(StringDecoder.decode(54451))) {
                                                ratingIndex = 24;
                                            }
                                            break;
                                        case 218642256:
                                            if (normalizedRating.equals(StringDecoder.decode(54450))) {
                                                ratingIndex = 25;
                                            }
                                            break;
                                        case 218642318:
                                            if (normalizedRating.equals(StringDecoder.decode(54449))) {
                                                ratingIndex = 26;
                                            }
                                            break;
                                        case 218642380:
                                            if (normalizedRating.equals(StringDecoder.decode(54448))) {
                                                ratingIndex = 27;
                                            }
                                            break;
                                        case 218642411:
                                            if (normalizedRating.equals(StringDecoder.decode(54447))) {
                                                ratingIndex = 28;
                                            }
                                            break;
                                        case 218642442:
                                            if (normalizedRating.equals(StringDecoder.decode(54446))) {
                                                ratingIndex = 29;
                                            }
                                            break;
                                        case 218642504:
                                            if (normalizedRating.equals(StringDecoder.decode(54445))) {
                                                ratingIndex = 30;
                                            }
                                            break;
                                        case 218642535:
                                            if (normalizedRating.equals(StringDecoder.decode(54444))) {
                                                ratingIndex = 31;
                                            }
                                            break;
                                        case 281977195:
                                            if (normalizedRating.equals(StringDecoder.decode(54100))) {
                                                ratingIndex = 32;
                                            }
                                            break;
                                        case 949725869:
                                            if (normalizedRating.equals(StringDecoder.decode(54443))) {
                                                ratingIndex = 33;
                                            }
                                            break;
                                        case 1739520627:
                                            if (normalizedRating.equals(StringDecoder.decode(54442))) {
                                                ratingIndex = 34;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    // Each matched index picks its own asset name and variant; for
                                    // example index 3 picks its asset with variant 2, so the URL
                                    // uses secondaryVariant.
                                    int variant;
                                    switch (ratingIndex) {
                                        case 0:
                                            ratingAsset = StringDecoder.decode(54508);
                                            variant = 1;
                                            break;
                                        case 1:
                                            ratingAsset = StringDecoder.decode(54507);
                                            variant = 1;
                                            break;
                                        case 2:
                                            ratingAsset = StringDecoder.decode(54506);
                                            variant = 1;
                                            break;
                                        case 3:
                                            ratingAsset = StringDecoder.decode(54505);
                                            variant = 2;
                                            break;
                                        case 4:
                                            ratingAsset = StringDecoder.decode(54504);
                                            variant = 2;
                                            break;
                                        case 5:
                                            ratingAsset = StringDecoder.decode(54503);
                                            variant = 2;
                                            break;
                                        // Index 6 sets no asset of its own and keeps the default
                                        // asset assigned above, with the primary variant.
                                        case 6:
                                            variant = 1;
                                            break;
                                        case 7:
                                            ratingAsset = StringDecoder.decode(54502);
                                            variant = 1;
                                            break;
                                        case 8:
                                            ratingAsset = StringDecoder.decode(54501);
                                            variant = 1;
                                            break;
                                        case 9:
                                            ratingAsset = StringDecoder.decode(54500);
                                            variant = 1;
                                            break;
                                        case 10:
                                            ratingAsset = StringDecoder.decode(54499);
                                            variant = 1;
                                            break;
                                        case 11:
                                            ratingAsset = StringDecoder.decode(54498);
                                            variant = 1;
                                            break;
                                        case 12:
                                            ratingAsset = StringDecoder.decode(54497);
                                            variant = 1;
                                            break;
                                        case 13:
                                            ratingAsset = StringDecoder.decode(54496);
                                            variant = 1;
                                            break;
                                        case 14:
                                            ratingAsset = StringDecoder.decode(54495);
                                            variant = 1;
                                            break;
                                        case 15:
                                            ratingAsset = StringDecoder.decode(54494);
                                            variant = 1;
                                            break;
                                        case 16:
                                            ratingAsset = StringDecoder.decode(54493);
                                            variant = 1;
                                            break;
                                        case 17:
                                            ratingAsset = StringDecoder.decode(54492);
                                            variant = 1;
                                            break;
                                        case 18:
                                            ratingAsset = StringDecoder.decode(54491);
                                            variant = 1;
                                            break;
                                        case 19:
                                            ratingAsset = StringDecoder.decode(54490);
                                            variant = 1;
                                            break;
                                        case 20:
                                            ratingAsset = StringDecoder.decode(54489);
                                            variant = 1;
                                            break;
                                        case 21:
                                            ratingAsset = StringDecoder.decode(54488);
                                            variant = 2;
                                            break;
                                        case 22:
                                            ratingAsset = StringDecoder.decode(54487);
                                            variant = 1;
                                            break;
                                        case 23:
                                            ratingAsset = StringDecoder.decode(54486);
                                            variant = 1;
                                            break;
                                        case 24:
                                            ratingAsset = StringDecoder.decode(54485);
                                            variant = 1;
                                            break;
                                        case 25:
                                            ratingAsset = StringDecoder.decode(54484);
                                            variant = 1;
                                            break;
                                        case 26:
                                            ratingAsset = StringDecoder.decode(54483);
                                            variant = 1;
                                            break;
                                        case 27:
                                            ratingAsset = StringDecoder.decode(54482);
                                            variant = 1;
                                            break;
                                        case 28:
                                            ratingAsset = StringDecoder.decode(54481);
                                            variant = 1;
                                            break;
                                        case 29:
                                            ratingAsset = StringDecoder.decode(54480);
                                            variant = 1;
                                            break;
                                        case 30:
                                            ratingAsset = StringDecoder.decode(54479);
                                            variant = 1;
                                            break;
                                        case 31:
                                            ratingAsset = StringDecoder.decode(54478);
                                            variant = 1;
                                            break;
                                        case 32:
                                            ratingAsset = StringDecoder.decode(54477);
                                            variant = 1;
                                            break;
                                        case 33:
                                            ratingAsset = StringDecoder.decode(54476);
                                            variant = 1;
                                            break;
                                        case 34:
                                            ratingAsset = StringDecoder.decode(54475);
                                            variant = 1;
                                            break;
                                        // An unknown rating, index -1, ends with a null asset and
                                        // so with no rating icon URL at all.
                                        default:
                                            ratingAsset = null;
                                            variant = 1;
                                            break;
                                    }
                                    if (ratingAsset != null) {
                                        if (variant != 1) {
                                            if (variant == 2) {
                                                primaryVariant = secondaryVariant;
                                            } else {
                                                primaryVariant = null;
                                            }
                                        }
                                        if (primaryVariant != null) {
                                            ratingIconUrl = LogFormatter.concat(prefix, primaryVariant, middle, ratingAsset);
                                        } else {
                                            ratingIconUrl = null;
                                        }
                                    } else {
                                        ratingIconUrl = null;
                                    }
                                }
                                // A URL is added to the promo model's asset list with index -1,
                                // the same no-position marker style used for the single icon.
                                if (ratingIconUrl != null) {
                                    com.fyber.inneractive.sdk.flow.storepromo.model.PromoModel promoAssets = loader.d;
                                    com.fyber.inneractive.sdk.flow.storepromo.model.ResourceAsset ratingIcon = new com.fyber.inneractive.sdk.flow.storepromo.model.ResourceAsset(
                                            ratingIconUrl, assetType, -1);
                                    promoAssets.a.add(ratingIcon);
                                    // Only screenshot assets raise the model's screenshot count; a
                                    // rating icon is stored without changing it.
                                    if (assetType == com.fyber.inneractive.sdk.flow.storepromo.model.ResourceType.SCREENSHOT) {
                                        promoAssets.screenshotCount++;
                                    }
                                }
                            }
                        }
                    } else {
                        // A failed check sends a store-promo failure event with the error enum's
                        // name as its only parameter, and leaves the ad without promo support.
                        HashMap map = new HashMap<>(1);
                        String errorName = promoError.name();
                        map.put(StringDecoder.decode(2506), errorName);
                        com.fyber.inneractive.sdk.network.events.EventReporter.sendEventWithParams(com.fyber.inneractive.sdk.network.NetworkErrorType.ERROR_STORE_PROMO_FAILURE,
                                com.fyber.inneractive.sdk.flow.storepromo.events.StorePromoErrorType.MODEL_VALIDATION_FAILED.name(),
                                null, request, response, map, null);
                        this.v = null;
                    }
                } else {
                    this.v = null;
                }

                // The end-card controller is also stored on the container, so code holding only
                // the container can reach it.
                this.t_2 = new com.fyber.inneractive.sdk.flow.endcard.k(context, adFlow);
                this.p.endCardController = this.t_2;
                com.fyber.inneractive.sdk.flow.endcard.loaders.b endCardLoaders = this.t_2.d;
                boolean loadExtraEndCards = this.t_2.c;
                int endCardFlags = this.t_2.f;
                com.fyber.inneractive.sdk.flow.endcard.loaders.companion.a_2 companionLoader = endCardLoaders.b;
                com.fyber.inneractive.sdk.flow.endcard.j endCardFactory = companionLoader.a;
                x0 adData = companionLoader.e;
                // The companion list is copied before sorting, so the container's own list keeps
                // its order while end cards are built in the order companionOrder gives.
                ArrayList companionEndCards = new ArrayList<>();
                VastMediaContainer vastModel = adData.e;
                ArrayList companions = new ArrayList<>(vastModel.companionAds);
                Collections.sort(companions, vastModel.companionOrder);
                for (com.fyber.inneractive.sdk.model.vast.c companion : (ArrayList<com.fyber.inneractive.sdk.model.vast.c>) companions) {
                    com.fyber.inneractive.sdk.model.vast.i companionType = companion.a;
                    com.fyber.inneractive.sdk.flow.endcard.c endCard;
                    // HTML companions get an r end card, iframes an x, static GIFs also an x, and
                    // other static images a v; any other type is logged and skipped.
                    switch (companionType) {
                        case Html:
                            endCard = new com.fyber.inneractive.sdk.flow.endcard.r(adData, companion, endCardFlags);
                            break;
                        case Iframe:
                            endCard = new x(adData, companion, endCardFlags);
                            break;
                        case Static:
                            if (com.fyber.inneractive.sdk.model.vast.k.Gif == companion.b) {
                                endCard = new x(adData, companion, endCardFlags);
                                break;
                            }
                            endCard = new com.fyber.inneractive.sdk.flow.endcard.v(adData, companion, endCardFlags);
                            break;
                        default:
                            IAlog.f(new StringBuilder(StringDecoder.decode(54509)).append(companionType).toString(), endCardFactory.a);
                            endCard = null;
                            break;
                    }
                    if (endCard != null) {
                        companionEndCards.add(endCard);
                    }
                }
                // The loader receives an iterator over the built cards and b() starts loading
                // them; a null card was never added, so the iterator holds only real cards.
                companionLoader.f = companionEndCards.iterator();
                companionLoader.b();
                // FMP and default end cards are built only when the controller's c flag is set;
                // otherwise only companion end cards exist.
                if (loadExtraEndCards) {
                    com.fyber.inneractive.sdk.flow.endcard.loaders.fmp.a_2 fmpLoader = endCardLoaders.a;
                    x0 fmpData = fmpLoader.a;
                    com.fyber.inneractive.sdk.model.vast.o fmpModel = fmpData.e.fmp;
                    String logLabel = StringDecoder.decode(54510);
                    String fmpTemplate;
                    // No FMP block in the VAST, or no global config, means no template, and the
                    // FMP card is skipped.
                    if (fmpModel == null) {
                        IAlog.a(StringDecoder.decode(54511), logLabel);
                        fmpTemplate = null;
                    } else {
                        com.fyber.inneractive.sdk.config.global.GlobalConfig fmpGlobalConfig = fmpData.b.c;
                        if (fmpGlobalConfig != null) {
                            // The template comes from a global config feature with an empty-string
                            // default, so a missing setting also skips the FMP card.
                            fmpTemplate = ((com.fyber.inneractive.sdk.config.global.features.h) fmpGlobalConfig.getFeature(com.fyber.inneractive.sdk.config.global.features.h.class))
                                    .a(StringDecoder.decode(16823), "");
                        } else {
                            fmpTemplate = null;
                        }
                    }
                    if (!TextUtils.isEmpty(fmpTemplate)) {
                        x0 fmpAdData = fmpLoader.a;
                        com.fyber.inneractive.sdk.flow.endcard.o fmpEndCard = new com.fyber.inneractive.sdk.flow.endcard.o(fmpAdData,
                                fmpTemplate, endCardFlags);
                        fmpLoader.d = fmpEndCard;
                        fmpEndCard.f().k = null;
                        com.fyber.inneractive.sdk.model.vast.o fmpResources = fmpEndCard.c.e.fmp;
                        // The FMP resources are read again through the card's own ad data; if they
                        // are absent there, the constructor fails with a VastException.
                        if (fmpResources == null) {
                            throw new com.fyber.inneractive.sdk.flow.vast.VastException(StringDecoder.decode(28611), StringDecoder.decode(54515));
                        }
                        // Each non-empty FMP resource URL becomes its own c1 request using the
                        // ad's global config, and each result comes back through a b callback tied
                        // to this card and loader.
                        for (String resourceUrl : (ArrayList<String>) fmpResources.b) {
                            if (!TextUtils.isEmpty(resourceUrl) && !TextUtils.isEmpty(resourceUrl)) {
                                IAlog.c(StringDecoder.decode(54512), logLabel, resourceUrl);
                                com.fyber.inneractive.sdk.flow.endcard.loaders.fmp.b resourceCallback = new com.fyber.inneractive.sdk.flow.endcard.loaders.fmp.b(fmpEndCard,
                                        fmpLoader, resourceUrl);
                                c1 resourceRequest = new c1(resourceCallback, resourceUrl, fmpLoader.a.b.c);
                                IAConfigManager.instance.requestQueue.enqueue(resourceRequest);
                            }
                        }
                        // A non-empty cache key on the card adds one more request that loads a
                        // cached entry through the application context, not the activity context
                        // passed in.
                        String cacheKey = fmpEndCard.g_2;
                        if (!TextUtils.isEmpty(cacheKey)) {
                            IAlog.c(StringDecoder.decode(54514), logLabel, StringDecoder.decode(54513));
                            Context appContext = fmpEndCard.c.a;
                            com.fyber.inneractive.sdk.cache.c cacheEntry = new com.fyber.inneractive.sdk.cache.c(cacheKey);
                            com.fyber.inneractive.sdk.flow.endcard.loaders.fmp.c cacheCallback = new com.fyber.inneractive.sdk.flow.endcard.loaders.fmp.c(fmpEndCard,
                                    fmpLoader);
                            v0 cacheRequest = new v0(cacheCallback, appContext.getApplicationContext(), cacheEntry);
                            IAConfigManager.instance.requestQueue.enqueue(cacheRequest);
                        }
                    }
                    com.fyber.inneractive.sdk.flow.endcard.loaders.a_2 defaultLoader = endCardLoaders.c;
                    x0 defaultAdData = defaultLoader.b;
                    // The default end card is always built in this branch, whatever happened to
                    // the FMP card, and is registered through the parent loaders.
                    com.fyber.inneractive.sdk.flow.endcard.d defaultEndCard = new com.fyber.inneractive.sdk.flow.endcard.d(endCardFlags, defaultAdData);
                    com.fyber.inneractive.sdk.flow.endcard.loaders.b parentLoaders = defaultLoader.c;
                    com.fyber.inneractive.sdk.model.vast.i endCardType = defaultEndCard.i();
                    IAlog.a(StringDecoder.decode(35904), StringDecoder.decode(35903), endCardType);
                    parentLoaders.d.a(defaultEndCard);
                }

                // Logs each media file URL only at verbose log levels; playback is not affected.
                if (IAlog.logLevel <= 3) {
                    IAlog.e(StringDecoder.decode(54516), new Object[0]);
                    for (int index = 0; index < this.p.mediaFiles.size(); index++) {
                        VastMediaContainer currentVast = this.p;
                        // mediaFiles is copied into a list so an entry can be read by index.
                        VastMediaFile mediaFile = new ArrayList<>(currentVast.mediaFiles)
                                .get(index);
                        if (mediaFile != null) {
                            IAlog.a(StringDecoder.decode(54517), index, mediaFile.url);
                        }
                    }
                }

                // Only a non-null unit config is cast to AdUnitConfig; autoPlay is taken from its
                // video section when that section exists.
                if (unitConfig != null) {
                    this.s = unitConfig;
                    com.fyber.inneractive.sdk.config.VideoConfig videoConfig = ((AdUnitConfig) unitConfig).video;
                    if (videoConfig != null) {
                        this.g = videoConfig.autoPlay;
                    }
                } else {
                    this.s = null;
                }

                // m_2 comes from the global config feature, keyed by whether the unit is
                // interstitial; a missing value falls back to 3. For example, an interstitial with
                // no remote value gets 3.
                com.fyber.inneractive.sdk.config.global.GlobalConfig globalConfig = adFlow.c;
                String defaultKey = StringDecoder.decode(54518);
                String interstitialKey = StringDecoder.decode(54519);
                if (globalConfig != null) {
                    com.fyber.inneractive.sdk.config.global.features.i unitsRemoteCfg = (com.fyber.inneractive.sdk.config.global.features.v) globalConfig.getFeature(com.fyber.inneractive.sdk.config.global.features.v.class);
                    UnitDisplayType displayType = response.unitDisplayType;
                    int configuredValue;
                    if (displayType == UnitDisplayType.INTERSTITIAL) {
                        Integer remoteValue = unitsRemoteCfg.a(interstitialKey);
                        if (remoteValue != null) {
                            configuredValue = remoteValue;
                        } else {
                            configuredValue = 3;
                        }
                    } else {
                        Integer remoteValue = unitsRemoteCfg.a(defaultKey);
                        if (remoteValue != null) {
                            configuredValue = remoteValue;
                        } else {
                            configuredValue = 3;
                        }
                    }
                    this.m_2 = configuredValue;
                } else {
                    // Without global config the same key is read from the config manager's values,
                    // and the fallback here is 10, not 3.
                    Integer configured = IAConfigManager.instance.config.values.getInt(response.unitDisplayType == UnitDisplayType.INTERSTITIAL ? interstitialKey : defaultKey);
                    this.m_2 = configured != null ? configured : 10;
                }

                VastMediaContainer remoteUiVast = this.p;
                // Remote UI is created only for a non-empty remoteUi string; the null check on p
                // also covers the case where the container is absent.
                if (remoteUiVast != null && !TextUtils.isEmpty(remoteUiVast.remoteUi)) {
                    this.u_2 = new com.fyber.inneractive.sdk.player.ui.remote.g(context, adFlow, this.p.remoteUi);
                } else {
                    this.u_2 = null;
                }
                return;
            }
        }
        // Reached only when the response or its media container is null, since the normal path
        // returns at the end of the block above.
        throw new IllegalArgumentException(StringDecoder.decode(54520));
    }

    /**
     * Fires the trackers of every given event with no click-macro substitution. URLs are first
     * collected across all events, then each non-empty one is sent with TrackingUtils.track.
     */
    public static void a(com.fyber.inneractive.sdk.response.i provider, com.fyber.inneractive.sdk.model.vast.x... events) {
        ArrayList urls = new ArrayList<>();
        for (com.fyber.inneractive.sdk.model.vast.x event : events) {
            String eventName = event.a();
            IAlog.a(StringDecoder.decode(54521), eventName);
            List trackers = provider.a(event);
            // An event with no trackers is only logged, and the next event is still processed.
            if (trackers != null && trackers.size() != 0) {
                urls.addAll(trackers);
                IAlog.a(StringDecoder.decode(54522), trackers.size(), eventName);
                Iterator iterator = trackers.iterator();
                while (iterator.hasNext()) {
                    String url = (String) iterator.next();
                    IAlog.a(StringDecoder.decode(54523), url);
                    // Logging only; the URL is fired later, in the loop at the end of the method.
                    if (!TextUtils.isEmpty(url)) {
                        IAlog.d(StringDecoder.decode(54524), StringDecoder.decode(19981), event.a(), url);
                        IAlog.d(StringDecoder.decode(54526), StringDecoder.decode(54525), url);
                    }
                }
            } else {
                IAlog.a(StringDecoder.decode(54527), eventName);
            }
        }
        // Firing waits until every event's trackers are collected, so all URLs go out together in
        // event order.
        for (String url : (ArrayList<String>) urls) {
            if (!TextUtils.isEmpty(url)) {
                TrackingUtils.track(url);
            }
        }
    }

    /**
     * Position callback. It fires every progress tracker now due, then tests at most one quartile
     * threshold, so one call moves the tracking state forward by at most one step.
     */
    @Override
    public final void a(int position) {
        // Duration and thresholds are in the same unit as position; quartile thresholds use
        // integer division, so a 10001 duration gives 2500 for the first quarter and 7500 for the
        // third.
        int duration = a.c();
        // Progress trackers are handled before the quartile state changes, so they are not held
        // back by a state change in this call.
        b(position);
        int stateIndex = this.q.ordinal();
        String logLabel = StringDecoder.decode(28430);
        // Each case tests the threshold that belongs to the current state and moves to the next
        // state when it is crossed. Ordinal 2 has no case, so in that state a position update
        // changes nothing.
        switch (stateIndex) {
            case 0:
                // Playback counts as started only when the player is not buffering; a position
                // update during buffering leaves the state unchanged.
                if (a.e != com.fyber.inneractive.sdk.player.enums.b.Buffering) {
                    a(com.fyber.inneractive.sdk.player.enums.a_2.Started);
                    com.fyber.inneractive.sdk.measurement.f measurementTracker = this.e_3;
                    if (measurementTracker != null) {
                        // The impression is reported once per tracker, guarded by its e flag; a
                        // throwable from the measurement session goes to the tracker's handler
                        // instead of the player.
                        if (measurementTracker.b != null && !measurementTracker.e) {
                            IAlog.a(StringDecoder.decode(54531), logLabel);
                            measurementTracker.e = true;
                            try {
                                measurementTracker.b.impressionOccurred();
                            } catch (Throwable throwable) {
                                measurementTracker.a(throwable);
                            }
                        }
                        com.fyber.inneractive.sdk.measurement.f mediaTracker = this.e_3;
                        long mediaDuration = a.c();
                        // The start call takes the media duration and a volume of 0 when the
                        // player reports muted, otherwise 1.
                        float volume = a.g() ? 0.0F : 1.0F;
                        if (mediaTracker.c != null && !mediaTracker.d) {
                            mediaTracker.d = true;
                            IAlog.a(StringDecoder.decode(54532), logLabel);
                            try {
                                mediaTracker.c.start(mediaDuration, volume);
                            } catch (Throwable throwable) {
                                mediaTracker.a(throwable);
                            }
                        }
                    }
                }
                break;
            case 1:
                // With a 20000 duration the first quarter is reached at a position above 5000; a
                // position of exactly 5000 does not count.
                if (position > duration / 4) {
                    a(com.fyber.inneractive.sdk.player.enums.a_2.FirstQuarter);
                    com.fyber.inneractive.sdk.measurement.f measurementTracker = this.e_3;
                    if (measurementTracker != null && measurementTracker.c != null) {
                        IAlog.a(StringDecoder.decode(54530), logLabel);
                        try {
                            measurementTracker.c.firstQuartile();
                        } catch (Throwable throwable) {
                            measurementTracker.a(throwable);
                        }
                    }
                }
                break;
            case 3:
                // The midpoint needs a position strictly above half, for example above 10000 in a
                // 20000 duration.
                if (position > duration / 2) {
                    a(com.fyber.inneractive.sdk.player.enums.a_2.MidPoint);
                    com.fyber.inneractive.sdk.measurement.f measurementTracker = this.e_3;
                    if (measurementTracker != null && measurementTracker.c != null) {
                        IAlog.a(StringDecoder.decode(54529), logLabel);
                        try {
                            measurementTracker.c.midpoint();
                        } catch (Throwable throwable) {
                            measurementTracker.a(throwable);
                        }
                    }
                }
                break;
            case 4:
                // The division happens before the multiplication, so the third-quarter threshold
                // rounds down in steps of three, for example 10003 gives 2500 times 3, which is
                // 7500.
                if (position > duration / 4 * 3) {
                    a(com.fyber.inneractive.sdk.player.enums.a_2.ThirdPQuarter);
                    com.fyber.inneractive.sdk.measurement.f measurementTracker = this.e_3;
                    if (measurementTracker != null && measurementTracker.c != null) {
                        IAlog.a(StringDecoder.decode(54528), logLabel);
                        try {
                            measurementTracker.c.thirdQuartile();
                        } catch (Throwable throwable) {
                            measurementTracker.a(throwable);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void a(InneractiveVideoError videoError, JSONObject errorData) {
        // Error trackers fire before the controller is told, so beacons go out even if the
        // listener fails.
        a(this.p, VideoClickOrigin.InvalidOrigin, com.fyber.inneractive.sdk.model.vast.x.EVENT_ERROR);
        b(videoError, errorData);
        IAlog.f(StringDecoder.decode(54533), videoError.getPlayerError().toString());
        VideoPlayerListener listener = this.controller;
        if (listener != null) {
            try {
                // The third argument passed to the controller is false. An exception from the
                // listener is swallowed and its stack trace printed only at verbose log levels.
                listener.handleVideoError(videoError, errorData, false);
            } catch (Exception e) {
                if (IAlog.logLevel <= 3) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves the tracking state and fires the VAST events tied to the new state. Entering the state
     * it already holds sends nothing.
     */
    public final void a(com.fyber.inneractive.sdk.player.enums.a_2 newState) {
        if (this.q == newState) {
            return;
        }
        // Started clears the completion flag, so a later Completed can report again after a
        // replay.
        if (newState == com.fyber.inneractive.sdk.player.enums.a_2.Started) {
            this.r = false;
            // Impression and start go out together, and only on the first Started of this
            // instance; later Started states are only logged.
            if (this.w_2.compareAndSet(false, true)) {
                a(this.p, VideoClickOrigin.InvalidOrigin, com.fyber.inneractive.sdk.model.vast.x.EVENT_IMPRESSION,
                        com.fyber.inneractive.sdk.model.vast.x.EVENT_START);
            } else {
                IAlog.a(StringDecoder.decode(54534), IAlog.a(this));
            }
        } else if (newState == com.fyber.inneractive.sdk.player.enums.a_2.FirstQuarter) {
            a(this.p, VideoClickOrigin.InvalidOrigin, com.fyber.inneractive.sdk.model.vast.x.EVENT_FIRSTQ);
        } else if (newState == com.fyber.inneractive.sdk.player.enums.a_2.MidPoint) {
            a(this.p, VideoClickOrigin.InvalidOrigin, com.fyber.inneractive.sdk.model.vast.x.EVENT_MID);
        } else if (newState == com.fyber.inneractive.sdk.player.enums.a_2.ThirdPQuarter) {
            a(this.p, VideoClickOrigin.InvalidOrigin, com.fyber.inneractive.sdk.model.vast.x.EVENT_THIRDQ);
        } else if (newState == com.fyber.inneractive.sdk.player.enums.a_2.Completed && !this.r) {
            this.r = true;
            a(this.p, VideoClickOrigin.InvalidOrigin, com.fyber.inneractive.sdk.model.vast.x.EVENT_COMPLETE);
        } else if (newState == com.fyber.inneractive.sdk.player.enums.a_2.Restarted) {
            a(this.p, VideoClickOrigin.InvalidOrigin, com.fyber.inneractive.sdk.model.vast.x.EVENT_REWIND);
        } else if (newState == com.fyber.inneractive.sdk.player.enums.a_2.Progress) {
            a(this.p, VideoClickOrigin.InvalidOrigin, com.fyber.inneractive.sdk.model.vast.x.EVENT_PROGRESS);
        }
        // The state is stored after the events fire, so a(int) sees the new state on its next
        // call.
        this.q = newState;
    }

    @Override
    public final void a(com.fyber.inneractive.sdk.player.enums.b playerState) {
        IAlog.a(StringDecoder.decode(54535), playerState);
        p stateListener = this.f_2;
        // Every state except Prepared is forwarded; Prepared only sets the listener's d flag.
        if (stateListener != null && playerState != com.fyber.inneractive.sdk.player.enums.b.Prepared) {
            stateListener.a(playerState);
        } else if (playerState == com.fyber.inneractive.sdk.player.enums.b.Prepared && stateListener != null) {
            stateListener.d = true;
        }
        switch (playerState) {
            case Prepared:
                {
                    IAlog.a(StringDecoder.decode(54537), new Object[0]);
                    // When i_3 is set, the break leaves only the first switch, so the second
                    // switch still resolves the progress tracker offsets.
                    if (this.i_3) {
                        IAlog.a(StringDecoder.decode(54538), new Object[0]);
                        break;
                    }
                    this.h = true;
                    if (this.e_3 != null && this.b_3 != null) {
                        UnitConfig unitConfig = this.s;
                        if (unitConfig != null) {
                            // The skip offset comes from the unit's video config but is forced to
                            // 0 when f.a decides the video is not skippable for this duration,
                            // skip mode and config.
                            int skipOffset = ((AdUnitConfig) unitConfig).video.skipOffset.value();
                            int duration = a.c();
                            boolean isVideoSkippable = f.a(duration, this.b_3.b.skipMode, this.s);
                            boolean isAutoPlay = ((AdUnitConfig) this.s).video.autoPlay;
                            com.fyber.inneractive.sdk.measurement.f measurementTracker = this.e_3;
                            if (!isVideoSkippable) {
                                skipOffset = 0;
                            }
                            if (measurementTracker.b != null) {
                                try {
                                    // Skippable media is reported with its skip offset, and
                                    // non-skippable media without one; both use autoplay and a
                                    // standalone position.
                                    VastProperties properties = isVideoSkippable
                                            ? VastProperties.createVastPropertiesForSkippableMedia(skipOffset,
                                            isAutoPlay, Position.STANDALONE)
                                            : VastProperties.createVastPropertiesForNonSkippableMedia(isAutoPlay,
                                            Position.STANDALONE);
                                    measurementTracker.b.loaded(properties);
                                } catch (Throwable throwable) {
                                    measurementTracker.a(throwable);
                                }
                            }
                        }
                    }
                    // Readiness is reported only when a controller is attached; without one,
                    // Prepared stops after the measurement step.
                    if (this.controller != null) {
                        String readyLogPrefix = StringDecoder.decode(54539);
                        com.fyber.inneractive.sdk.flow.x adFlow = this.b_3;
                        AdResponse2 adResponse;
                        boolean isVideoSkippable;
                        if (adFlow != null && (adResponse = adFlow.b) != null) {
                            int duration = a.c();
                            isVideoSkippable = f.a(duration, adResponse.skipMode, this.s);
                            // Impression data gets the skippable flag and the duration in whole
                            // seconds, truncated; for example 15500 ms becomes 15.
                            int durationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(a.c());
                            adResponse.impressionData.setVideo(new ImpressionData.Video(isVideoSkippable, durationSeconds));
                        } else {
                            isVideoSkippable = false;
                        }
                        try {
                            com.fyber.inneractive.sdk.flow.x responseFlow = this.b_3;
                            AdResponse3 response;
                            if (responseFlow != null) {
                                response = (AdResponse3) responseFlow.b;
                            } else {
                                response = null;
                            }
                            Object sharedEvent = AdEventRequest.shared;
                            AdEvent eventType = AdEvent.EVENT_READY_ON_CLIENT;
                            InneractiveAdRequest adRequest = this.c;
                            com.fyber.inneractive.sdk.flow.x eventFlow = this.b_3;
                            // The flow's global config is sent as a JSON array with the event, or
                            // null when there is no flow.
                            JSONArray eventData = eventFlow == null ? null : eventFlow.c.toJsonArray();
                            AdEventRequest readyEvent = new AdEventRequest(response);
                            readyEvent.event = eventType;
                            readyEvent.adRequest = adRequest;
                            readyEvent.eventData = eventData;
                            // The detailed payload needs both a current media file and a response;
                            // otherwise the ready event is sent with no payload.
                            if (mediaFile != null && response != null) {
                                long loadTime = System.currentTimeMillis() - response.parseStartTime;
                                IAlog.a(new StringBuilder(readyLogPrefix).append(loadTime).append(StringDecoder.decode(42851)).toString(),
                                        new Object[0]);
                                com.fyber.inneractive.sdk.flow.x currentFlow = this.b_3;
                                AdResponse2 currentResponse;
                                int vastFirstNumber;
                                int vastSecondNumber;
                                String vastText;
                                // Wrapper count, media file count and VAST version default to 0, 0
                                // and empty when the flow has no VAST container.
                                if (currentFlow != null && (currentResponse = currentFlow.b) != null
                                        && ((AdResponse3) currentResponse).mediaContainer != null) {
                                    vastFirstNumber = ((AdResponse3) currentResponse).mediaContainer.wrapperCount;
                                    vastSecondNumber = ((AdResponse3) currentResponse).mediaContainer.mediaFileCount;
                                    vastText = ((AdResponse3) currentResponse).mediaContainer.version;
                                } else {
                                    vastText = "";
                                    vastFirstNumber = 0;
                                    vastSecondNumber = 0;
                                }
                                // The source starts from a fixed value and is replaced by the
                                // response's source when that is non-empty.
                                String responseSource = StringDecoder.decode(1183);
                                if (currentFlow != null) {
                                    AdResponse2 sourceResponse = currentFlow.b;
                                    if (sourceResponse != null && !TextUtils.isEmpty(((AdResponse3) sourceResponse).source)) {
                                        responseSource = ((AdResponse3) this.b_3.b).source;
                                    }
                                }
                                com.fyber.inneractive.sdk.network.RequestParams readyData = new com.fyber.inneractive.sdk.network.RequestParams();
                                // Duration is sent in whole seconds; load time is measured again
                                // from the response's parse start, not reused from the log line
                                // above.
                                readyData.add(a.c() / 1000, StringDecoder.decode(644))
                                        .add(mediaFile.url, StringDecoder.decode(97))
                                        .add(mediaFile.type, StringDecoder.decode(20143))
                                        .add(TextUtils.isEmpty(mediaFile.apiFramework) ? StringDecoder.decode(9478) : mediaFile.apiFramework, StringDecoder.decode(9999))
                                        .add(mediaFile.bitrate, StringDecoder.decode(20142))
                                        .add(System.currentTimeMillis() - response.parseStartTime, StringDecoder.decode(35361))
                                        .add(k_2, StringDecoder.decode(54428))
                                        .add(a.d(), StringDecoder.decode(7548))
                                        .add(isVideoSkippable, StringDecoder.decode(54540))
                                        .add(vastFirstNumber, StringDecoder.decode(54541))
                                        .add(vastSecondNumber, StringDecoder.decode(54542))
                                        .add(vastText, StringDecoder.decode(54543));
                                // The source field goes into the payload only when it equals one
                                // particular value.
                                if (responseSource != null && responseSource.equals(StringDecoder.decode(21))) {
                                    readyData.add(responseSource, StringDecoder.decode(54544));
                                }
                                readyEvent.payload.put(readyData.values);
                            }
                            // Any exception while building or sending the ready event is ignored,
                            // so the ready notification below always runs.
                            readyEvent.send((String) null);
                        } catch (Exception ignored) {
                        }
                        VideoFlowController listener = this.controller;
                        // readyReported makes the spot listener's c() run at most once, however
                        // many times Prepared arrives.
                        if (!listener.readyReported) {
                            listener.readyReported = true;
                            s spotListener = listener.spotListener;
                            if (spotListener != null) {
                                spotListener.c();
                            }
                        }
                    }
                    break;
                }
            case Buffering:
                {
                    IAlog.a(StringDecoder.decode(54536), new Object[0]);
                    break;
                }
            case Playing:
                {
                    // On Playing the first switch only calls b() on the player; tracking work for
                    // this state happens in the second switch.
                    a.b();
                    break;
                }
            default:
                break;
        }
        // Runs for every state, including a Prepared state that returned early from the first
        // switch.
        switch (playerState) {
            case Prepared:
                {
                    VastMediaContainer vastModel = this.p;
                    if (vastModel != null && vastModel.progressTrackers.size() != 0) {
                        int duration = a.c();
                        for (com.fyber.inneractive.sdk.model.vast.e tracker : this.p.progressTrackers) {
                            int offset = tracker.c;
                            int percent = -1;
                            // A tracker with offset -1 gets its offset from a percentage string
                            // whose last character is dropped. For example, text ending in 25 plus
                            // one trailing character with a 20000 duration gives 25 × 20000 / 100
                            // = 5000.
                            if (offset == -1) {
                                if (!TextUtils.isEmpty(tracker.b)) {
                                    String percentText = tracker.b;
                                    // A percentage string that is not a number after its last
                                    // character is removed makes parseInt throw out of this
                                    // callback.
                                    percent = Integer.parseInt(percentText.substring(0, percentText.length() - 1));
                                }
                                // With empty percentage text the percent stays -1, so the offset
                                // becomes negative, for example -200 for a 20000 duration, and
                                // b(int) fires that tracker on its first call.
                                tracker.c = percent * duration / 100;
                            }
                        }
                        // b(int) only looks at the head of the list and stops at the first offset
                        // not yet reached, so this sort decides the order in which trackers become
                        // due.
                        Collections.sort(this.p.progressTrackers, new com.fyber.inneractive.sdk.model.vast.d());
                    }
                    break;
                }
            case Playing:
                // Playing again after Completed counts as a restart and fires rewind trackers.
                if (this.q.equals(com.fyber.inneractive.sdk.player.enums.a_2.Completed)) {
                    a(com.fyber.inneractive.sdk.player.enums.a_2.Restarted);
                }
                break;
            case Completed:
                // On completion every remaining tracker with an offset up to the full duration
                // fires before the Completed state is set.
                b(a.c());
                a(com.fyber.inneractive.sdk.player.enums.a_2.Completed);
                break;
            default:
                break;
        }
    }

    @Override
    public final void a(com.fyber.inneractive.sdk.response.i provider, VideoClickOrigin origin,
            com.fyber.inneractive.sdk.model.vast.x... events) {
        // No events or a null provider means nothing is fired; both cases are only logged.
        if (events.length == 0) {
            IAlog.f(StringDecoder.decode(54545), new Object[0]);
            return;
        }
        if (provider == null) {
            IAlog.f(StringDecoder.decode(54546), new Object[0]);
            return;
        }
        ArrayList urls = new ArrayList<>();
        for (com.fyber.inneractive.sdk.model.vast.x event : events) {
            String eventName = event.a();
            IAlog.a(StringDecoder.decode(54521), eventName);
            List trackers = provider.a(event);
            if (trackers != null && !trackers.isEmpty()) {
                urls.addAll(trackers);
                // The first tracker URL of the event is logged along with the count.
                IAlog.a(StringDecoder.decode(54547), trackers.size(), eventName, trackers.get(0));
                Iterator iterator = trackers.iterator();
                while (iterator.hasNext()) {
                    String url = (String) iterator.next();
                    IAlog.a(StringDecoder.decode(54523), url);
                    if (!TextUtils.isEmpty(url)) {
                        IAlog.d(StringDecoder.decode(54524), StringDecoder.decode(19981), event.a(), url);
                        IAlog.d(StringDecoder.decode(54526), StringDecoder.decode(54525), url);
                    }
                }
            } else {
                IAlog.a(StringDecoder.decode(54527), eventName);
            }
            // Macro substitution runs right after the click trackers are added and covers every
            // URL collected so far in this call, including those from earlier events; URLs from
            // later events are not substituted.
            if (event == com.fyber.inneractive.sdk.model.vast.x.EVENT_CLICK) {
                // Replace click macros in the collected tracking URLs
                for (Object item : x_2.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    String macroName = (String) entry.getKey();
                    // Each macro value is computed from the player and the click origin; an error
                    // or impression call passes InvalidOrigin.
                    String macroValue = ((m) entry.getValue()).a(a, origin);
                    for (int index = 0; index < urls.size(); index++) {
                        String url = (String) urls.get(index);
                        if (url.contains(macroName)) {
                            // String.replace swaps every occurrence of the macro in the URL, not
                            // only the first.
                            urls.set(index, url.replace(macroName, macroValue));
                        }
                    }
                }
            }
        }
        // URLs that are still empty after substitution are skipped; each of the others is sent
        // once through TrackingUtils.track.
        for (String url : (ArrayList<String>) urls) {
            if (!TextUtils.isEmpty(url)) {
                TrackingUtils.track(url);
            }
        }
    }

    /**
     * Fires progress trackers whose offset has been reached and removes them from the container,
     * so each one fires only once for this ad.
     */
    public final void b(int position) {
        VastMediaContainer vastModel = this.p;
        if (vastModel != null && !vastModel.progressTrackers.isEmpty()) {
            // Stops at the first tracker not yet due. With offsets 5000 and 10000 and a position
            // of 7000, only the first fires and the second stays queued.
            while (this.p.progressTrackers.size() > 0 && position >= this.p.progressTrackers.get(0).c) {
                com.fyber.inneractive.sdk.model.vast.e tracker = this.p.progressTrackers.get(0);
                String url = tracker.a;
                if (!TextUtils.isEmpty(url)) {
                    IAlog.a(StringDecoder.decode(54548), new Object[0]);
                    TrackingUtils.track(url);
                }
                // Removed whether or not its URL was empty, so a tracker with no URL cannot stall
                // the list.
                this.p.progressTrackers.remove(tracker);
            }
        }
    }

    /**
     * Adds media file, player and cause details to errorData in place; the caller reads them
     * afterwards.
     */
    public final void b(InneractiveVideoError videoError, JSONObject errorData) {
        try {
            // Media file details are left out when every media file failed, since no single file
            // is the cause.
            if (mediaFile != null && videoError.getPlayerError() != InneractiveVideoError.Error.ERROR_FAILED_PLAYING_ALL_MEDIA_FILES) {
                errorData.put(StringDecoder.decode(97), mediaFile.url);
                errorData.put(StringDecoder.decode(20143), mediaFile.type);
                errorData.put(StringDecoder.decode(9999), mediaFile.apiFramework);
                errorData.put(StringDecoder.decode(20142), mediaFile.bitrate);
            }
            String payloadKey = StringDecoder.decode(7548);
            com.fyber.inneractive.sdk.player.controller.q controller = a;
            // With no player handle an empty string is stored under this key.
            errorData.put(payloadKey, controller != null ? controller.d() : "");
            if (videoError.getCause() != null) {
                errorData.put(StringDecoder.decode(240), videoError.getCause().getClass().getName());
                // When the cause has no message, a fixed fallback string is stored instead of
                // null.
                errorData.put(StringDecoder.decode(710),
                        videoError.getCause().getMessage() == null ? StringDecoder.decode(772) : videoError.getCause().getMessage());
            }
        } catch (Exception e) {
            // A failed put, or a null errorData, ends here with a log line, and the error is still
            // reported by the caller.
            IAlog.a(StringDecoder.decode(54549), new Object[0]);
        }
    }

    @Override
    public final void d() {
        // Nothing to release.
    }
}
