/*
 * Assembles the parameter maps sent with an ad request. One is a lazily built, shared map of app,
 * user and device JSON. The other is a per-request map of impressions, extra info and one string
 * value. The base map is built once and then reused by every caller.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adRequest.info.AppInfo;
import com.kwai.network.framework.adRequest.info.DeviceInfo;
import com.kwai.network.framework.adRequest.info.ExtInfo;
import com.kwai.network.framework.adRequest.info.Impression;
import com.kwai.network.framework.adRequest.info.UserInfo;
import com.kwai.network.sdk.loader.common.KwaiAdRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestInfoBuilder
{
    public static Map<String, JSONObject> infoCache;
    public static volatile boolean initialized;
    public static boolean enabledFlag;

    /**
     * Double-checked lazy setup: the volatile flag is set only after the map is filled, so a
     * thread that sees it true also sees the complete map. Sections whose JSON is null are left
     * out. The same mutable HashMap is returned on every call.
     */
    public static Map<String, JSONObject> getBaseInfoMap() {
        if (!RequestInfoBuilder.initialized) {
            synchronized (RequestInfoBuilder.class) {
                if (!RequestInfoBuilder.initialized) {
                    RequestInfoBuilder.infoCache = new HashMap<String, JSONObject>(32);
                    final JSONObject appInfo = AppInfo.buildJson();
                    if (appInfo != null) {
                        RequestInfoBuilder.infoCache.put(StringDecoder.d(5431), appInfo);
                    }
                    final JSONObject json = new UserInfo().toJson();
                    if (json != null) {
                        RequestInfoBuilder.infoCache.put(StringDecoder.d(8398), json);
                    }
                    final JSONObject json2 = DeviceInfo.getInstance().toJson();
                    if (json2 != null) {
                        RequestInfoBuilder.infoCache.put(StringDecoder.d(2824), json2);
                    }
                    RequestInfoBuilder.initialized = true;
                }
            }
        }
        return RequestInfoBuilder.infoCache;
    }

    /**
     * Impressions are added only when the list is non-empty, while the extra info and the string
     * entry are always present.
     */
    public static Map<String, Object> buildRequestParams(final List<Impression> list, final String s, final KwaiAdRequest kwaiAdRequest) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (list != null && !list.isEmpty()) {
            final JSONArray jsonArray = new JSONArray();
            if (list.size() > 0) {
                final Iterator<Impression> iterator = list.iterator();
                while (iterator.hasNext()) {
                    jsonArray.put(iterator.next().toJson());
                }
            }
            hashMap.put(StringDecoder.d(32030), jsonArray);
        }
        final ExtInfo extInfo = new ExtInfo();
        if (kwaiAdRequest != null) {
            final String s2 = kwaiAdRequest.extraParams.get(StringDecoder.d(15255));
            if (!TextUtils.isEmpty(s2)) {
                extInfo.parsedExt = ExtStringParser.parse(s2);
            }
            final CacheConfigService cacheConfigService = ServiceManager.get(CacheConfigService.class);
            int n;
            if (cacheConfigService != null) {
                // The raw text must be shorter than this configured limit, which defaults to 2048.
                // Without the config service the limit is 0, so raw text is never kept. Example: a
                // 3000-character value under the default limit is dropped.
                n = cacheConfigService.getInt(ServiceScene.EXT_INFO_MAX_LENGTH, 2048);
            }
            else {
                n = 0;
            }
            final String s3 = kwaiAdRequest.extraParams.get(StringDecoder.d(15256));
            if (!TextUtils.isEmpty(s3) && s3.length() < n) {
                extInfo.rawExt = s3;
            }
        }
        hashMap.put(StringDecoder.d(77082), extInfo.toJson());
        String s4 = s;
        // A null or empty s is stored as an empty string, never as null.
        if (TextUtils.isEmpty(s)) {
            s4 = "";
        }
        hashMap.put(StringDecoder.d(745), s4);
        return hashMap;
    }
}
