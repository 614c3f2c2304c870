/*
 * Builds a JSON request, set up from an AdConfig2, that goes either to an explicit ad-slot URL or
 * to UrlConfig's host URL. Fluent setters change the URL and the user-tag suffix before sending.
 * load records wall-clock and elapsed start times. parseResponse uses them to report the request
 * duration through AdReporter after it merges the stored params into a JSON response. onFailure
 * reports the platform error code, message and URL. getUrl also signs the URL it picks and keeps
 * the signature, so getJsonParams includes it only after getUrl has run.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.AdConfig2;
import com.brilano.sdk.core.common.consent.ConsentManager;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.DeviceInfo2;
import com.brilano.sdk.core.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import support.collections.MapFactory;

public class CustomRequest extends HttpLoader {
  private static final String TAG = "nm";
  public static final String TYPE_CUSTOM = "custom";

  private long startWallTime;
  private long startElapsedTime;

  private Map<String, Object> extras;
  private String appId;
  private String sdkVersion;
  private Context context;

  private Map<String, String> headers;

  private String sessionId;
  private String adSlot;
  private String signature;

  private AdConfig2 config;
  private boolean useSuffix;

  private String channel;
  private String userTag;

  public CustomRequest(Context context, AdConfig2 config) {
    // With a null config every field stays null. The null and empty checks in getJsonParams
    // tolerate this, and reports go out with a null channel.
    if (config == null) return;
    this.config = config;
    // This is the map instance SdkCore returns at construction time. parseResponse merges it into
    // JSON responses.
    this.extras = SdkCore.getInstance().getStoredParamsMap();
    this.appId = config.getAppId();
    this.sdkVersion = config.getSdkVersion();
    this.context = context;

    this.headers = config.getHeaders();
    this.sessionId = config.getSessionId();
    this.channel = config.getChannel();
    this.userTag = config.getUserTag();
  }

  private CustomRequest setChannel(String channel) {
    this.channel = channel;
    return this;
  }

  @Override
  public final int getRequestMethod() {
    return 1;
  }

  public final CustomRequest setUseSuffix(boolean useSuffix) {
    this.useSuffix = useSuffix;
    return this;
  }

  @Override
  public final Object parseResponse(Object rawResult) {
    try {
      // Only JSONObject results get the extras. Other results, and all results when extras is
      // null, come back unchanged.
      if (rawResult instanceof JSONObject && extras != null) {
        JSONObject json = (JSONObject) rawResult;
        json.put(StringDecoder.decode(6221), new JSONObject(extras));
      }
    } catch (Exception ignored) {
    }
    long reqStartTime = startWallTime;
    long reqEndTime = System.currentTimeMillis();
    // Elapsed realtime keeps the duration correct if the wall clock changes mid-request. If load
    // never ran, both start fields are 0.
    long duration = SystemClock.elapsedRealtime() - startElapsedTime;
    AdReporter.reportLoadRequest(
        StringDecoder.decode(5431),
        null,
        reqStartTime,
        reqEndTime,
        duration,
        null,
        channel);
    return rawResult;
  }

  @Override
  public final void load(int retry, LoadListener listener) {
    startWallTime = System.currentTimeMillis();
    startElapsedTime = SystemClock.elapsedRealtime();
    super.load(retry, listener);
  }

  @Override
  public final void onFailure(AdError error) {
    // error must be non-null. getUrl here recomputes and overwrites the stored signature.
    String errorCode = error.getPlatformCode();
    String errorMsg = error.getPlatformMSG();
    String requestUrl = getUrl();
    AdReporter.reportPlacementOnly(
        StringDecoder.decode(5431),
        errorCode,
        errorMsg,
        requestUrl,
        "",
        "",
        "",
        null,
        channel,
        0);
  }

  public final CustomRequest setAdSlot(String adSlot) {
    this.adSlot = adSlot;
    return this;
  }

  @Override
  public final String getUrl() {
    final String url;
    // A non-empty ad slot replaces the host URL completely.
    if (!TextUtils.isEmpty(adSlot)) {
      url = adSlot;
    } else {
      UrlConfig.getInstance();
      url = UrlConfig.getHostUrl(true);
    }
    if (!TextUtils.isEmpty(url)) {
      // Side effect: getJsonParams adds this signature only if getUrl ran before it.
      this.signature = ResourceUtils.signUrl(url);
    }
    return url;
  }

  @Override
  public final Map<String, String> getHeaders() {
    return MapFactory.ofPairs(
        StringDecoder.decode(6250), StringDecoder.decode(6219),
        StringDecoder.decode(701), StringDecoder.decode(6220));
  }

  @Override
  public final byte[] getBody() {
    try {
      return buildSignature().getBytes(StringDecoder.decode(2976));
    } catch (Exception e) {
      // If the decoded charset name fails, the body falls back to the platform default charset.
      // buildSignature is then called a second time.
      return buildSignature().getBytes();
    }
  }

  @Override
  public final String getRequestBodyString() {
    return appId;
  }

  @Override
  public final Context getContext() {
    return context;
  }

  @Override
  public final String getPath() {
    return sdkVersion;
  }

  @Override
  public final Map<String, Object> getExtraParams() {
    return null;
  }

  @Override
  public final JSONObject getJsonParams() {
    // super.getJsonParams must return non-null. A null makes the first put throw
    // NullPointerException, which is not a JSONException.
    JSONObject json = super.getJsonParams();
    try {
      json.put(StringDecoder.decode(4416), appId);
      json.put(StringDecoder.decode(6251), DeviceInfo2.getExtraInfo());

      String campaignId = SdkCore.getInstance().getCampaignId();
      if (!TextUtils.isEmpty(campaignId)) {
        json.put(StringDecoder.decode(6252), campaignId);
      }
      String subCampaignId = SdkCore.getInstance().getSubCampaignId();
      boolean needUpdate = TextUtils.isEmpty(subCampaignId);
      try {
        if (!needUpdate) {
          json.put(StringDecoder.decode(6253), subCampaignId);
        } else {
          // With no sub-campaign id, the device id is saved as one, so later requests send the
          // same value.
          SdkCore.getInstance().setSubCampaignId(SdkCore.getInstance().getDeviceId());
          json.put(StringDecoder.decode(6253), SdkCore.getInstance().getDeviceId());
        }
        final JSONObject paramsMap = CommonParams.build();
        if (paramsMap != null) json.put(StringDecoder.decode(6221), paramsMap);
        json.put(StringDecoder.decode(6254), DeviceInfo2.getNetworkInfo(
            SdkCore.getInstance().getContext()));

        if (SdkCore.getInstance().isDebuggerConfigured()) {
          json.put(StringDecoder.decode(6255), 1);
        }

        if(headers != null && headers.size() != 0) {
          try{
            json.put(StringDecoder.decode(6361), new JSONObject(headers));
          }catch (Throwable ignore) {
          }
        }

        try {
          final JSONObject consentObj = new JSONObject();
          ConsentManager.getInstance().appendConsentInfo(consentObj);
          // Consent goes in as a string, and only when appendConsentInfo wrote at least one field.
          if (consentObj.length() > 0) {
            json.put(StringDecoder.decode(6256), consentObj.toString());
          }
        } catch (Throwable ignored) {
        }
        json.putOpt(StringDecoder.decode(6257), 1);
        if(!TextUtils.isEmpty(sessionId)) {
          json.put(StringDecoder.decode(6362), sessionId);
        }

        json.put(StringDecoder.decode(6258), SdkCore.getInstance().getDebugLevel());

        Pair pendingStatus = SdkCore.getInstance().getPendingStatus();
        if (pendingStatus != null) {
          Object first = pendingStatus.first;
          if (first != null) {
            // The pair's first element must be an Integer. Anything else throws
            // ClassCastException, which escapes these JSONException catches.
            json.put(StringDecoder.decode(6259), ((Integer) first).intValue());
          }
        }
        SdkCore.getInstance();
        if(!TextUtils.isEmpty(userTag)) {
          String sentTag = userTag;
          // With useSuffix set, a tag "abc" is sent as "abc" followed by the decoded suffix.
          // Without it, "abc" is sent as is.
          if(useSuffix) {
            sentTag = userTag + StringDecoder.decode(6363);
          }
          json.put(StringDecoder.decode(6364), sentTag);
        }

        // This reads the channel from config, not from the channel field.
        if(config != null && !TextUtils.isEmpty(config.getChannel())) {
          json.put(StringDecoder.decode(6365), config.getChannel());
        }

        if(!TextUtils.isEmpty(signature)) {
          json.put(StringDecoder.decode(2736), signature);
        }

      } catch (JSONException ignored) {
      }
    } catch (JSONException e) {
    }
    return json;
  }

  @Override
  public final JSONObject getSignedJson() {
    return super.getSignedJson();
  }

  @Override
  public final void prepare() {
  }

  @Override
  public final boolean isJsonResponse() {
    return true;
  }

  @Override
  public int getRetryCount() {
    // TrackedRequest returns the same retry count. Unlike the other overrides here, this one is
    // not final.
    return 179;
  }

  @Override
  public final RequestKey createRequestInfo() {
    return RequestKey.of(StringDecoder.decode(6235), appId);
  }

  @Override
  public final List<String> getSignKeys() {
    // A new list is built on every call, so callers may change it.
    ArrayList<String> arrayList = new ArrayList<>();
    arrayList.add(StringDecoder.decode(6262));
    arrayList.add(StringDecoder.decode(6264));
    return arrayList;
  }
}
