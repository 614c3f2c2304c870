/*
 * Sends a request to a fixed URL with no headers, an empty body and an empty signature. In
 * callback mode it hands the outcome to AdDispatcher. create gives a plain request whose response
 * and failure do nothing. createWithRequest sets state to FLAG_WITH_CALLBACK and keeps an
 * AdResponseData. On success that data is stamped, recorded through ImpCheck and dispatched. On
 * failure, a type-50 item allowed by ImpCheck is retried once after three seconds; otherwise the
 * error code and message are written into it before it is recorded and dispatched.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.AdResponseData;
import com.brilano.sdk.core.common.util.ImpCheck;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.net.dispatch.AdDispatcher;

import java.util.Map;

public final class RetryableRequest extends HttpLoader {
  public static final int FLAG_WITH_CALLBACK = 1;
  String requestUrl;
  /**
   * 0 means plain mode; FLAG_WITH_CALLBACK enables the success and failure handling.
   */
  int state = 0;
  private AdResponseData adRequest;
  /**
   * This is per instance, so each request gets at most one delayed retry.
   */
  boolean retried = false;

  private RetryableRequest(String url) {
    this.requestUrl = url;
  }

  private RetryableRequest(String url, AdResponseData request) {
    this(url);
    this.state = FLAG_WITH_CALLBACK;
    this.adRequest = request;
  }

  public static RetryableRequest createWithRequest(String url, AdResponseData request) {
    return new RetryableRequest(url, request);
  }

  public static RetryableRequest create(String url) {
    return new RetryableRequest(url);
  }

  @Override
  public final int getRequestMethod() {
    return 2;
  }

  @Override
  public final Object parseResponse(Object rawResult) {
    AdResponseData response = adRequest;
    if (FLAG_WITH_CALLBACK == state && response != null) {
      adRequest.setPageUrl(StringDecoder.decode(16619));
      AdRequestPayload payload = adRequest.getAdData();
      AdOffer adConfig = adRequest.getAdConfig();
      ImpCheck.getInstance().recordCodeWithPayload(payload, adConfig,
          ImpCheck.valueType, StringDecoder.decode(1183));
      AdDispatcher.dispatch(adRequest);
    }
    // The raw result is never used, and callers always get null.
    return null;
  }

  @Override
  public final void onFailure(AdError error) {
    AdResponseData response = adRequest;
    if (FLAG_WITH_CALLBACK == state && response != null) {
      int type = adRequest.getAdDataType();
      AdRequestPayload payload = adRequest.getAdData();
      AdOffer config = adRequest.getAdConfig();
      // Retry once after a delay before reporting the failure.
      if (type == 50 && ImpCheck.getInstance()
          .isRequestAllowed(payload, config) && !retried) {
        retried = true;
        TaskExecutor.getInstance().execDelayed(new Runnable() {
          @Override
          public void run() {
            // The retry reuses this instance. For example: first failure with type 50 → retried
            // becomes true and load runs again after 3000 ms; second failure → the else branch
            // records and dispatches the error.
            load(0, listener);
          }
        }, 3000L);
      } else {
        // The platform code is stored through setPageUrl and the message through setAdTag before
        // dispatch.
        adRequest.setPageUrl(error.getPlatformCode());
        adRequest.setAdTag(error.getPlatformMSG());
        ImpCheck.getInstance().recordCodeWithPayload(payload, config,
            ImpCheck.valueType, StringDecoder.decode(21));
        AdDispatcher.dispatch(adRequest);
      }
    }
  }

  @Override
  public final String getUrl() {
    return requestUrl;
  }

  @Override
  public final Map<String, String> getHeaders() {
    return null;
  }

  @Override
  public final byte[] getBody() {
    return new byte[0];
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
  public final String buildSignature() {
    return "";
  }

  @Override
  public final void prepare() {
  }
}
