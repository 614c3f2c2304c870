/*
 * Builds one HTTP request for an ad source and reports how long it took. The request carries app,
 * campaign and device data, cached network info and ad-event times. The constructor fixes the
 * identifiers and an encoded copy of the supplied stat objects. applyConfig copies ad text, URLs,
 * times and the request object from a PayloadConfig, encoding each accepted string, so it must run
 * before the body is built for those values to be sent. load stamps start times, parseResponse
 * reports the duration and parses the reply, and buildSignature merges getJsonParams and
 * getSignedJson into the body. A requestType of 0 adds device data, an extra header and the ad
 * fields.
 */
package com.brilano.sdk.core.request.payload;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.IDlHandler;
import com.brilano.sdk.core.basead.adx.api.ATAdxSetting;
import com.brilano.sdk.core.common.DeviceInfoHolder;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.request.BaseRequest;
import com.brilano.sdk.core.common.request.HttpLoader;
import com.brilano.sdk.core.common.request.LoadListener;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.CommonUtil2;
import com.brilano.sdk.core.common.util.DeviceInfo2;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.placementstat.PlacementStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.StringListFactory;

public class RequestPayload extends HttpLoader{
    /**
     * Copied from the PlacementConfig in the constructor; they stay 0 when no config is given, and
     * getJsonParams always sends them.
     */
    int adType;
    int adFormat;
    public static final String EXTRA_PKG_NAME = "ex_pkg";

    /**
     * Event times copied by applyConfig; getJsonParams adds each one only when it is greater than
     * 0, so the default 0 means "not sent".
     */
    public long clickTime;
    public long installTime;
    public long downloadTime;
    public long startTime;
    public long endTime;
    public long playTime;
    /**
     * Copied by applyConfig and added only by getSignedJson, never by getJsonParams.
     */
    public int adSource;
    public long adStatus;
    /**
     * Wall-clock start, passed to the load report as the request's start time.
     */
    private long requestStartTime;
    /**
     * Monotonic start; parseResponse subtracts it from elapsedRealtime so the duration is not
     * affected by changes to the device clock.
     */
    private long requestStartElapsed;
    /**
     * Sent by getJsonParams only when ATAdxSetting puts this ad source in network mode.
     */
    JSONObject adxNetworkData;

    /**
     * Set by applyConfig; when it is null, getJsonParams sends the debug level in place of the
     * channel source.
     */
    private ATAdRequest adRequest;

    /**
     * These encoded fields stay null until applyConfig accepts a value, and buildSignature sends
     * them only for requestType 0 and only when they are non-empty.
     */
    String encodedTitle;
    String encodedDescription;
    /**
     * Sent by buildSignature only when greater than 0.
     */
    int version;
    String encodedIconUrl;
    String encodedImageUrl;
    String encodedVideoUrl;
    String encodedStoreUrl;
    String encodedExtra;
    String encodedPrivacyUrl;
    String encodedCallToAction;
    /**
     * Holds the constructor's paramValue, which getUrl returns as the request URL.
     */
    String placementId;
    String adSourceId;

    private static final String TAG = "mm";
    /**
     * buildSignature, getHeaders and getJsonParams compare requestType with the literal 0, the
     * same value as TYPE_MAIN.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_SECONDARY = 1;

    /**
     * Stays 0 without a config; per-page statistics are requested only when it is greater than 0.
     */
    private int adxPageIndex = 0;


    /**
     * The constructor's placementId argument, stored as given and sent as-is by buildSignature.
     */
    String encodedPlacementId;
    /**
     * The methodStats list serialized as a JSON array and passed through CommonUtil.encodeBytes;
     * it is computed once, in the constructor.
     */
    String encodedPayloadHash;
    private int requestType;
    /**
     * Map keys for buildSignature, resolved once per instance; several share their argument with
     * the direct decode calls in buildSignature.
     */
    private final String KEY_PAYLOAD_HASH = StringDecoder.decode(58771);
    private final String KEY_PLACEMENT_ID = StringDecoder.decode(5429);
    private final String KEY_TITLE = StringDecoder.decode(58686);
    private final String KEY_DESCRIPTION = StringDecoder.decode(32096);
    private final String KEY_ICON_URL = StringDecoder.decode(61644);
    private final String KEY_VERSION = StringDecoder.decode(58772);
    private final String KEY_CALL_TO_ACTION = StringDecoder.decode(61645);
    private final String KEY_STORE_URL = StringDecoder.decode(61646);
    private final String KEY_EXTRA = StringDecoder.decode(58773);
    private final String KEY_ENABLED_FLAG = StringDecoder.decode(17087);
    private final String KEY_IMAGE_URL = StringDecoder.decode(6256);
    private final String KEY_VIDEO_URL = StringDecoder.decode(61647);
    private final String KEY_PRIVACY_URL = StringDecoder.decode(61648);

