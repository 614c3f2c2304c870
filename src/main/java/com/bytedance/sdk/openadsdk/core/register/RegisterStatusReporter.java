/*
 * Sends an encrypted app-info POST and reduces the decrypted reply to one boolean, which it passes
 * to the callback given by setCallback. requestRegister returns true at once when the stored
 * secondary state is already 1. Otherwise it sends the request and, on a usable reply, stores the
 * reply's secondary-state field and reports whether it equals 1. HTTP errors, empty decryption,
 * exceptions and IO failures all go to scheduleRetry. scheduleRetry re-posts requestRegister while
 * the stored secondary state is unset and reports false once the retries run out.
 */
package com.bytedance.sdk.openadsdk.core.register;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.embedapplog.PangleEncryptConstant;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.PostRequest2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.openadsdk.core.CryptHelper;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.gl.report.AdLogSender;
import com.bytedance.sdk.openadsdk.monitor.MonitorManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorRecordSource;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.RequestStats;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import runtime.support.ObjectFactory;

public class RegisterStatusReporter {
  /**
   * Shared by all attempts of this reporter and only ever incremented, so one instance gets three
   * delayed retries in total.
   */
  private final AtomicInteger retryCount = new AtomicInteger(0);
  /**
   * A retry repeats the whole requestRegister, including the early true return if the secondary
   * state was set meanwhile.
   */
  private final Runnable retryTask = new Runnable() {
    @Override
    public void run() {
      requestRegister();
    }
  };
  /**
   * May be null, in which case notifyResult drops the outcome; set it before requestRegister to
   * receive results.
   */
  private ActionState callback;

  /**
   * The encrypted object's string form becomes the POST body.
   */
  private JSONObject buildRequest(JSONObject content) {
    return CryptHelper.encrypt(PangleEncryptConstant.CryptDataScene.REGISTER_STATUS, content);
  }

  // Retries up to three times with a growing delay while the secondary state is still unset.
  private void scheduleRetry() {
    if (SdkStatusManager.getInstance().isSecondaryUnset()) {
      int count = retryCount.incrementAndGet();
      if (count <= 3) {
        // Removing a pending retry first keeps at most one retry queued on this handler.
        HandlerUtils.getHandler().removeCallbacks(retryTask);
        // Delays grow linearly: count 1 waits 10000 ms, 2 waits 20000 ms, 3 waits 30000 ms, and a
        // fourth failure reports false instead.
        HandlerUtils.getHandler().postDelayed(retryTask, count * 10000);
        return;
      } else {
        notifyResult(false);
        return;
      }
    }
    // Once any secondary state is stored, whether 0, 1 or another value, a failure reports false
    // with no retry.
    notifyResult(false);
  }

  /**
   * A failed put is swallowed, so the request may carry an empty object.
   */
  private JSONObject buildAppInfo() {
    JSONObject content = new JSONObject();
    try {
      content.put(SigL360.d(4416), AdConfigManager.getInstance().getAppInfo());
    } catch (Throwable ignored) {
    }
    return content;
  }

  /**
   * Network availability is encoded as 1 or 0 and used only as extra data in monitor records.
   */
  private JSONObject buildConnectInfo(Context context) {
    JSONObject content = new JSONObject();
    try {
      content.put(SigL360.d(63865), NetworkUtils.isNetworkAvailable(context) ? 1 : 0);
    } catch (Throwable ignored) {
    }
    return content;
  }

  /**
   * Static bridges let the anonymous callbacks inside requestRegister reach private members
   * through an explicit reporter.
   */
  public static JSONObject connectInfoOf(RegisterStatusReporter reporter, Context context) {
    return reporter.buildConnectInfo(context);
  }

  public static void retryRegister(RegisterStatusReporter reporter) {
    reporter.scheduleRetry();
  }

  public static void notifyResultOf(RegisterStatusReporter reporter, boolean isSuccess) {
    reporter.notifyResult(isSuccess);
  }

  private void notifyResult(boolean isSuccess) {
    if (callback != null) {
      callback.onResult(isSuccess);
    }
  }

  public static boolean applySecondaryStateOf(RegisterStatusReporter reporter, JSONObject response) {
    return reporter.applySecondaryState(response);
  }

  /**
   * Starts from the stored value, so a reply without the field returns the current state. A
   * present but non-integer field becomes -1 and is stored. Example: a field of 1 stores 1 and
   * returns true, and 0 stores 0 and returns false.
   */
  private boolean applySecondaryState(JSONObject response) {
    int state = SdkStatusManager.getInstance().getSecondaryState();
    if (response.has(SigL360.d(13826))) {
      state = response.optInt(SigL360.d(13826), -1);
      SdkStatusManager.getInstance().setSecondaryState(state);
    }
    return state == 1;
  }

