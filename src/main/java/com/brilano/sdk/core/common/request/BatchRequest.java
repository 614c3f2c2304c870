/*
 * Builds an asynchronous request that uploads one page of JSON-string items to the config URL from
 * UrlConfig. The constructor snapshots the app id and app key from SdkCore together with the item
 * list. getJsonParams turns the items into a JSON array next to the app id, device extra info and
 * stored params, and getSignedJson adds the page index. getBody passes the inherited signature
 * string through HttpLoader.gzip. When no config URL is set, load skips the network and gives the
 * item count straight to the listener; parseResponse also returns the item count.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.DeviceInfo2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import support.collections.MapFactory;

public final class BatchRequest extends HttpLoader {

  Context context;
  /**
   * sdkVersion holds SdkCore's app key, and getPath returns it.
   */
  String appId, sdkVersion;
  List<String> items;
  /**
   * The size is taken once in the constructor. Items added to or removed from the list later
   * change what getJsonParams sends, but not the count that load and parseResponse report.
   */
  int itemCount;
  int pageIndex;
  boolean closed = false;

  public BatchRequest(Context context, int page, List<String> items) {
    this.context = context;
    this.appId = SdkCore.getInstance().getAppId();
    this.sdkVersion = SdkCore.getInstance().getAppKey();
    this.items = items;
    // A null list throws NullPointerException here.
    this.itemCount = items.size();
    this.pageIndex = page;
  }

  private static String urlEncode(String value) {
    try {
      // Returns null instead of throwing when the decoded charset name is unsupported.
      return URLEncoder.encode(value, StringDecoder.decode(2976));
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  @Override
  public final int getRequestMethod() {
    return 1;
  }

  @Override
  public final Object parseResponse(Object rawResult) {
    return itemCount;
  }

  @Override
  public final void load(int retry, LoadListener listener) {
    UrlConfig.getInstance();
    // With an empty or null config URL the listener still gets onLoadFinish with the item count,
    // so callers finish the same way as on a sent batch. A null listener makes this a silent
    // no-op.
    if (TextUtils.isEmpty(UrlConfig.getConfigUrl())) {
      if (listener != null) listener.onLoadFinish(retry, itemCount);
      return;
    }
    super.load(retry, listener);
  }

  @Override
  public final int getRetryCount() {
    return 4;
  }

  @Override
  public final boolean isAsync() {
    return true;
  }

  @Override
  public final void onFailure(AdError error) {
  }

  @Override
  public final String getUrl() {
    UrlConfig.getInstance();
    return UrlConfig.getConfigUrl();
  }

  @Override
  public final Map<String, String> getHeaders() {
    return MapFactory.ofPairs(
        StringDecoder.decode(6218), StringDecoder.decode(6219),
        StringDecoder.decode(701), StringDecoder.decode(6220));
  }

  @Override
  public final byte[] getBody() {
    String json = buildSignature();
    // The body is whatever the inherited buildSignature produces, which presumably draws on
    // getJsonParams and getSignedJson below, passed through HttpLoader.gzip.
    return HttpLoader.gzip(json);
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
    JSONObject json = super.getJsonParams();
    // The fields are added only when the inherited JSON exists; otherwise null is returned
    // unchanged.
    if (json != null) {
      try {
        json.put(StringDecoder.decode(4416), appId);
        json.put(StringDecoder.decode(6251), DeviceInfo2.getExtraInfo());
        Map<String, Object> params = SdkCore.getInstance().getStoredParamsMap();
        if (params != null) {
          try {
            // Null values are dropped and the rest are stringified. For example, {a=1, b=null}
            // becomes {"a":"1"}. An empty map adds no entry.
            if (params.size() > 0) {
              final JSONObject paramsMap = new JSONObject();
              for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                  paramsMap.put(key, value.toString());
                }
              }
              json.put(StringDecoder.decode(6221), paramsMap);
            }
          } catch (Throwable ignored) {
          }
        }
        JSONArray array = new JSONArray();
        // An empty or null list still sends an empty array under the items key.
        if (items != null && items.size() > 0) {
          for (String item : items) {
            // Empty items are skipped. An item that is not valid JSON is skipped, and the other
            // items are still sent.
            if (TextUtils.isEmpty(item)) continue;
            try {
              JSONObject obj = new JSONObject(item);
              array.put(obj);
            } catch (Exception ignored) {
            }
          }
        }
        // Any exception above is swallowed, which can leave the JSON only partly filled, without
        // the array.
        json.put(StringDecoder.decode(184), array);
      } catch (Exception ignored) {
      }
    }
    return json;
  }

  @Override
  public final JSONObject getSignedJson() {
    JSONObject json = super.getSignedJson();
    if (json != null) {
      try {
        // The page index goes only into the signed JSON, not into getJsonParams.
        json.put(StringDecoder.decode(6263), pageIndex);
      } catch (Exception ignored) {
      }
    }
    return json;
  }

  @Override
  public final void prepare() {
  }

  public final void markCanceled() {
    closed = true;
  }
}
