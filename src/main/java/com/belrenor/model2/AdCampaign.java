/*
 * Holds one parsed ad response: campaign-level settings and, when the response carries a flat ad
 * array, the list of Campaign3 ads in items. parseFromJson reads the server JSON, copies
 * campaign-level values onto each parsed ad and registers per-key settings objects in the shared
 * AdSettingsStore. It swallows every exception, so a caller may get a partly filled object.
 * buildParams builds a delimited device and app parameter string on its first call, caches it in
 * requestBuffer and hands it to the SDK's handlers when they are present. extractQueryParam reads
 * one parameter from landingUrl and caches it in queryParam.
 */
package com.belrenor.model2;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.params.AdParams2;
import com.belrenor.sdk.AdResponse2;
import com.belrenor.sdk.AppConfig2;
import com.belrenor.settings.AdSettingsHolder;
import com.belrenor.settings.AdSettingsStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ad campaign Java bean
 */
public final class AdCampaign implements Serializable {

    public static final int DEFAULT_VALUE = 0;

    /**
     * cached request params
     */
    public StringBuffer requestBuffer = new StringBuffer();
    // query parameter read from the landing url
    public String queryParam;
    /**
     * Filled only by the flat-array branch of parseFromJson; stays null when the response uses the
     * paged layout or parsing stops earlier.
     */
    public ArrayList items;

    /**
     * Source for extractQueryParam; it is read with the same key whose value is passed to
     * Campaign3.fromJson for each ad.
     */
    public String landingUrl;
    public String packageName;
    public int bidPrice;
    public String title;
    public int minWidth;
    /**
     * Copied into each ad's loopTag.
     */
    public String extraData = "";
    public String subtitle;

    /**
     * String-valued map built from the nested extras JSON; null when that text is absent or empty.
     */
    public HashMap extras;

    /**
     * Only exactly 1 turns on each ad's autoLoop; any other value, such as 2, leaves it 0.
     */
    public int allowRepeat;
    public int priority;

    public HashMap headers;
    /**
     * Becomes each ad's loopCount, raised to 1 when it is 1 or less.
     */
    public int maxCount;

