/*
 * Maps a parsed VAST response's error name to an SDK error code and sends analytics events that
 * describe the response. When the error name matches one of six looked-up names, that branch picks
 * an InneractiveErrorCode and a NetworkErrorType, may build extra data, and sends one error event.
 * For every non-NATIVE unit it then sends a filtered-companions event (only when companions were
 * filtered) and a companion-count event. When a media container exists it also sends an OMID
 * detection event for the verification scripts. Each event gets the config's JSON array, or null
 * when no config is passed.
 */
package com.fyber.inneractive.sdk.flow.vast;

import android.text.TextUtils;

import com.SigL360;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.model.vast.l;
import com.fyber.inneractive.sdk.network.AdEvent;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.network.NetworkErrorType;
import com.fyber.inneractive.sdk.network.RequestParams;
import com.fyber.inneractive.sdk.response.AdResponse3;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class j {
    /**
     * response must be non-null because its fields are read with no check, while config may be
     * null. When no branch matches, the result is null and no error event is sent, but the
     * companion and OMID reports still run.
     */
    public static InneractiveErrorCode a(InneractiveAdRequest adRequest, AdResponse3 response, GlobalConfig config) {
        InneractiveErrorCode errorCode = null;
        NetworkErrorType errorType = null;
        RequestParams extraData = null;
        // equals is called on the looked-up names, not on errorName, so a null errorName matches
        // no branch and does not throw here.
        String errorName = response.errorType;
        // Map the VAST error to an error code, a report type and optional extra data
        if (SigL360.d(28595).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = NetworkErrorType.VAST_ERROR_INVALID_RESPONSE;
            // The description is attached only when present; with no description the error event
            // carries no extra data.
            if (response.errorDescription != null) {
                extraData = new RequestParams().add(response.errorDescription, SigL360.d(240));
            }
        } else if (SigL360.d(99892).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = NetworkErrorType.VAST_ERROR_NO_COMPATIBLE_MEDIA_FILE;
            // Each key is a VastMediaFile and its value is that file's filter result; because the
            // map is a LinkedHashMap, the JSON array keeps insertion order.
            LinkedHashMap mediaFiles = response.mediaFiles;
            if (mediaFiles != null) {
                Set keySet = mediaFiles.keySet();
                if (keySet != null && keySet.size() > 0) {
                    RequestParams mediaData = new RequestParams();
                    JSONArray mediaArray = new JSONArray();
                    boolean failed = false;
                    Iterator iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        com.fyber.inneractive.sdk.model.vast.VastMediaFile mediaFile = (com.fyber.inneractive.sdk.model.vast.VastMediaFile) iterator.next();
                        try {
                            f filterResult = (f) mediaFiles.get(mediaFile);
                            JSONObject mediaJson = new JSONObject();
                            mediaJson.put(SigL360.d(97), mediaFile.url);
                            mediaJson.put(SigL360.d(20143), mediaFile.type);
                            // A null or empty apiFramework is written as a fixed looked-up value,
                            // so the field is present for every file.
                            mediaJson.put(SigL360.d(9999), TextUtils.isEmpty(mediaFile.apiFramework) ? SigL360.d(9478) : mediaFile.apiFramework);
                            mediaJson.put(SigL360.d(20142), mediaFile.bitrate);
                            e reason = filterResult.a;
                            // A missing reason is written as 0, so the numeric field exists even
                            // for files with no reason set.
                            mediaJson.put(SigL360.d(1256), reason != null ? reason.value : 0);
                            mediaJson.put(SigL360.d(99925), filterResult.b);
                            mediaArray.put(mediaJson);
                        } catch (JSONException ex) {
                            IAlog.a(SigL360.d(99926), new Object[0]);
                            failed = true;
                            break;
                        }
                    }
                    // Extra data is only attached when every media file was serialized
                    if (!failed) {
                        mediaData.add(mediaArray, SigL360.d(99927));
                        extraData = mediaData;
                    }
                }
            }
        } else if (SigL360.d(28608).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = NetworkErrorType.VAST_ERROR_TOO_MANY_WRAPPERS;
            // The extra data carries the configured maximum wrapper depth taken from
            // IAConfigManager's VAST config, not the depth the response reached.
            extraData = new RequestParams().add(IAConfigManager.instance.vastConfig.maxWrapperDepth, SigL360.d(24701));
        } else if (SigL360.d(28611).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = NetworkErrorType.VAST_ERROR_NO_MEDIA_FILES;
        } else if (SigL360.d(28614).equals(errorName)) {
            // This is the only branch that returns ERROR_CONFIGURATION_MISMATCH; every other
            // matched branch returns SERVER_INVALID_RESPONSE.
            errorCode = InneractiveErrorCode.ERROR_CONFIGURATION_MISMATCH;
            errorType = NetworkErrorType.INTERNAL_CONFIG_MISMATCH;
        } else if (SigL360.d(28601).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = NetworkErrorType.VAST_ERROR_UNSECURE_URL;
        }
        // errorType is set only when a branch matched, so it is the test for whether an error
        // event is sent.
        if (errorType != null) {
            JSONArray configData = config == null ? null : config.toJsonArray();
            AdEventRequest errorEvent = new AdEventRequest(response);
            errorEvent.errorType = errorType;
            errorEvent.adRequest = adRequest;
            errorEvent.eventData = configData;
            if (extraData != null) {
                errorEvent.pending.put(extraData.values);
            }
            errorEvent.send((String) null);
        }
        // NATIVE units skip both the filtered-companions event and the count event.
        if (response.unitDisplayType != UnitDisplayType.NATIVE) {
            ArrayList companions = response.companions;
            // Report the companion ads that were filtered out
            if (companions != null && companions.size() > 0) {
                JSONArray configData = config == null ? null : config.toJsonArray();
                AdEventRequest companionEvent = new AdEventRequest(response);
                companionEvent.event = AdEvent.VAST_EVENT_COMPANION_FILTERED;
                companionEvent.adRequest = adRequest;
                companionEvent.eventData = configData;
                JSONObject companionsJson = new JSONObject();
                JSONArray companionArray = new JSONArray();
                // Each filtered companion becomes one JSON object. If a put throws, companionJson
                // is set to null and that null is still passed to companionArray.put.
                for (com.fyber.inneractive.sdk.model.vast.h companion : (ArrayList<com.fyber.inneractive.sdk.model.vast.h>) companions) {
                    JSONObject companionJson = new JSONObject();
                    try {
                        companionJson.put(SigL360.d(4637), companion.a);
                        companionJson.put(SigL360.d(42), companion.b);
                        companionJson.put(SigL360.d(19774), companion.g);
                        companionJson.put(SigL360.d(99928), companion.h);
                        String htmlResource = companion.f;
                        String resourceKey = SigL360.d(1290);
                        String resourceType;
                        // The three resource checks all write the same key, so a later one
                        // overwrites an earlier one: e beats d, and d beats f. resourceType
                        // follows the same order. For example, a companion with both f and a
                        // non-empty e ends with e's value and the type set at the third check.
                        if (htmlResource != null) {
                            companionJson.put(resourceKey, htmlResource);
                            resourceType = SigL360.d(13332);
                        } else {
                            resourceType = null;
                        }
                        l staticResource = companion.d;
                        if (staticResource != null) {
                            companionJson.put(resourceKey, staticResource.b);
                            companionJson.put(SigL360.d(4804), companion.d.a);
                            resourceType = SigL360.d(13330);
                        }
                        if (!TextUtils.isEmpty(companion.e)) {
                            companionJson.put(resourceKey, companion.e);
                            resourceType = SigL360.d(99929);
                        }
                        // The type field is written only when at least one resource set it.
                        if (resourceType != null) {
                            companionJson.put(SigL360.d(185), resourceType);
                        }
                        b failure = companion.i;
                        if (failure != null) {
                            // The failure code and message use the same looked-up keys as the
                            // media-file reason and the error description above.
                            companionJson.put(SigL360.d(1256), failure.a);
                            companionJson.put(SigL360.d(240), companion.i.getMessage());
                        }
                    } catch (JSONException ex) {
                        Object[] args = {ex.getMessage()};
                        IAlog.a(SigL360.d(99930), args);
                        companionJson = null;
                    }
                    companionArray.put(companionJson);
                }
                String companionsKey = SigL360.d(1690);
                try {
                    companionsJson.put(companionsKey, companionArray);
                } catch (Exception ex) {
                    IAlog.f(SigL360.d(1689), companionsKey, companionArray);
                }
                companionEvent.pending.put(companionsJson);
                companionEvent.send((String) null);
            }
            com.fyber.inneractive.sdk.model.vast.VastMediaContainer vastAd = response.mediaContainer;
            // The count adds the container's companions to the filtered ones. For example, 2 in
            // the container and 1 filtered gives 3. This event is sent for every non-NATIVE
            // response, even when the total is 0.
            int companionCount = vastAd != null ? vastAd.companions.size() : 0;
            ArrayList filteredCompanions = response.companions;
            int filteredCount = filteredCompanions != null ? filteredCompanions.size() : 0;
            JSONArray configData = config == null ? null : config.toJsonArray();
            AdEventRequest countEvent = new AdEventRequest(response);
            countEvent.event = AdEvent.NUMBER_OF_COMPANIONS;
            countEvent.adRequest = adRequest;
            countEvent.eventData = configData;
            JSONObject countJson = new JSONObject();
            String countKey = SigL360.d(99931);
            Integer total = companionCount + filteredCount;
            try {
                countJson.put(countKey, total);
            } catch (Exception ex) {
                IAlog.f(SigL360.d(1689), countKey, total);
            }
            countEvent.pending.put(countJson);
            countEvent.send((String) null);
        }
        // Report the OMID verification scripts found in the VAST response
        if (response.mediaContainer != null) {
            // i is built from the response and read as a list of measurement.h entries; no event
            // is sent when it is empty.
            ArrayList scripts = new i(response);
            if (scripts.size() > 0) {
                JSONObject scriptsJson = new JSONObject();
                JSONArray scriptArray = new JSONArray();
                JSONArray configData = config == null ? null : config.toJsonArray();
                AdEventRequest omidEvent = new AdEventRequest(response);
                omidEvent.event = AdEvent.OMID_VAST_DETECTION;
                omidEvent.adRequest = adRequest;
                omidEvent.eventData = configData;
                for (com.fyber.inneractive.sdk.measurement.h script : (ArrayList<com.fyber.inneractive.sdk.measurement.h>) scripts) {
                    JSONObject scriptJson = new JSONObject();
                    try {
                        // b() is written as the string "true" or "false". Only unusable entries
                        // also get a() as the reason text.
                        scriptJson.put(SigL360.d(412), String.valueOf(script.b()));
                        if (!script.b()) {
                            scriptJson.put(SigL360.d(53756), script.a());
                        }
                    } catch (JSONException ex) {
                        // A script whose JSON fails is left out of the array, unlike a failed
                        // companion, whose null is still put.
                        scriptJson = null;
                    }
                    if (scriptJson != null) {
                        scriptArray.put(scriptJson);
                    }
                }
                String scriptsKey = SigL360.d(18635);
                try {
                    scriptsJson.put(scriptsKey, scriptArray);
                } catch (Exception ex) {
                    IAlog.f(SigL360.d(1689), scriptsKey, scriptArray);
                }
                omidEvent.pending.put(scriptsJson);
                omidEvent.send((String) null);
            }
        }
        // The error code is returned only after all reports have been sent.
        return errorCode;
    }
}