  public void requestRegister() {
    try {
      // When the state is already enabled, no request is built or sent.
      if (SdkStatusManager.getInstance().isSecondaryEnabled()) {
        notifyResult(true);
        return;
      }
      JSONObject appInfo = buildAppInfo();
      PostRequest2 request = ImageManager.getInstance().getRequestClient()
        .newPostRequest();
      final String url = AdUtils.buildUrl(SigL360.d(73104),
        false, true);
      request.setUrl(url);
      request.putHeader(SigL360.d(705), "");
      request.setStringBody(buildRequest(appInfo).toString());
      // This retry count belongs to the request client and is separate from the three delayed
      // retries in scheduleRetry.
      request.setRetryCount(6);
      request.setTag(SigL360.d(88429));
      // The deferred record is queued before execute, so it covers every attempt, including ones
      // that fail.
      MonitorManager.addRecordDeferred(new MonitorRecordSource() {
        @Override
        public MonitorRecord createRecord() {
          MonitorRecord ad = ObjectFactory.create(SigL360.d(88428));
          ad.setExtra(buildConnectInfo(AppContext.getContext()).toString());
          return ad;
        }
      });
      request.execute(new ResponseCallback() {
        @Override
        public void onSuccess(BaseRequest baseReq, CacheResponse strResponse) {
          String body = strResponse.getBody();
          // Only a successful response with a non-empty body is parsed; anything else retries and
          // logs the status code and message.
          if (strResponse.isSuccess() && !TextUtils.isEmpty(body)) {
            try {
              MonitorManager.addRecord(new MonitorRecordSource() {
                @Override
                public MonitorRecord createRecord() {
                  MonitorRecord ad = ObjectFactory.create(SigL360.d(88428));
                  ad.setExtra(buildConnectInfo(AppContext.getContext()).toString());
                  return ad;
                }
              });
              RequestStats.onSuccess();
              JSONObject responseJson = PangleVideoBridge.jsonObjectInit(body);
              // A missing version field yields -1, which is passed to decrypt as it is.
              int version = responseJson.optInt(SigL360.d(702), -1);
              String content = responseJson.optString(SigL360.d(710));
              String dataJson = CryptHelper.decrypt(version, content);
              // An empty decryption is treated as a failure and goes through the retry path, not
              // reported as false directly.
              if (TextUtils.isEmpty(dataJson)) {
                retryRegister(RegisterStatusReporter.this);
                return;
              }
              JSONObject dataResult = PangleVideoBridge.jsonObjectInit(dataJson);
              final boolean secondaryResult = applySecondaryStateOf(RegisterStatusReporter.this, dataResult);
              notifyResultOf(RegisterStatusReporter.this, secondaryResult);
            } catch (Throwable ignored) {
              retryRegister(RegisterStatusReporter.this);
            }
          } else {
            // After retries are exhausted, this may call the callback with false synchronously,
            // before the failure records below are queued.
            retryRegister(RegisterStatusReporter.this);
            MonitorManager.addRecordNow(new MonitorRecordSource() {
              @Override
              public MonitorRecord createRecord() {
                MonitorRecord ad = ObjectFactory.create(SigL360.d(88428));
                ad.setExtra(buildConnectInfo(AppContext.getContext()).toString());
                return ad;
              }
            });
            if (baseReq != null) {
              RequestStats.onFailure(baseReq.getUrl());
              int statusCode = strResponse.getCode();
              String errorMsg = strResponse.getMessage();
              AdLogSender.reportEvent(SigL360.d(88428), url, statusCode,
                errorMsg, null, null);
            }
          }
        }

        @Override
        public void onFailure(BaseRequest baseReq, IOException e) {
          retryRegister(RegisterStatusReporter.this);
          MonitorManager.addRecordNow(new MonitorRecordSource() {
            @Override
            public MonitorRecord createRecord() {
              MonitorRecord ad = ObjectFactory.create(SigL360.d(88428));
              ad.setExtra(buildConnectInfo(AppContext.getContext()).toString());
              return ad;
            }
          });
          if (baseReq != null) {
            RequestStats.onFailure(baseReq.getUrl());
            String requestUrl = baseReq.getUrl();
            String errorMsg = e != null ? e.getMessage() : null;
            AdLogSender.reportEvent(SigL360.d(88428),
              requestUrl, -1, errorMsg, null, null);
          }
        }
      });
    } catch (Throwable ignored) {
      // An exception while building or sending the request uses the same retry schedule as network
      // failures.
      scheduleRetry();
    }
  }

  public void setCallback(ActionState callback) {
    this.callback = callback;
  }
}