    /**
     * Parses a campaign and its ads from the response JSON.
     */
    public static AdCampaign parseFromJson(JSONObject jsonObj) {
        AdCampaign adBean = null;
        String pageStoreName = StringDecoder.decode(2419);
        String vendorIdKey = StringDecoder.decode(4697);
        String ptCode = StringDecoder.decode(4750);
        String bidPriceKey = StringDecoder.decode(31013);
        String pkgKey = StringDecoder.decode(663);
        String maxCountKey = StringDecoder.decode(5165);
        String trackStatusKey = StringDecoder.decode(31016);
        String arpuKey = "";

            try {
                adBean = new AdCampaign();

                try{
                    // The extras arrive as JSON text inside a string field, and each value is
                    // stored as its string form, so a nested number 5 becomes "5".
                    String temp =jsonObj.optString(StringDecoder.decode(5276));
                    if(!TextUtils.isEmpty(temp)){
                        JSONObject tempjson = new JSONObject(temp);
                        Iterator<String> it = tempjson.keys();
                        HashMap<String,Object> map = new HashMap<String,Object>();
                        while (it!=null&&it.hasNext()){
                            String key = it.next();
                            String value = tempjson.optString(key);
                            map.put(key, value);
                        }
                        adBean.extras = map;
                    }

                }catch (Exception e){
                    // Text that is not valid JSON ends parsing here and returns a bean whose other
                    // fields keep their defaults.
                    return adBean;
                }

                boolean hasKey = TextUtils.isEmpty(arpuKey);
                String cudata = StringDecoder.decode(23386);
                String cacheData = StringDecoder.decode(23387);

                // An exception anywhere in this block skips the remaining assignments and leaves
                // later fields at their defaults, but the bean is still returned.
                try {
                    if (!hasKey) {
                        HashMap<String, Object> headers2map = new HashMap<String, Object>();
                        headers2map.put(cudata, arpuKey);
                        headers2map.put(cacheData, "");
                        adBean.headers = headers2map;
                    }
                    JSONObject cuidObj = jsonObj.optJSONObject(StringDecoder.decode(5244));
                    // These locals are separate from the fields with the same names: this
                    // minWidth, default 1, becomes each ad's previewMode, while adBean.minWidth is
                    // read from another key below.
                    int minWidth = jsonObj.optInt(StringDecoder.decode(31017), 1);
                    String previewUrl = jsonObj.optString(StringDecoder.decode(5175), "");
                    // Defaults to 0 and becomes each ad's previewType.
                    int totalCount =  jsonObj.optInt(StringDecoder.decode(31018), 0);
                    String cuidString = "";
                    // The object is kept as JSON text for each ad's extraJson; it is "" when
                    // absent.
                    if (cuidObj != null) {
                        cuidString = cuidObj.toString();
                    }
                    JSONArray tagsArr = new JSONArray();
                    ArrayList tagsList = null;
                    tagsArr =jsonObj.optJSONArray(StringDecoder.decode(31019));
                    // One list of strings is shared by every ad; it is null when the array is
                    // missing or empty.
                    if (tagsArr != null && tagsArr.length() > 0) {
                        tagsList = new ArrayList(tagsArr.length());

                        for (int i = 0; i < tagsArr.length(); i++) {
                            tagsList.add(tagsArr.getString(i));
                        }
                    }
                    JSONObject dataJson = jsonObj.optJSONObject(StringDecoder.decode(31020));
                    AdSettingsStore store = AdSettingsHolder.store;

                    // Each key's value goes into the shared store's registry and replaces any
                    // earlier entry under that key; a value that is not an object is put as null,
                    // since optJSONObject returns null for it.
                    if (dataJson != null) {
                        Iterator<String> keys = dataJson.keys();

                        while (keys.hasNext()) {
                            String key = keys.next();

                            JSONObject settingJson = dataJson.optJSONObject(key);
                            store.registry.put(key, settingJson);
                        }
                    }

                    adBean.packageName = jsonObj.optString(pkgKey);
                    jsonObj.optString(bidPriceKey);
                    adBean.priority = jsonObj.optInt(ptCode);
                    String pid = jsonObj.optString(StringDecoder.decode(15378));
                    String cuid = jsonObj.optString(trackStatusKey);
                    adBean.landingUrl = jsonObj.optString(maxCountKey);
                    int platform = jsonObj.optInt(vendorIdKey);
                    int bidPrice = jsonObj.optInt(StringDecoder.decode(31021));

                    adBean.title = jsonObj.optString(StringDecoder.decode(31022));
                    adBean.minWidth = jsonObj.optInt(StringDecoder.decode(31023));

                    adBean.subtitle = jsonObj.optString(StringDecoder.decode(31024));
                    adBean.bidPrice = jsonObj.optInt(StringDecoder.decode(31025));


                    String trackingParamA = jsonObj.optString(StringDecoder.decode(31026));
                    String trackingParamA1 = jsonObj.optString(StringDecoder.decode(31027));
                    adBean.maxCount = jsonObj.optInt(StringDecoder.decode(31028));

                    adBean.allowRepeat = jsonObj.optInt(StringDecoder.decode(31029));
                    adBean.extraData = jsonObj.optString(cudata);


                    // There are two layouts: the paged array wins whenever it is non-empty, and
                    // the flat array is read only otherwise.
                    JSONArray pageAdInfoJson = jsonObj.optJSONArray(pageStoreName);

                    JSONArray campaignJson = jsonObj.optJSONArray(StringDecoder.decode(29938));
                    String maxLableKey = StringDecoder.decode(5194);
                    try {

                        if (campaignJson != null && campaignJson.length() > 0) {
                            ArrayList allPageList = new ArrayList();
                            for (int i = 0; i < campaignJson.length(); i++) {

                                JSONObject currentPage = campaignJson.optJSONObject(i);
                                // A null page, or a page without the inner array, throws here; the
                                // catch below absorbs it, which ends page parsing.
                                JSONArray items = currentPage.getJSONArray(pageStoreName);
                                ArrayList currentPageList = new ArrayList();
                                for (int k = 0; k < items.length(); k++) {
                                    // parse single campaign
                                    Campaign3 oBanneradinfo = Campaign3.fromJson(
                                            items.optJSONObject(k), jsonObj.optString(maxCountKey), jsonObj.optString(trackStatusKey), jsonObj.optString(maxLableKey), adBean);
                                    // An ad that Campaign3.fromJson cannot build is skipped rather
                                    // than added as null.
                                    if (oBanneradinfo == null) {
                                        continue;
                                    }
                                    // Only paged ads receive these campaign-level display fields;
                                    // the flat branch below sets only the preview, tag and loop
                                    // fields.
                                    oBanneradinfo.position = adBean.subtitle;
                                    oBanneradinfo.positionIndex = adBean.bidPrice;
                                    oBanneradinfo.carousel = adBean.minWidth;
                                    oBanneradinfo.bannerText = adBean.title;
                                    oBanneradinfo.channelId = jsonObj.optInt(ptCode);
                                    oBanneradinfo.metaJson = jsonObj.optString(StringDecoder.decode(31034));
                                    oBanneradinfo.metaExtra = jsonObj.optString(StringDecoder.decode(31035));
                                    // loopCount is at least 1: maxCount 0 or -3 gives 1, and 5
                                    // gives 5.
                                    oBanneradinfo.loopCount = adBean.maxCount <= 1 ? 1 : adBean.maxCount;

                                    oBanneradinfo.autoLoop = (adBean.allowRepeat == 1 ? 1 : 0);

                                    oBanneradinfo.loopTag = adBean.extraData;
                                    oBanneradinfo.previewType = totalCount;
                                    oBanneradinfo.setPreviewUrl(previewUrl);
                                    oBanneradinfo.previewMode = minWidth;
                                    oBanneradinfo.tags = tagsList;
                                    oBanneradinfo.extraJson = cuidString;


                                    currentPageList.add(oBanneradinfo);
                                }
                                AdResponse2 adinfoBanners = new AdResponse2();
                                String new_param = jsonObj.optString(bidPriceKey);
                                String id = jsonObj.optString(pkgKey);
                                int new_param1 = currentPage.optInt(vendorIdKey);
                                allPageList.add(adinfoBanners);
                            }

                        } else if (pageAdInfoJson != null && pageAdInfoJson.length() > 0) {
                            ArrayList currentPageList = new ArrayList();
                            for (int k = 0; k < pageAdInfoJson.length(); k++) {
                                Campaign3 oBanneradinfo = Campaign3.fromJson(
                                        pageAdInfoJson.optJSONObject(k), jsonObj.optString(maxCountKey), jsonObj.optString(trackStatusKey), jsonObj.optString(maxLableKey), adBean);
                                if (oBanneradinfo == null) {
                                    continue;
                                }
                                oBanneradinfo.previewType = totalCount;
                                oBanneradinfo.setPreviewUrl(previewUrl);
                                oBanneradinfo.previewMode = minWidth;
                                oBanneradinfo.tags = tagsList;
                                oBanneradinfo.extraJson = cuidString;
                                oBanneradinfo.loopCount = adBean.maxCount <= 1 ? 1 : adBean.maxCount;
                                oBanneradinfo.autoLoop = (adBean.allowRepeat == 1 ? 1 : 0);
                                oBanneradinfo.loopTag = adBean.extraData;
                                currentPageList.add(oBanneradinfo);
                            }
                            // The flat branch's list is stored even when every ad was skipped, so
                            // items can be empty but not null here.
                            adBean.items = currentPageList;

                        }
                    } catch (Exception e) {
                    }

                } catch (Exception e) {
                }




            }catch (Exception e){

            }


       // A partial parse and a complete one look alike to the caller, since both return the bean.
       return adBean;
    }

