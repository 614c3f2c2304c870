/*
 * Sends an AdData payload to UrlConfig's host and reports timing and failures through AdReporter.
 * load stamps wall-clock and elapsed start times; parseResponse reports the load duration and
 * returns the raw result; onFailure reports the platform error with the URL. getJsonParams adds
 * the body's request string and device, campaign, params, network, consent and debug fields to the
 * inherited JSON. buildSignature digests those params, the inherited signed JSON and, when
 * present, the body bytes, then hashes the sorted pairs prefixed with the path. Each read of the
 * AdData is null-guarded and falls back to an empty string or no bytes.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.AdData;
import com.brilano.sdk.core.common.consent.ConsentManager;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.DeviceInfo2;
import com.brilano.sdk.core.common.util.HexEncoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import support.collections.MapFactory;
import evbelor.vfito.StringListFactory;

public final class TrackedRequest extends HttpLoader {
  private long startTimeMillis;
  private long startElapsedMillis;
  /**
   * This may be null. Every accessor below checks it first.
   */
  private final AdData body;

  public TrackedRequest(AdData data) {
    this.body = data;
  }

  @Override
  public final int getRetryCount() {
    return 179;
  }

  @Override
  public final int getRequestMethod() {
    return 1;
  }

  @Override
  public final Object parseResponse(Object rawResult) {
    long reqStartTime = startTimeMillis;
    long reqEndTime = System.currentTimeMillis();
    // Elapsed realtime keeps the duration correct if the wall clock changes. If load was skipped,
    // the start fields are 0.
    long duration = SystemClock.elapsedRealtime() - startElapsedMillis;
    AdReporter.reportLoadRequest(
        StringDecoder.decode(6249),
        null,
        reqStartTime,
        reqEndTime,
        duration,
        null);
    return rawResult;
  }

  @Override
  public final void load(int retry, LoadListener listener) {
    startTimeMillis = System.currentTimeMillis();
    startElapsedMillis = SystemClock.elapsedRealtime();
    super.load(retry, listener);
  }

  @Override
  public final void onFailure(AdError error) {
    String errorCode = error.getPlatformCode();
    String errorMsg = error.getPlatformMSG();
    // error must be non-null. The URL is read from UrlConfig again at failure time.
    String requestUrl = getUrl();
    AdReporter.reportPlacementOnly(
        StringDecoder.decode(6249),
        errorCode,
        errorMsg,
        requestUrl,
        "",
        "",
        "",
        null);
  }

  @Override
  public final String getUrl() {
    UrlConfig.getInstance();
    return UrlConfig.getHost();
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
      // If the decoded charset fails, the body falls back to the platform default charset, and the
      // whole signature is rebuilt.
      return buildSignature().getBytes();
    }
  }

  @Override
  public final String getRequestBodyString() {
    return body != null ? body.getRequestBody() : "";
  }

  @Override
  public final Context getContext() {
    return SdkCore.getInstance().getContext();
  }

  @Override
  public final String getPath() {
    return body != null ? body.getPath() : "";
  }

  @Override
  public final Map<String, Object> getExtraParams() {
    // Returns an empty map, where the other request classes return null.
    return Collections.emptyMap();
  }

  @Override
  public final JSONObject getJsonParams() {
    JSONObject json = super.getJsonParams();
    try {
      // The field that the other requests fill with the app id holds the body's request string
      // here. A null body gives "".
      json.put(StringDecoder.decode(4416), body != null ? body.getRequestBody() : "");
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
          // With no sub-campaign id, the device id is saved as one, so later requests reuse it.
          SdkCore.getInstance().setSubCampaignId(SdkCore.getInstance().getDeviceId());
          json.put(StringDecoder.decode(6253), SdkCore.getInstance().getDeviceId());
        }
        final JSONObject paramsMap = CommonParams.build();
        if (paramsMap != null) json.put(StringDecoder.decode(6221), paramsMap);
        json.put(StringDecoder.decode(6254), DeviceInfo2.getNetworkInfo(SdkCore.getInstance().getContext()));
        if (SdkCore.getInstance().isDebuggerConfigured()) {
          json.put(StringDecoder.decode(6255), 1);
        }
        try {
          final JSONObject consentObj = new JSONObject();
          ConsentManager.getInstance().appendConsentInfo(consentObj);
          // Consent goes in only when appendConsentInfo wrote at least one field.
          if (consentObj.length() > 0) {
            json.put(StringDecoder.decode(6256), consentObj.toString());
          }
        } catch (Throwable ignored) {
        }
        json.putOpt(StringDecoder.decode(6257), 1);
        json.put(StringDecoder.decode(6258), SdkCore.getInstance().getDebugLevel());

        Pair pendingStatus = SdkCore.getInstance().getPendingStatus();
        if (pendingStatus != null) {
          Object first = pendingStatus.first;
          if (first != null) {
            // Unlike CustomRequest, these catches take Throwable. A non-Integer first element
            // stops the remaining puts without failing the request.
            json.put(StringDecoder.decode(6259), ((Integer) first).intValue());
          }
        }
      } catch (Throwable ignored) {
      }
    } catch (Throwable ignored) {
    }
    return json;
  }

  @Override
  public final String buildSignature() {
    try {
      final Map<String, String> signParams = new HashMap<>();

      // getJsonParams is rebuilt here, not cached. Every call re-reads SdkCore state and may set
      // the sub-campaign id.
      String paramsDigest = CommonUtil.digest(getJsonParams().toString());

      JSONObject signedJson = getSignedJson();
      String signedDigest = CommonUtil.digest(signedJson.toString());

      signParams.put(StringDecoder.decode(6213), getUserAgent());
      signParams.put(StringDecoder.decode(5321), paramsDigest);
      signParams.put(StringDecoder.decode(6214), signedDigest);

      final byte[] bytes = body != null ? body.getBodyBytes() : null;
      // Body bytes are digested only when non-empty, so a request with no payload is signed over
      // three pairs instead of four.
      if (bytes != null && bytes.length > 0) {
        final JSONObject bodyObj = new JSONObject();
        // The bytes are decoded with the platform default charset before they are wrapped in JSON
        // and digested.
        bodyObj.put(StringDecoder.decode(6260), new String(bytes));
        String bodyDigest = CommonUtil.digest(bodyObj.toString());
        signParams.put(StringDecoder.decode(6261), bodyDigest);
      }

      List<String> keys = new ArrayList<>(signParams.size());
      keys.addAll(signParams.keySet());
      // Sorting makes the hashed string independent of HashMap iteration order.
      Collections.sort(keys);

      // Sorted key/value pairs, prefixed with the path, are hashed into the signature.
      StringBuilder builder = new StringBuilder();
      for (String key : keys) {
        if (builder.length() > 0) builder.append(StringDecoder.decode(4383));
        builder.append(key).append(StringDecoder.decode(1124)).append(signParams.get(key));
      }
      // The signature is hex-encoded and, unlike in SignedRequest, not URL-encoded. It is added
      // after hashing, so it is not part of its own input.
      String signature = HexEncoder.encode(getPath() + builder.toString());
      signParams.put(StringDecoder.decode(6215), signature);

      return new JSONObject(signParams).toString();
    } catch (Throwable e) {
    }
    // Any failure yields "", so getBody then sends an empty body.
    return "";
  }

  @Override
  public final void prepare() {
  }

  @Override
  public final boolean isJsonResponse() {
    return true;
  }

  @Override
  public final List<String> getSignKeys() {
    // Only one sign key is declared, compared with two in CustomRequest.
    return StringListFactory.of(StringDecoder.decode(6262));
  }
}
