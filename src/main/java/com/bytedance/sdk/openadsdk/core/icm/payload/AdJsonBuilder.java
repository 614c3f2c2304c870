/*
 * Builds the JSON payloads handed to ad templates from an AdModel. buildFullJson and
 * buildJsonWithExtra both start from extractDynamicJson, which can take one entry of the ad's raw
 * JSON array as the root object, and then attach session and host objects; buildFullJson also adds
 * video, extra/device and container objects. buildJsonWithCallback wraps buildFullJson, adds
 * template data taken from the model's ResourceConfig or from EventCacheManager, and records the
 * outcome in the static lastStatus. filterJson trims a built payload to configured keys plus a
 * fixed set, while buildBasicJson and buildMaterialJson describe the ad's text, image, app and
 * video fields without the raw JSON.
 */
package com.bytedance.sdk.openadsdk.core.icm.payload;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdResource;
import com.bytedance.sdk.openadsdk.core.model.ExtraInfo;
import com.bytedance.sdk.openadsdk.core.model.ResourceConfig;
import com.bytedance.sdk.openadsdk.core.eventcache.EventCacheManager;
import com.bytedance.sdk.openadsdk.core.template.status.StatusCallback;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.ErrorFormatter;

public class AdJsonBuilder {
    /**
     * Outcome text of the latest buildJsonWithCallback call, shared by all callers and overwritten
     * by each call; it is reset to empty first, so an early return for a null model leaves it
     * empty.
     */
    private static String lastStatus = "";
    /** The address a template page asks for where the ad's placeholder picture goes (TemplateWebViewClient serves it). */
    public static final String PLACEHOLDER_URL = "https://pag_open_placeholder/placeholder.png";
    /**
     * Icon address that putDeviceInfo writes for material type 9; it is public and non-final, so
     * assigning it changes every later payload built with that type.
     */
    public static String iconUrl = "https://pag_open_icon_id/appicon.png";

    /**
     * Prefers the image's own url and only when that is empty looks up a cached template by the
     * image's resource key; a null image gives an empty string, but a null url with no cached
     * template stays null.
     */
    private static String resolveImageUrl(AdModel.Image image) {
        String url = "";
        if (image != null) {
            url = image.getUrl();
            if (TextUtils.isEmpty(url)) {
                com.bytedance.sdk.component.adexpress.dynamic.model.TemplateInfo templateInfo =
                        com.bytedance.sdk.component.adexpress.dynamic.cache.TemplateCacheStore.getTemplate(image.getResourceKey());
                if (templateInfo != null) {
                    url = templateInfo.getUrl();
                }
            }
        }
        return url;
    }

    /**
     * Maps each non-null resource's url to its cache key, then the cover resource's, so a cover
     * sharing a url with a resource overrides it. A null model, or a null or empty resource list,
     * returns null, and the cover is then left out even when present.
     */
    public static Map<String, String> buildParamMap(AdModel adModel) {
        if (adModel == null) {
            return null;
        }
        List<AdResource> resources = adModel.getResources();
        Map<String, String> map = null;
        if (resources != null && resources.size() > 0) {
            map = new HashMap<>();
            for (AdResource res : resources) {
                if (res != null) {
                    map.put(res.getUrl(), res.getCacheKey());
                }
            }
            AdResource endCard = adModel.getCoverResource();
            if (endCard != null) {
                map.put(endCard.getUrl(), endCard.getCacheKey());
            }
        }
        return map;
    }

    /**
     * On an exception the warning is logged and the object is returned with whatever had been put
     * before the failure.
     */
    public static JSONObject buildBaseJson() {
        JSONObject result = new JSONObject();
        JSONObject sessionInfo = new JSONObject();
        try {
            sessionInfo.put(StringDecoder.decode(6276), AdSessionInfo.getSessionId());
            result.put(StringDecoder.decode(42398), sessionInfo);

            JSONObject host = new JSONObject();
            PlayableWidget.fillHostInfo(host);
            host.put(StringDecoder.decode(1966), StringDecoder.decode(6850));
            result.put(StringDecoder.decode(75557), host);
        } catch (Exception e) {
            LogUtils2.warn(StringDecoder.decode(75558), e.getMessage());
        }
        return result;
    }

    /**
     * Any exception from fillExtraInfo is dropped, so the caller gets whatever entries were
     * written before it failed.
     */
    private static JSONObject buildExtraJson(AdModel adModel) {
        JSONObject extra = new JSONObject();
        try {
            PlayableWidget.fillExtraInfo(extra, adModel);
        } catch (Exception ignored) {
        }
        return extra;
    }