    /**
     * Example: two stat objects become the text "[{...},{...}]" before encoding, and an empty list
     * becomes "[]". When adConfig is null, adType, adFormat and adxPageIndex keep their defaults
     * of 0.
     */
    public RequestPayload(String paramValue, String adSourceId, String placementId, List<JSONObject> methodStats, int requestType, PlacementConfig adConfig) {
        this.encodedPlacementId = placementId;
        this.placementId = paramValue;
        this.adSourceId = adSourceId;
        this.requestType = requestType;
        JSONArray sourceStatsArray = new JSONArray();
        for (JSONObject methodStat : methodStats) {
            sourceStatsArray.put(methodStat);
        }
        String encodedPayload = sourceStatsArray.toString();
        this.encodedPayloadHash = CommonUtil.encodeBytes(encodedPayload.getBytes());
        if(adConfig!=null){
            this.adType = adConfig.getAdType();
            this.adFormat = adConfig.getAdFormat();
            this.adxPageIndex = adConfig.getAdxPageIndex();
        }
    }

    private void setVersion(int version) {
        this.version = version;
    }

    @Override
    public final int getRequestMethod() {
        return 1;
    }

    @Override
    public final Object parseResponse(Object o) {
        // Stays null if anything below throws, so a reply that is not a JSON object makes this
        // method return null.
        Object result = null;
        try {
            long requestEndTime = System.currentTimeMillis();
            long requestEndElapsed = SystemClock.elapsedRealtime();
            // The report runs before parsing, so timing is recorded even when parsing fails.
            // Example: a start elapsed value of 1000 and an end value of 1350 report 350 ms.
            AdReporter.reportLoadRequest(StringDecoder.decode(5119), adSourceId, requestStartTime, requestEndTime, requestEndElapsed-requestStartElapsed, adRequest);
            JSONObject objectResp = new JSONObject(o.toString());
            result = objectResp;
        }catch (Exception ex){}

        return result;
    }

    @Override
    public final void load(int priority, LoadListener loadListener) {
        // Both start stamps must be set before super.load so that parseResponse measures from this
        // point. Without load, the start values stay 0 and the reported duration becomes the whole
        // elapsed time since boot.
        requestStartTime = System.currentTimeMillis();
        requestStartElapsed = SystemClock.elapsedRealtime();
        super.load(priority, loadListener);
    }

    @Override
    public final void succeed(int httpCode, Object data) {
        super.succeed(httpCode, data );

    }

    @Override
    public final void onFailure(AdError error){
    }

    /**
     * config must be non-null because its fields are read without a check. Each accepted string is
     * encoded with CommonUtil.encodeBytes. A field the new config skips keeps the value from any
     * earlier call.
     */
    public final void applyConfig(PayloadConfig config) {
        // The title is only checked for null, so an empty title is still encoded.
        if (config.title != null) {
            encodedTitle = CommonUtil.encodeBytes(config.title.getBytes());
        }


        // Copied unconditionally, including 0, which buildSignature then leaves out.
        version = config.version;

        // The description, icon URL, call to action, store URL and privacy URL are skipped when
        // empty or equal to one shared decoded value; the video URL is compared with a different
        // one.
        if (!TextUtils.isEmpty(config.description)&&!TextUtils.equals(StringDecoder.decode(2128),config.description)) {
            encodedDescription = CommonUtil.encodeBytes(config.description.getBytes());
        }

        if (!TextUtils.isEmpty(config.iconUrl)&&!TextUtils.equals(StringDecoder.decode(2128),config.iconUrl)) {
            encodedIconUrl = CommonUtil.encodeBytes(config.iconUrl.getBytes());
        }
        if (!TextUtils.isEmpty(config.callToAction)&&!TextUtils.equals(StringDecoder.decode(2128),config.callToAction)) {
            encodedCallToAction = CommonUtil.encodeBytes(config.callToAction.getBytes());
        }

        if(!TextUtils.isEmpty(config.storeUrl)&&!TextUtils.equals(StringDecoder.decode(2128),config.storeUrl)){
            encodedStoreUrl = CommonUtil.encodeBytes(config.storeUrl.getBytes());
        }

        // Reset on every call, so after applyConfig the extra field is at least an empty string
        // and buildSignature always sends it for requestType 0.
        this.encodedExtra = "";

        if(!TextUtils.isEmpty(config.extra)){
            this.encodedExtra = CommonUtil.encodeBytes(config.extra.getBytes());
        }

        // The image URL is checked for emptiness only, with no comparison against a decoded value.
        if(!TextUtils.isEmpty(config.imageUrl)){
            this.encodedImageUrl = CommonUtil.encodeBytes(config.imageUrl.getBytes());
        }

        if(!TextUtils.isEmpty(config.videoUrl) && !TextUtils.equals(StringDecoder.decode(9001),config.videoUrl)){
            this.encodedVideoUrl = CommonUtil.encodeBytes(config.videoUrl.getBytes());
        }

        if(!TextUtils.isEmpty(config.privacyUrl) && !TextUtils.equals(StringDecoder.decode(2128),config.privacyUrl)){
            this.encodedPrivacyUrl = CommonUtil.encodeBytes(config.privacyUrl.getBytes());
        }

        adxNetworkData = config.adxNetworkData;

        this.clickTime = config.clickTime;
        this.installTime = config.installTime;
        this.downloadTime = config.downloadTime;
        this.startTime = config.startTime;
        this.endTime = config.endTime;
        this.playTime = config.playTime;
        this.adSource = config.adSource;
        this.adStatus = config.adStatus;
        this.adRequest = config.adRequest;
    }

