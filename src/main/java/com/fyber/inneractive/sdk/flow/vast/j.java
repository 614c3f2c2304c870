package com.fyber.inneractive.sdk.flow.vast;

import android.text.TextUtils;

import com.SigL360;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.config.global.r;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.model.vast.l;
import com.fyber.inneractive.sdk.network.t;
import com.fyber.inneractive.sdk.network.u;
import com.fyber.inneractive.sdk.network.w;
import com.fyber.inneractive.sdk.network.x;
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
     * Maps the response's error name to an error code and report type, sends that error event,
     * then sends companion and OMID events. Returns null when no error name matches. Each constant
     * is compared by calling equals on it, so a null error name matches nothing and does not
     * throw.
     */
    public static InneractiveErrorCode a(InneractiveAdRequest adRequest, com.fyber.inneractive.sdk.response.g response, r config) {
        InneractiveErrorCode errorCode = null;
        t errorType = null;
        x extraData = null;
        String errorName = response.i;
        // Map the VAST error to an error code, a report type and optional extra data
        if (SigL360.d(28595).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = t.VAST_ERROR_INVALID_RESPONSE;
            // The message is attached only when the response carries one; otherwise the event goes
            // out without extra data.
            if (response.j_2 != null) {
                extraData = new x().a(response.j_2, SigL360.d(240));
            }
        } else if (SigL360.d(99892).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = t.VAST_ERROR_NO_COMPATIBLE_MEDIA_FILE;
            LinkedHashMap mediaFiles = response.N;
            if (mediaFiles != null) {
                Set keySet = mediaFiles.keySet();
                // An empty filter map adds no extra data at all, not an empty array.
                if (keySet != null && keySet.size() > 0) {
                    x mediaData = new x();
                    JSONArray mediaArray = new JSONArray();
                    boolean failed = false;
                    Iterator iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        com.fyber.inneractive.sdk.model.vast.r mediaFile = (com.fyber.inneractive.sdk.model.vast.r) iterator.next();
                        try {
                            f filterResult = (f) mediaFiles.get(mediaFile);
                            JSONObject mediaJson = new JSONObject();
                            mediaJson.put(SigL360.d(97), mediaFile.g);
                            mediaJson.put(SigL360.d(20143), mediaFile.e);
                            // An empty value is replaced by a fixed fallback string, so the key is
                            // always present.
                            mediaJson.put(SigL360.d(9999), TextUtils.isEmpty(mediaFile.d) ? SigL360.d(9478) : mediaFile.d);
                            mediaJson.put(SigL360.d(20142), mediaFile.a);
                            e reason = filterResult.a;
                            // A filtered file with no reason is reported as 0.
                            mediaJson.put(SigL360.d(1256), reason != null ? reason.value : 0);
                            mediaJson.put(SigL360.d(99925), filterResult.b);
                            mediaArray.put(mediaJson);
                        } catch (JSONException ex) {
                            IAlog.a(SigL360.d(99926), new Object[0]);
                            failed = true;
                            // The first JSON failure ends the loop, so later files are not tried.
                            break;
                        }
                    }
                    // Extra data is only attached when every media file was serialized
                    if (!failed) {
                        mediaData.a(mediaArray, SigL360.d(99927));
                        extraData = mediaData;
                    }
                }
            }
        } else if (SigL360.d(28608).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = t.VAST_ERROR_TOO_MANY_WRAPPERS;
            extraData = new x().a(IAConfigManager.N.i.b, SigL360.d(24701));
        } else if (SigL360.d(28611).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = t.VAST_ERROR_NO_MEDIA_FILES;
        } else if (SigL360.d(28614).equals(errorName)) {
            errorCode = InneractiveErrorCode.ERROR_CONFIGURATION_MISMATCH;
            errorType = t.INTERNAL_CONFIG_MISMATCH;
        } else if (SigL360.d(28601).equals(errorName)) {
            errorCode = InneractiveErrorCode.SERVER_INVALID_RESPONSE;
            errorType = t.VAST_ERROR_UNSECURE_URL;
        }
        // An event is sent only for a recognised error name. A null config sends null config data.
        if (errorType != null) {
            JSONArray configData = config == null ? null : config.b();
            w errorEvent = new w(response);
            errorEvent.b_3 = errorType;
            errorEvent.a = adRequest;
            errorEvent.d = configData;
            if (extraData != null) {
                errorEvent.f.put(extraData.a);
            }
            errorEvent.a((String) null);
        }
        // Native units skip both the filtered-companion event and the companion-count event.
        if (response.n != UnitDisplayType.NATIVE) {
            ArrayList companions = response.O;
            // Report the companion ads that were filtered out
            if (companions != null && companions.size() > 0) {
                JSONArray configData = config == null ? null : config.b();
                w companionEvent = new w(response);
                companionEvent.c = u.VAST_EVENT_COMPANION_FILTERED;
                companionEvent.a = adRequest;
                companionEvent.d = configData;
                JSONObject companionsJson = new JSONObject();
                JSONArray companionArray = new JSONArray();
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
                        // The three resource kinds share one key, and later writes overwrite
                        // earlier ones. A non-empty value in e beats a static resource, which
                        // beats HTML. The type string follows whichever was written last.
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
                        // A companion with none of the three resources gets no type key.
                        if (resourceType != null) {
                            companionJson.put(SigL360.d(185), resourceType);
                        }
                        b failure = companion.i;
                        if (failure != null) {
                            companionJson.put(SigL360.d(1256), failure.a);
                            companionJson.put(SigL360.d(240), companion.i.getMessage());
                        }
                    } catch (JSONException ex) {
                        Object[] args = {ex.getMessage()};
                        IAlog.a(SigL360.d(99930), args);
                        // A companion that fails still adds a null slot, so the array keeps one
                        // entry per companion in list order.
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
                companionEvent.f.put(companionsJson);
                companionEvent.a((String) null);
            }
            com.fyber.inneractive.sdk.model.vast.b vastAd = response.M;
            // The total is companions on the ad plus filtered ones. For example, 2 kept and 1
            // filtered gives 3.
            int companionCount = vastAd != null ? vastAd.g.size() : 0;
            ArrayList filteredCompanions = response.O;
            int filteredCount = filteredCompanions != null ? filteredCompanions.size() : 0;
            JSONArray configData = config == null ? null : config.b();
            // This count event is sent for every non-native unit, even when the total is 0.
            w countEvent = new w(response);
            countEvent.c = u.NUMBER_OF_COMPANIONS;
            countEvent.a = adRequest;
            countEvent.d = configData;
            JSONObject countJson = new JSONObject();
            String countKey = SigL360.d(99931);
            Integer total = companionCount + filteredCount;
            try {
                countJson.put(countKey, total);
            } catch (Exception ex) {
                IAlog.f(SigL360.d(1689), countKey, total);
            }
            countEvent.f.put(countJson);
            countEvent.a((String) null);
        }
        // Report the OMID verification scripts found in the VAST response
        if (response.M != null) {
            ArrayList scripts = new i(response);
            // Nothing is sent when the response yields no scripts.
            if (scripts.size() > 0) {
                JSONObject scriptsJson = new JSONObject();
                JSONArray scriptArray = new JSONArray();
                JSONArray configData = config == null ? null : config.b();
                w omidEvent = new w(response);
                omidEvent.c = u.OMID_VAST_DETECTION;
                omidEvent.a = adRequest;
                omidEvent.d = configData;
                for (com.fyber.inneractive.sdk.measurement.h script : (ArrayList<com.fyber.inneractive.sdk.measurement.h>) scripts) {
                    JSONObject scriptJson = new JSONObject();
                    try {
                        scriptJson.put(SigL360.d(412), String.valueOf(script.b()));
                        // The explanation text is added only for scripts that b() does not accept.
                        if (!script.b()) {
                            scriptJson.put(SigL360.d(53756), script.a());
                        }
                    } catch (JSONException ex) {
                        // Unlike companions, a script that fails is dropped rather than kept as a
                        // null slot.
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
                omidEvent.f.put(scriptsJson);
                omidEvent.a((String) null);
            }
        }
        return errorCode;
    }
}