    /**
     * Returns true unconditionally; buildMaterialJson writes this value into the material object.
     */
    public static boolean isSupported() {
        return true;
    }

    public static String getLastStatus() {
        return lastStatus;
    }

    private static String getAppName(AdModel.Image image) {
        return image != null ? image.getName() : "";
    }

    /**
     * Returns the cache key of the first resource whose url equals key, whereas buildParamMap
     * keeps the last one for duplicate urls; the cover resource is not searched. TextUtils.equals
     * treats two nulls as equal, so a null key matches a resource with a null url.
     */
    public static String getValueByKey(AdModel adModel, String key) {
        if (adModel == null) return null;
        List<AdResource> resources = adModel.getResources();
        if (resources != null && resources.size() > 0) {
            for (AdResource res : resources) {
                if (res != null && TextUtils.equals(key, res.getUrl())) {
                    return res.getCacheKey();
                }
            }
        }
        return null;
    }

    /**
     * The container holds width and height, and the fallback flag only when it is true. Any
     * exception makes the whole method return null. If buildMaterialJson returns null, that key
     * ends up absent, since JSONObject.put with a null value removes the mapping.
     */
    public static JSONObject buildBasicJson(float width, float height, boolean isFallback, AdModel adModel) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(1966), StringDecoder.decode(6850));

            JSONObject container = new JSONObject();
            container.put(StringDecoder.decode(593), width);
            container.put(StringDecoder.decode(594), height);
            if (isFallback) {
                container.put(StringDecoder.decode(75559), true);
            }
            result.put(StringDecoder.decode(63804), container);
            result.put(StringDecoder.decode(8678), buildMaterialJson(false, adModel));
            result.put(StringDecoder.decode(13684), resolveImageUrl(adModel.getImage()));
            result.put(StringDecoder.decode(63805), getAppName(adModel.getImage()));
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The root is a copy of the dynamic entry at the model's index, so a null model or a missing
     * entry returns null. A Throwable part way through stops the building, but the partly filled
     * object is still returned. The container here goes under a different key than in
     * buildBasicJson, and filterJson keeps this key.
     */
    public static JSONObject buildFullJson(float width, float height, boolean isFallback, AdModel adModel,
                                           String templateId) {
        if (adModel == null) return null;

        JSONObject result = null;
        try {
            // Both flags true select the entry at getDynamicIndex rather than a fresh object.
            result = extractDynamicJson(adModel, true, true);
            if (result == null) return null;

            putVideoInfo(result, adModel, templateId);

            JSONObject playableWidget = PlayableWidget.buildAdInfo(adModel);
            playableWidget.put(StringDecoder.decode(6276), AdSessionInfo.getSessionId());
            result.put(StringDecoder.decode(42398), playableWidget);

            // The object from buildExtraJson, extended by putDeviceInfo only for the one matching
            // template id, is nested whole under a single key.
            JSONObject device = putDeviceInfo(templateId, buildExtraJson(adModel), adModel);
            result.put(StringDecoder.decode(53749), device);

            JSONObject host = new JSONObject();
            PlayableWidget.fillHostInfo(host);
            host.put(StringDecoder.decode(1966), StringDecoder.decode(6850));
            result.put(StringDecoder.decode(75557), host);

            JSONObject container = new JSONObject();
            container.put(StringDecoder.decode(593), width);
            container.put(StringDecoder.decode(594), height);
            if (isFallback) {
                container.put(StringDecoder.decode(75559), true);
            }
            result.put(StringDecoder.decode(35419), container);

        } catch (Throwable ignored) {
        }

        return result;
    }

    /**
     * buildFullJson runs before onStart fires. Template data is taken, in order, from the
     * ResourceConfig's non-empty template data, then from the cache entry for its template id and
     * version; when both are empty, onError is called with code 3. Text that cannot be turned into
     * a JSONObject ends in the catch block.
     */
    public static JSONObject buildJsonWithCallback(float width, float height, boolean isFallback,
                                                   AdModel adModel, String templateId,
                                                   StatusCallback callback) {
        lastStatus = "";
        if (adModel == null) return null;

        JSONObject result = null;
        try {
            result = buildFullJson(width, height, isFallback, adModel, templateId);

            if (callback != null) callback.onStart(StringDecoder.decode(27580));

            ResourceConfig fcyConfig = adModel.getResourceConfig();
            // With no ResourceConfig the payload is returned after onStart but with neither
            // onSuccess nor onError, and lastStatus stays empty.
            if (fcyConfig == null) return result;

            String videoUrl = fcyConfig.getTemplateData();
            if (!TextUtils.isEmpty(videoUrl)) {
                result.put(StringDecoder.decode(8723), PangleVideoBridge.jsonObjectInit(videoUrl));
                lastStatus = StringDecoder.decode(75560);
                if (callback != null) callback.onSuccess(StringDecoder.decode(11670));
                return result;
            }

            // Fall back to the cached template for this id and version
            String cachedValue = EventCacheManager.getInstance().getValue(
                    StringDecoder.decode(27580), fcyConfig.getTemplateId(), fcyConfig.getVersion());
            if (!TextUtils.isEmpty(cachedValue)) {
                result.put(StringDecoder.decode(8723), PangleVideoBridge.jsonObjectInit(cachedValue));
                lastStatus = StringDecoder.decode(75561);
                if (callback != null) callback.onSuccess(StringDecoder.decode(11670));
            } else {
                // The status joins the template id and version, so it names which cached entry was
                // missing.
                lastStatus = StringDecoder.decode(75562) + fcyConfig.getTemplateId()
                        + StringDecoder.decode(42386) + fcyConfig.getVersion();
                if (callback != null) {
                    callback.onError(3, lastStatus, StringDecoder.decode(8675));
                }
            }
        } catch (Exception e) {
            // Any failure replaces the status with text that ErrorFormatter builds from the
            // exception and a fixed prefix, and the payload built so far is still returned.
            lastStatus = ErrorFormatter.appendMessage(e, new StringBuilder(StringDecoder.decode(75563)));
            if (callback != null) {
                callback.onError(3, lastStatus, StringDecoder.decode(8675));
            }
        }
        return result;
    }

    /**
     * Both flags are false, so the root is a fresh object that carries the raw JSON rather than a
     * dynamic entry.
     */
    public static JSONObject buildJson(AdModel adModel) {
        return buildJsonWithExtra(adModel, false, null);
    }

    /**
     * Returns null only for a null model; when extractDynamicJson gives null, an empty object is
     * used instead. Steps run in order: host object, then extraFields copied over it (they can
     * replace the host or any extracted key), then the session object last, so it replaces any
     * value extraFields put under that key. A Throwable stops the steps and the partial object is
     * returned.
     */
    public static JSONObject buildJsonWithExtra(AdModel adModel, boolean includeWidgetInfo,
                                                JSONObject extraFields) {
        if (adModel == null) return null;

        JSONObject result = null;
        try {
            result = extractDynamicJson(adModel, false, includeWidgetInfo);
            if (result == null) {
                result = new JSONObject();
            }

            JSONObject host = new JSONObject();
            PlayableWidget.fillHostInfo(host);
            host.put(StringDecoder.decode(1966), StringDecoder.decode(6850));
            result.put(StringDecoder.decode(75557), host);

            if (extraFields != null) {
                Iterator<String> keys = extraFields.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = extraFields.get(key);
                    result.put(key, value);
                }
            }

            JSONObject playableWidget = PlayableWidget.buildAdInfo(adModel);
            playableWidget.put(StringDecoder.decode(6276), AdSessionInfo.getSessionId());
            result.put(StringDecoder.decode(42398), playableWidget);
        } catch (Throwable e) {
            e.getMessage();
        }
        return result;
    }

    // Splits the ad's raw JSON: the selected dynamic item becomes the result, the rest is attached to it
    private static JSONObject extractDynamicJson(AdModel adModel, boolean extractFirstItem,
                                                 boolean separateBaseInfo) {
        // A null raw JSON string returns null with no entries.
        if (adModel == null) return null;

        JSONObject result = null;
        try {
            String rawJson = adModel.getRawJson();
            if (rawJson != null) {
                JSONObject adJson = PangleVideoBridge.jsonObjectInit(rawJson);
                JSONArray dynamicArray = adJson.optJSONArray(StringDecoder.decode(5449));
                // The chosen entry is copied through its text, so the result is a separate object
                // from the one still held inside adJson.
                if (extractFirstItem || separateBaseInfo) {
                    JSONObject item = null;
                    // An index at or beyond the array length, a negative index, or an entry that
                    // is not an object leaves item null, and the method returns null.
                    if (dynamicArray != null && dynamicArray.length() > adModel.getDynamicIndex()) {
                        JSONObject obj = dynamicArray.optJSONObject(adModel.getDynamicIndex());
                        if (obj != null) {
                            item = PangleVideoBridge.jsonObjectInit(obj.toString());
                        }
                    }
                    if (item == null) {
                        return null;
                    }
                    result = item;
                } else {
                    result = new JSONObject();
                }

                // The extracted entry is dropped, or index 0 when both flags are false. With three
                // entries and dynamic index 1, the attached array holds original entries 0 and 2.
                if (dynamicArray != null && dynamicArray.length() > 1) {
                    dynamicArray.remove(extractFirstItem || separateBaseInfo ? adModel.getDynamicIndex() : 0);
                    result.put(StringDecoder.decode(75564), dynamicArray);
                }
                // The array is removed from the raw object before it is nested, so the rest of the
                // ad JSON goes under its own key without the array; an array of only one entry is
                // not attached at all.
                adJson.remove(StringDecoder.decode(5449));
                result.put(StringDecoder.decode(75565), adJson);
            }
        } catch (Throwable e) {
            // Errors are logged, and result is returned as far as it got, possibly null.
            LogUtils2.error(StringDecoder.decode(75558), StringDecoder.decode(75566), e);
        }
        return result;
    }

    /**
     * Adds the device object only when templateId equals the same fixed id that putVideoInfo
     * checks. It holds the configured app name and, when the icon id is non-zero, an icon:
     * material type 9 gets the static iconUrl, and type 10 gets a fixed prefix followed by the
     * id's digits, so id 42 gives the prefix plus 42. Other types get no icon. Exceptions are
     * dropped and the passed object is returned.
     */
    private static JSONObject putDeviceInfo(String templateId, JSONObject result, AdModel adModel) {
        if (adModel == null) return result;
        try {
            if (StringDecoder.decode(8413).equals(templateId)) {
                JSONObject device = new JSONObject();
                String appName = AdConfigManager.getInstance().getAppName();
                device.put(StringDecoder.decode(5416), appName);

                int iconId = AdConfigManager.getInstance().getIconId();
                if (iconId != 0) {
                    int materialMeta = adModel.getMaterialType();
                    if (9 == materialMeta) {
                        device.put(StringDecoder.decode(4425), iconUrl);
                    } else if (10 == materialMeta) {
                        device.put(StringDecoder.decode(4425), StringDecoder.decode(565).concat(String.valueOf(iconId)));
                    }
                }
                result.put(StringDecoder.decode(42390), device);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * A null config returns source itself, and a null source with a config returns an empty
     * object. Only a non-empty rules array filters: rules ["a"] and source {a:1, b:2} give {a:1}
     * plus the eight fixed keys. A fixed key missing from source stays absent because putting null
     * removes it. A config without rules, or an exception, returns source unfiltered.
     */
    public static JSONObject filterJson(JSONObject source, JSONObject configJson) {
        if (configJson == null) {
            return source;
        }
        JSONObject filteredResult = new JSONObject();
        if (source == null) {
            return filteredResult;
        }

        try {
            JSONArray rulesArray = configJson.optJSONArray(StringDecoder.decode(9700));
            if (rulesArray != null && rulesArray.length() > 0) {
                for (int i = 0; i < rulesArray.length(); i++) {
                    String key = rulesArray.optString(i);
                    if (source.has(key)) {
                        filteredResult.put(key, source.opt(key));
                    }
                }
                filteredResult.put(StringDecoder.decode(42398), source.opt(StringDecoder.decode(42398)));
                filteredResult.put(StringDecoder.decode(53749), source.opt(StringDecoder.decode(53749)));
                filteredResult.put(StringDecoder.decode(75557), source.opt(StringDecoder.decode(75557)));
                filteredResult.put(StringDecoder.decode(35419), source.opt(StringDecoder.decode(35419)));
                filteredResult.put(StringDecoder.decode(67837), source.opt(StringDecoder.decode(67837)));
                filteredResult.put(StringDecoder.decode(8723), source.opt(StringDecoder.decode(8723)));
                filteredResult.put(StringDecoder.decode(75564), source.opt(StringDecoder.decode(75564)));
                filteredResult.put(StringDecoder.decode(75565), source.opt(StringDecoder.decode(75565)));
                return filteredResult;
            }
        } catch (Exception ignored) {
        }
        return source;
    }

    /**
     * Any exception, including a null model, returns null instead of a partial object. The cover
     * url is written only when a cover resource exists, as an empty string when its url is empty.
     */
    public static JSONObject buildMaterialJson(boolean extractFirstItem, AdModel adModel) {
        JSONObject material = new JSONObject();
        try {
            material.put(StringDecoder.decode(35656), adModel.getTitle());
            if (adModel.getCoverResource() != null) {
                AdResource cover = adModel.getCoverResource();
                material.put(StringDecoder.decode(4836), cover != null && !TextUtils.isEmpty(adModel.getCoverResource().getUrl())
                        ? adModel.getCoverResource().getUrl()
                        : "");
            }

            JSONArray imageArray = new JSONArray();
            if (adModel.getResources() != null) {
                // Each resource becomes an object with height, width and url, in list order.
                for (int i = 0; i < adModel.getResources().size(); i++) {
                    AdResource img = adModel.getResources().get(i);
                    JSONObject imgObj = new JSONObject();
                    imgObj.put(StringDecoder.decode(594), img.getHeight());
                    imgObj.put(StringDecoder.decode(593), img.getWidth());
                    imgObj.put(StringDecoder.decode(97), img.getUrl());
                    imageArray.put(imgObj);
                }
            }
            material.put(StringDecoder.decode(835), imageArray);

            material.put(StringDecoder.decode(42286), adModel.getDescription());
            material.put(StringDecoder.decode(32316), adModel.getButtonText());
            material.put(StringDecoder.decode(42288), adModel.getSource());
            material.put(StringDecoder.decode(75567), isSupported());
            material.put(StringDecoder.decode(4631), adModel.getInteractionType());
            material.put(StringDecoder.decode(4837), adModel.getImageMode());
            material.put(StringDecoder.decode(223), adModel.getExtraData());

            JSONObject extraInfoObj = new JSONObject();
            ExtraInfo extra = adModel.getExtraInfo();
            // A missing ExtraInfo is replaced by a default instance, so the label, style and
            // position keys are written from its default values.
            if (extra == null) {
                extra = new ExtraInfo();
            }
            extraInfoObj.put(StringDecoder.decode(75568), extra.getLabel());
            extraInfoObj.put(StringDecoder.decode(75569), extra.getStyle());
            extraInfoObj.put(StringDecoder.decode(75570), extra.getPosition());
            material.put(StringDecoder.decode(75571), extraInfoObj);

            // Rating, comment count, size and app name are written only when app info is present.
            if (adModel.getAppInfo() != null) {
                material.put(StringDecoder.decode(27559), adModel.getAppInfo().getRating());
                material.put(StringDecoder.decode(27560), adModel.getAppInfo().getCommentCount());
                material.put(StringDecoder.decode(27558), adModel.getAppInfo().getAppSize());
                material.put(StringDecoder.decode(5431), adModel.getAppInfo().getAppName());
            }

            com.bykv.vk.openvk.video.core.api.model.VideoInfo videoInfo = adModel.getVideoInfo();
            if (videoInfo != null) {
                JSONObject videoObj = videoInfo.toJson();
                // The length is duration times time scale, so 15 and 1000 give 15000; putVideoInfo
                // computes it the same way.
                videoObj.put(StringDecoder.decode(13729), videoInfo.getDuration() * videoInfo.getTimeScale());
                material.put(StringDecoder.decode(4215), videoObj);
            }

            if (adModel.getImage() != null) {
                // This local shadows the static iconUrl, so the image's own icon url is written
                // here, not the static one.
                String iconUrl = adModel.getImage().getIconUrl();
                material.put(StringDecoder.decode(35320), iconUrl);
            }
            return material;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * First removes one key from the extracted entry. It then writes a video object from VideoInfo
     * with the computed length. Without VideoInfo, and only for the fixed template id, it writes
     * an object holding just the cached length looked up by the slot id as text; otherwise it adds
     * nothing. Exceptions are dropped.
     */
    private static void putVideoInfo(JSONObject result, AdModel adModel, String templateId) {
        if (adModel == null || result == null) return;
        try {
            if (result.has(StringDecoder.decode(75572))) {
                result.remove(StringDecoder.decode(75572));
            }

            com.bykv.vk.openvk.video.core.api.model.VideoInfo videoInfo = adModel.getVideoInfo();
            String videoKey = StringDecoder.decode(4215);
            String lengthKey = StringDecoder.decode(13729);
            if (videoInfo != null) {
                JSONObject video = videoInfo.toJson();
                video.put(lengthKey, videoInfo.getDuration() * videoInfo.getTimeScale());
                result.put(videoKey, video);
            } else if (StringDecoder.decode(8413).equals(templateId)) {
                JSONObject video = new JSONObject();
                video.put(lengthKey, AppContext.getCachedLength(String.valueOf(adModel.getSlotId())));
                result.put(videoKey, video);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
