/*
 * Builds a JSON request to the app URL. It picks the test or production address from UrlConfig and
 * resolves it through DomainManager. The body is a small JSON object: a fixed entry, a digest of
 * getJsonParams (app id and current time), and a signature hashed from those pairs, sorted and
 * prefixed with SdkCore's app key. parseResponse passes the raw result through, and failures are
 * ignored.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.control.ConfigKeys;
import com.brilano.sdk.core.common.domain.DomainManager;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.HexEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import support.collections.MapFactory;

public final class SignedRequest extends HttpLoader {
  @Override
  public final int getRequestMethod() {
    return 1;
  }

  @Override
  public final Object parseResponse(Object rawResult) {
    return rawResult;
  }

  @Override
  public final void onFailure(AdError error) {
  }

  @Override
  public final String getUrl() {
    UrlConfig.getInstance();
    String url;
    if (UrlConfig.isTestMode()) {
      url = ConfigKeys.APP_TEST_URL;
    } else {
      url = ConfigKeys.APP_URL;
    }
    // Only the base constant changes with test mode; both go through the same domain resolution.
    return DomainManager.getInstance().resolveUrl(url);
  }

  @Override
  public final Map<String, String> getHeaders() {
    return MapFactory.ofPairs(
        StringDecoder.decode(6218), StringDecoder.decode(6219),
        StringDecoder.decode(701), StringDecoder.decode(6220));
  }

  @Override
  public final byte[] getBody() {
    try {
      return buildSignature().getBytes(StringDecoder.decode(2976));
    } catch (Exception e) {
      // If the decoded charset fails, buildSignature runs again with a fresh timestamp. That body
      // therefore differs from the first attempt, and it is encoded with the platform default
      // charset.
      return buildSignature().getBytes();
    }
  }

  @Override
  public final String getRequestBodyString() {
    return SdkCore.getInstance().getAppId();
  }

  @Override
  public final Context getContext() {
    return null;
  }

  @Override
  public final String getPath() {
    return SdkCore.getInstance().getAppKey();
  }

  @Override
  public final Map<String, Object> getExtraParams() {
    return null;
  }

  @Override
  public final JSONObject getJsonParams() {
    // Assumes the inherited JSON is non-null. A NullPointerException would be swallowed by the
    // catch below, and the null would then break buildSignature's toString.
    JSONObject json = super.getJsonParams();
    try {
      json.put(StringDecoder.decode(4416), SdkCore.getInstance().getAppId());
      // The timestamp changes the params digest on every call, so two bodies built in a row never
      // match.
      json.put(StringDecoder.decode(16737), System.currentTimeMillis());
    } catch (Exception ignored) {
    }
    return json;
  }

  @Override
  public final String buildSignature() {
    final Map<String, String> signParams = new HashMap<>();
    String paramsDigest = CommonUtil.digest(getJsonParams().toString());
    signParams.put(StringDecoder.decode(6213), StringDecoder.decode(2839));
    signParams.put(StringDecoder.decode(5321), paramsDigest);

    List<String> keys = new ArrayList<>(signParams.size());
    keys.addAll(signParams.keySet());
    // Sorting makes the hashed string independent of HashMap iteration order. For example, keys
    // {b, a} are always joined as a first, then b.
    Collections.sort(keys);

    // Sorted key/value pairs, prefixed with the app key, are hashed into the signature.
    StringBuilder builder = new StringBuilder();
    for (String key : keys) {
      if (builder.length() > 0) builder.append(StringDecoder.decode(4383));
      builder.append(key).append(StringDecoder.decode(1124)).append(signParams.get(key));
    }
    String appKey = SdkCore.getInstance().getAppKey();
    String signature = HexEncoder.encode(appKey + builder.toString());
    try {
      signature = URLEncoder.encode(signature, StringDecoder.decode(2976));
      // If URL-encoding fails, the signature entry is left out of the body entirely.
      signParams.put(StringDecoder.decode(6215), signature);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    // The signature is added after the string is hashed, so it is not part of its own input.
    return new JSONObject(signParams).toString();
  }

  @Override
  public final void prepare() {
  }

  @Override
  public final boolean isJsonResponse() {
    return true;
  }

  @Override
  public final RequestKey createRequestInfo() {
    // Unlike CustomRequest, the request key carries no app id.
    return RequestKey.of(StringDecoder.decode(6210));
  }
}