    @Override
    public final String getUrl() {
        return this.placementId;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on each call: requestType 0 gets two headers, and every other type
        // gets only the second one.
        HashMap headers = new HashMap();
        if (this.requestType == 0) {
            headers.put(StringDecoder.decode(6250), StringDecoder.decode(6219));
        }
        headers.put(StringDecoder.decode(701), StringDecoder.decode(6220));

        return headers;
    }

    @Override
    public final byte[] getBody() {
        // The body is the JSON text from buildSignature, converted with the platform default
        // charset.
        String signature = this.buildSignature();
        return signature.getBytes();
    }

    @Override
    public final String getRequestBodyString() {
        return null;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final String getPath() {
        return null;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final JSONObject getJsonParams() {
        // All puts share one try block, so an exception stops any later keys from being added, but
        // the partly filled object is still returned.
        JSONObject jsonParams = super.getJsonParams();
        try {

            jsonParams.put(StringDecoder.decode(4416), SdkCore.getInstance().getAppId());
            jsonParams.put(StringDecoder.decode(16543), this.adSourceId);
            jsonParams.put(StringDecoder.decode(12025), SdkCore.getInstance().getHashedValue(this.adSourceId));
            jsonParams.put(StringDecoder.decode(32095), adType);
            jsonParams.put(StringDecoder.decode(31901),adFormat);
            String campaignId = SdkCore.getInstance().getCampaignId();
            if (!TextUtils.isEmpty(campaignId)) {
                jsonParams.put(StringDecoder.decode(6252), campaignId);
            }

            // When no sub-campaign id exists, the device id is stored as one in SdkCore, so later
            // requests take the first branch with the same value.
            String subCampaignId = SdkCore.getInstance().getSubCampaignId();
            if (!TextUtils.isEmpty(subCampaignId)) {
                jsonParams.put(StringDecoder.decode(6253), subCampaignId);
            } else {
                SdkCore.getInstance().setSubCampaignId(SdkCore.getInstance().getDeviceId());
                jsonParams.put(StringDecoder.decode(6253), SdkCore.getInstance().getDeviceId());
            }

            jsonParams.put(StringDecoder.decode(6254), DeviceInfo2.getNetworkInfo(SdkCore.getInstance().getContext()));
            // Device and static data are attached only for requestType 0.
            if (this.requestType == 0) {

                jsonParams.put(StringDecoder.decode(50958), DeviceInfoHolder.getInstance().getDeviceData());
                jsonParams.put(StringDecoder.decode(58769), DeviceInfoHolder.getInstance().getStaticData());

            }

            JSONObject appSetIdInfo = BaseRequest.getAppSetIdInfo(this.adSourceId);
            if(appSetIdInfo!=null) {
                jsonParams.put(StringDecoder.decode(61649), appSetIdInfo);
            }


            BaseRequest.fillCommonParams(jsonParams);


            //try to load network cache info
            AdLoader3 adLoader = AdLoader3.getInstance(SdkCore.getInstance().getContext());
            // This local variable shadows the field and holds adSourceId. The nested try keeps a
            // failed cache lookup from skipping the keys that follow.
            String placementId = this.adSourceId;
            try {
                if (!TextUtils.isEmpty(placementId)) {
                    PlacementConfig adConfig = adLoader.getCachedAd(placementId);
                    if (adConfig != null) {
                        JSONObject networkLocalInoObj = adConfig.getNetworkLocalInfo();
                        if (networkLocalInoObj != null) {
                            jsonParams.put(StringDecoder.decode(16550), networkLocalInoObj);
                        }
                    }

                }
            }catch (Exception ex){

            }

            if(this.adxPageIndex>0) {
                JSONObject adxPageInfo = PlacementStat.getInstance().getStatistics(this.adSourceId, adxPageIndex);
                if (adxPageInfo != null) {
                    jsonParams.put(StringDecoder.decode(32099), adxPageInfo);
                }
            }


            // Network mode adds a flag of 1 together with the adx data from applyConfig, which may
            // be null.
            if(ATAdxSetting.getInstance().isAdxNetworkMode(this.adSourceId)) {
                jsonParams.put(StringDecoder.decode(31889), 1);
                jsonParams.put(StringDecoder.decode(16552), adxNetworkData);
            }

            boolean useOldConfig = CommonUtil2.isOldConfig();
            ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
            // Example: config mode 2 together with isOldConfig true sends 1, and any other
            // combination sends 2. A strategy mode of 3 sends 1, and any other sends 2.
            jsonParams.put(StringDecoder.decode(23048), configResult.getConfigMode() == 2 && useOldConfig?1:2);
            jsonParams.put(StringDecoder.decode(26389), configResult.getStrategyMode() == 3?1:2);
            jsonParams.put(StringDecoder.decode(58770), 1);

            // The extension handler, when present, adds its own keys to the same object.
            IDlHandler deepLinkRequestExtraInfo = SdkCore.getInstance().getExtensionHandlers();
            if(deepLinkRequestExtraInfo!=null){
                deepLinkRequestExtraInfo.fillRequestDataForDl(jsonParams);
            }

            if(this.clickTime>0) {
                jsonParams.put(StringDecoder.decode(61650),this.clickTime);
            }

            if(this.installTime>0) {
                jsonParams.put(StringDecoder.decode(61651),this.installTime);
            }

            if(this.downloadTime>0) {
                jsonParams.put(StringDecoder.decode(61652),this.downloadTime);
            }

            if(this.startTime>0) {
                jsonParams.put(StringDecoder.decode(61653),this.startTime);
            }

            if(this.endTime>0) {
                jsonParams.put(StringDecoder.decode(61654),this.endTime);
            }

            if(this.playTime>0) {
                jsonParams.put(StringDecoder.decode(61655),this.playTime);
            }

            // Only the first element of the pending-status pair is used, and it is sent only when
            // non-null.
            Pair<Integer, List<String>> topActivity = SdkCore.getInstance().getPendingStatus();
            if(topActivity!=null) {
                Integer top = topActivity.first;
                if(top!=null) {
                    jsonParams.put(StringDecoder.decode(6259), top);
                }
            }

            String outerParam = configResult.getOuterParam();
            if(!TextUtils.isEmpty(outerParam)){
                jsonParams.put(StringDecoder.decode(32107), outerParam);
            }

            // The same key carries the request's channel source or, when there is no request,
            // SdkCore's debug level.
            if(this.adRequest!=null) {
                jsonParams.put(StringDecoder.decode(6258), this.adRequest.getChannelSource());
            }else{
                jsonParams.put(StringDecoder.decode(6258), SdkCore.getInstance().getDebugLevel());
            }


        }catch (Exception ex){

        }

        return jsonParams;
    }

    @Override
    public final JSONObject getSignedJson() {

        // Extends the base signed parameters with adSource and adStatus. Any Throwable leaves the
        // base object as it was returned.
        JSONObject jsonParams = super.getSignedJson();
        try {
            jsonParams.put(StringDecoder.decode(61656), adSource);
            jsonParams.put(StringDecoder.decode(61657), adStatus);

        }catch (Throwable e){

        }
        return jsonParams;
    }

    /**
     * Builds the request body from the encoded parameter sets and the encoded ad fields.
     */
    @Override
    public final String buildSignature() {
        // Each parameter set is built once per body and serialized, then run through
        // CommonUtil.encodeString and stored under its own key.
        JSONObject jsonParams = this.getJsonParams();
        String innerParams = jsonParams.toString();
        JSONObject signedJsonParams = this.getSignedJson();
        String clearText = signedJsonParams.toString();
        HashMap secretParamMap = new HashMap();
        String encodedInnerParams = CommonUtil.encodeString(innerParams);
        String encodedClearText = CommonUtil.encodeString(clearText);
        secretParamMap.put(StringDecoder.decode(5321), encodedInnerParams);
        secretParamMap.put(StringDecoder.decode(6214), encodedClearText);
        // These two entries are added for every request type.
        secretParamMap.put(KEY_PAYLOAD_HASH, encodedPayloadHash);
        secretParamMap.put(KEY_PLACEMENT_ID, encodedPlacementId);

        int newVersion = this.version;
        if (newVersion > 0) {
            secretParamMap.put(KEY_VERSION, Integer.valueOf(newVersion));
        }

        // The ad fields below are added only for requestType 0, each when non-empty, except extra,
        // which is added even when it is empty.
        if (this.requestType == 0){
            if (!TextUtils.isEmpty(this.encodedTitle)) {
                secretParamMap.put(KEY_TITLE, this.encodedTitle);
            }

            if (!TextUtils.isEmpty(this.encodedDescription)) {
                secretParamMap.put(KEY_DESCRIPTION, this.encodedDescription);
            }

            if (!TextUtils.isEmpty(this.encodedIconUrl)) {
                secretParamMap.put(StringDecoder.decode(61644), this.encodedIconUrl);
            }

            if (!TextUtils.isEmpty(this.encodedCallToAction)) {
                secretParamMap.put(StringDecoder.decode(61645), this.encodedCallToAction);
            }

            if (!TextUtils.isEmpty(this.encodedStoreUrl)) {
                secretParamMap.put(StringDecoder.decode(61646), this.encodedStoreUrl);
            }



            secretParamMap.put(StringDecoder.decode(58773), this.encodedExtra);


            // Custom data from SdkCore is serialized with toString and encoded like the parameter
            // sets.
            if (SdkCore.getInstance().getCustomData() != null) {
                String encodedPayload = CommonUtil.encodeString(SdkCore.getInstance().getCustomData().toString());
                secretParamMap.put(StringDecoder.decode(58774), encodedPayload);
            }

            // The flag is sent, always as 1, only when both SdkCore checks pass.
            if (SdkCore.getInstance().isSdkEnabledFlag() && SdkCore.getInstance().isFlagAllowed()) {
                Integer enabledFlag = 1;
                secretParamMap.put(KEY_ENABLED_FLAG, enabledFlag);
            }

            if (!TextUtils.isEmpty(this.encodedImageUrl)) {
                secretParamMap.put(KEY_IMAGE_URL, this.encodedImageUrl);
            }

            if (!TextUtils.isEmpty(this.encodedVideoUrl)) {
                secretParamMap.put(KEY_VIDEO_URL, this.encodedVideoUrl);
            }

            if (!TextUtils.isEmpty(this.encodedPrivacyUrl)) {
                secretParamMap.put(KEY_PRIVACY_URL, this.encodedPrivacyUrl);
            }
        }


        // The keys come from a HashMap, so their order in the output JSON is not fixed.
        Set paramKeys = secretParamMap.keySet();
        JSONObject requestJson = new JSONObject();

        try {
            for (String key : (Set<String>) paramKeys) {
                // JSONObject.put with a null value adds no key, so a null entry, such as extra
                // before any applyConfig call, is simply left out.
                requestJson.put(key, secretParamMap.get(key));
            }


            return requestJson.toString();
        } catch (Exception ex) {
            // Any exception while building the JSON makes the method return null.
            return null;
        } catch (OutOfMemoryError oom) {
            // After an OutOfMemoryError, a collection is requested and the method also returns
            // null.
            System.gc();
            return null;
        }
    }

    @Override
    public final void prepare() {

    }

    @Override
    public final int getRetryCount() {
        return 246;
    }

    @Override
    public final RequestKey createRequestInfo() {
        // Uses the same decoded label that parseResponse passes to the load report.
        return RequestKey.of(StringDecoder.decode(5119));
    }

    @Override
    public final List<String> getSignKeys() {
        // The base class gets a list with exactly one key.
        return StringListFactory.wrapInList(StringDecoder.decode(6262));
    }
}