    /**
     * Returns Object so that the StringBuffer append(Object) overload takes it; null becomes "",
     * so every slot below is present.
     */
    public static Object orEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * The text is built once and cached in requestBuffer. Later calls reuse the cached text and
     * still pass it through the handler or placeholder stripping. Device changes after the first
     * call are not reflected.
     */
    public final String buildParams() {
        // vendorSplit and maxAdKey are written into the text as placeholder slots and removed at
        // the end when no handler is installed.
        String maxAdKey = StringDecoder.decode(24117), vendorSplit = StringDecoder.decode(24116), delimiter = StringDecoder.decode(4504);
        String cdata_param = "";
        // A non-empty buffer means an earlier call finished building.
        boolean cached = requestBuffer != null && requestBuffer.length() > 0;
        try {

            // The device is read and the text built only on the first call; later calls reuse it.
            if (!cached) {
                String cuid = DeviceUtils2.getSdkDeviceId();
                String region = DeviceUtils2.getRegion(SdkCore.getInstance().appContext);
                String carrier = DeviceUtils2.getCarrier(SdkCore.getInstance().appContext);
                String networkType = String.valueOf(com.belrenor.deviceinfo2.DeviceUtils2.getNetworkType());
                String res = (com.belrenor.deviceinfo2.DeviceUtils2.getScreenWidth(SdkCore.getInstance().appContext) + StringDecoder.decode(43) + com.belrenor.deviceinfo2.DeviceUtils2.getScreenHeight(SdkCore.getInstance().appContext));
                // The order of the appends fixes each value's position, with priority first and
                // the channel-region pair last. Every value, the last one included, is followed by
                // the delimiter, and cdata_param plus one literal "" fill four empty slots.
                requestBuffer = requestBuffer
                        .append(priority).append(delimiter)
                        .append(StringDecoder.decode(21)).append(delimiter)
                        .append(orEmpty(Build.VERSION.RELEASE)).append(delimiter)
                        .append(orEmpty(AppConfig2.sdkVersion)).append(delimiter)
                        .append(orEmpty(DeviceUtils2.getSecureSettingId())).append(delimiter)
                        .append(orEmpty(res)).append(delimiter)
                        .append(com.belrenor.deviceinfo2.DeviceUtils2.getDeviceType(AccountManager.getInstance().context)).append(delimiter)
                        .append(orEmpty(DeviceUtils2.getLanguage(AccountManager.getInstance().context))).append(delimiter)
                        .append(orEmpty(networkType)).append(delimiter)
                        .append(orEmpty(carrier)).append(delimiter)
                        .append(orEmpty(region)).append(delimiter)
                        .append(vendorSplit).append(delimiter)
                        .append(maxAdKey).append(delimiter)
                        .append(orEmpty(DeviceUtils2.getPackageName(SdkCore.getInstance().appContext))).append(delimiter)
                        .append(orEmpty(cuid)).append(delimiter)
                        .append(cdata_param).append(delimiter)
                        .append(orEmpty(DeviceUtils2.getDisplayVersion())).append(delimiter)
                        .append(cdata_param).append(delimiter)
                        .append("").append(delimiter)
                        .append(cdata_param).append(delimiter)
                        .append(orEmpty(SdkCore.getInstance().getChannel() + StringDecoder.decode(587) + SdkCore.getInstance().getRegion())).append(delimiter);
                // Marking the build done before the handler runs means a failure in the handler
                // does not clear the finished text; control then falls through to the stripping
                // below.
                cached = true;
            }
            AdParams2 handlers = SdkCore.getInstance()
                    .getHandlers();
            if (handlers != null) {
                // Handler output is returned as is, without the placeholder stripping below.
                return handlers.fillCDataParam(requestBuffer.toString());
            }
        } catch (Throwable ignored) {
            // A failure while the text is built clears it, so no partial text is returned or cached.
            ignored.getMessage();
            if (!cached) requestBuffer.setLength(0);
        }
        // without a handler the placeholders are stripped
        String str = requestBuffer.toString();
        // replaceAll reads each placeholder as a regular expression, not as literal text.
        str = str.replaceAll(vendorSplit, "");
        str = str.replaceAll(maxAdKey, "");
        return str;
    }

    /**
     * Reads the query parameter from the landing url and caches it.
     */
    public final String extractQueryParam() {

        try {
            // A non-empty cached value is returned without parsing again.
            if (!TextUtils.isEmpty(queryParam))
                return queryParam;
            if (!TextUtils.isEmpty(landingUrl)) {
                Uri uri = Uri.parse(landingUrl);
                if (uri != null)
                    queryParam = uri.getQueryParameter(StringDecoder.decode(1210));
                // getQueryParameter gives null when the parameter is missing, so the result can be
                // null, and the next call then parses again.
                return queryParam;
            }
        } catch (Exception ignored) {
        }
        // Returns "" when landingUrl is empty or parsing throws.
        return "";
    }

}
