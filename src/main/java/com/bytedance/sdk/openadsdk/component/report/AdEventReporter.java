/*
 * Builds JSON payloads for ad and video playback events and passes them on. Most methods fill a
 * JSONObject and hand it to EventReporter, using reportJsonEvent for plain events and
 * reportDurationJson when a time value goes with the event. uploadVideoEvent and reportVideoLoad
 * instead wrap their payload in an ApiTask given to ReportManager.sendReport, which serialises the
 * JSON string through ReportBuilder. handleResponse runs on a ThreadUtils worker, parses a server
 * response into an AdList and routes its first ad to reportVideoFlag. JSON errors are logged or
 * ignored, and apart from reportVideoFlag's first block the event is still sent with the fields
 * written so far.
 */
package com.bytedance.sdk.openadsdk.component.report;

import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.InitTracker;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.VideoPlayInfo;
import com.bytedance.sdk.openadsdk.component.preload.PreloadUtils;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.bytedance.sdk.openadsdk.utils.TimeUtils;
import com.safedk.android.internal.partials.PangleVideoBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报。
 *
 */
public class AdEventReporter {

  /**
   * The type field gets one of two decoded values depending on AdModel.isAlternateType. The
   * progress, end, start and play-progress reports repeat this same pattern.
   */
  public static void reportAdStatus(AdModel adModel) {
    JSONObject extraJson = new JSONObject();
    try {
      extraJson.put(
          StringDecoder.decode(67808),
          AdModel.isAlternateType(adModel) ? StringDecoder.decode(67806) : StringDecoder.decode(67807));
    } catch (JSONException e) {
      LogUtils2.logError(StringDecoder.decode(88355), StringDecoder.decode(88356), e);
    }
    EventReporter.reportJsonEvent(adModel, StringDecoder.decode(88357), extraJson);
  }

  /**
   * adModel and its video info must be non-null, because getVideoInfo() is dereferenced with no
   * null check. A NullPointerException is not caught by the JSONException handler.
   */
  public static void reportVideoState(AdModel adModel, long startTime, boolean completed) {
    JSONObject data = new JSONObject();
    try {
      data.put(StringDecoder.decode(6382), adModel.getVideoInfo().getSize());
      data.put(StringDecoder.decode(13729), adModel.getVideoInfo().getDuration());
      // Encodes 1 for completed and 2 otherwise. reportVideoSkip uses the same encoding under the
      // same key.
      data.put(StringDecoder.decode(26690), completed ? 1 : 2);
    } catch (JSONException e) {

    }
    EventReporter.reportDurationJson(adModel, StringDecoder.decode(88358), startTime, data, null);
  }

  public static void uploadVideoEvent(final int videoType, final int cachedType, final VideoPlayInfo videoPlayInfo) {
    ApiTask report = new ApiTask() {
      @Override
      public ApiResponse execute() throws Exception {
        // The payload is built inside execute(), so network status and process uptime are read
        // whenever ReportManager invokes the task, not when uploadVideoEvent is called.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(88349), videoType);
        jsonObject.put(StringDecoder.decode(88350), cachedType);
        boolean isLocalCache = false;
        if (videoPlayInfo != null) {
          // Writes both the boolean and the raw play-start type; the boolean is true only when the
          // type equals 1. When videoPlayInfo is null, neither field appears.
          isLocalCache = videoPlayInfo.getPlayStartType() == 1;
          jsonObject.put(StringDecoder.decode(13948), isLocalCache);
          int playStart = videoPlayInfo.getPlayStartType();
          jsonObject.put(StringDecoder.decode(72894), playStart);
        }
        jsonObject.put(StringDecoder.decode(72895), PreloadUtils.getNetworkStatus());
        jsonObject.put(StringDecoder.decode(42335), PreloadUtils.getProcessUptime());
        // The serialised JSON string is passed through setAdSlotId. The same decoded name serves
        // as the SDK type and as the sendReport key.
        return ReportBuilder.newInstance().setSdkType(StringDecoder.decode(88351)).setAdSlotId(jsonObject.toString());
      }
    };
    ReportManager.sendReport(StringDecoder.decode(88351), false, report);
  }

  public static void reportAdEvent(AdModel adModel) {
    EventReporter.reportJsonEvent(adModel, StringDecoder.decode(88359), null);
  }

  public static void reportVideoProgress(AdModel adModel, int currentPosition, int duration, float percent) {
    JSONObject jsonObject = new JSONObject();
    try {
      putAutoPlayFlag(jsonObject, adModel);
      jsonObject.put(
          StringDecoder.decode(67808),
          AdModel.isAlternateType(adModel) ? StringDecoder.decode(67806) : StringDecoder.decode(67807));
      jsonObject.put(StringDecoder.decode(60091), percent);
      // percent is written as given, and appendProgress adds duration and position.
      // currentPosition is also passed to reportDurationJson as its time argument.
      EventReporter.appendProgress(jsonObject, duration, currentPosition);
    } catch (JSONException e) {
      LogUtils2.logError(StringDecoder.decode(88355), StringDecoder.decode(88360), e);
    }
    EventReporter.reportDurationJson(
        adModel, StringDecoder.decode(8454), currentPosition, jsonObject, null);
  }

  /**
   * Sends the flags only through the extra-JSON argument of reportDurationJson, with -1 as the
   * time and a null main JSON. If any of the first three puts fails, the method logs and returns
   * without reporting.
   */
  public static void reportVideoFlag(AdModel adModel, int materialHit, int cached, boolean playUrlHit) {
    JSONObject data = new JSONObject();
    try {
      data.put(StringDecoder.decode(88361), materialHit);
      data.put(StringDecoder.decode(88362), playUrlHit ? 1 : 0);
      data.put(StringDecoder.decode(88363), cached);
    } catch (JSONException e) {
      LogUtils2.logError(StringDecoder.decode(88355), StringDecoder.decode(88367), e);
      return;
    }
    try {
      // Reduces cached to a 0/1 flag: 0 stays 0, and any other value, negatives included, becomes
      // 1. The raw value was already written above.
      if (cached == 0) {
        data.put(StringDecoder.decode(88364), 0);
      } else {
        data.put(StringDecoder.decode(88364), 1);
      }
      data.put(StringDecoder.decode(88365), PreloadUtils.getPreloadCount());
      // the whole payload goes out as the extra JSON
      EventReporter.reportDurationJson(adModel, StringDecoder.decode(88366), -1L, null, data);
    } catch (JSONException e) {
      LogUtils2.logError(StringDecoder.decode(88355), StringDecoder.decode(88367), e);
    }
  }

  public static void reportVideoEnd(AdModel adModel, int currentPosition, VideoPlayInfo info) {
    // playTime stays 0 when info is null. The end event then goes out with zero duration and only
    // the type and position fields.
    long playTime = 0;
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(
          StringDecoder.decode(67808),
          AdModel.isAlternateType(adModel) ? StringDecoder.decode(67806) : StringDecoder.decode(67807));
      jsonObject.put(StringDecoder.decode(88368), currentPosition);

      if (info != null) {
        // Stamps the report time on info itself before reading it back, so the caller's object
        // changes and the JSON carries the same stamp.
        info.setReportTime(TimeUtils.currentTime());
        putAutoPlayFlag(jsonObject, adModel);
        jsonObject.put(StringDecoder.decode(84441), info.getReportTime());
        jsonObject.put(StringDecoder.decode(84443), info.getPrepareTime());
        jsonObject.put(StringDecoder.decode(84442), info.getFirstFrameTime());
        jsonObject.put(StringDecoder.decode(84444), info.getBufferTime());
        jsonObject.put(StringDecoder.decode(88369), info.getBufferCount());
        jsonObject.put(StringDecoder.decode(88370), info.getErrorCount());
        jsonObject.put(StringDecoder.decode(72534), info.failed ? 1 : 0);
        // The failure reason is added only when failed is true, alongside the 1/0 failed flag.
        if (info.failed) {
          jsonObject.put(StringDecoder.decode(84297), info.failReason);
        }
        playTime = info.getPlayDuration();
      }
    } catch (JSONException e) {
      LogUtils2.logError(StringDecoder.decode(88355), StringDecoder.decode(88371), e);
    }
    EventReporter.reportDurationJson(adModel, StringDecoder.decode(88372), playTime, jsonObject, null);
  }

  public static void reportPlayStart(AdModel adModel, long startTime) {
    JSONObject jsonObject = new JSONObject();
    try {
      putAutoPlayFlag(jsonObject, adModel);
      jsonObject.put(
          StringDecoder.decode(67808),
          AdModel.isAlternateType(adModel) ? StringDecoder.decode(67806) : StringDecoder.decode(67807));

    } catch (JSONException e) {
      // Unlike the other handlers, this logs a fixed message without the exception.
      LogUtils2.log(StringDecoder.decode(88355), StringDecoder.decode(88373));
    }
    EventReporter.reportDurationJson(adModel, StringDecoder.decode(88374), startTime, jsonObject, null);
  }

  public static void reportPlayProgress(AdModel adModel, long position, float duration, boolean percentNeeded) {
    JSONObject jsonObject = new JSONObject();
    try {
      putAutoPlayFlag(jsonObject, adModel);
      jsonObject.put(
          StringDecoder.decode(67808),
          AdModel.isAlternateType(adModel) ? StringDecoder.decode(67806) : StringDecoder.decode(67807));

      // With percentNeeded, the value is position / 10 / duration truncated to int. For example,
      // position 5000 and duration 50 give 5000 / 10 / 50 = 10. A duration of 0 makes the quotient
      // infinite or NaN, which the cast turns into Integer.MAX_VALUE or 0. Without percentNeeded,
      // only duration is written, under a different key.
      if (percentNeeded) {
        jsonObject.put(StringDecoder.decode(13729), duration);
        jsonObject.put(StringDecoder.decode(88375), (int) (position * 1.0 / 10 / duration));
      } else {
        jsonObject.put(StringDecoder.decode(88376), duration);
      }
    } catch (JSONException e) {
      LogUtils2.logError(StringDecoder.decode(88355), StringDecoder.decode(88377), e);
    }
    EventReporter.reportJsonEvent(adModel, StringDecoder.decode(18597), jsonObject);
  }

  public static void reportVideoSkip(
      AdModel adModel, long startTime, boolean completed) {
    JSONObject data = new JSONObject();
    try {
      data.put(StringDecoder.decode(26690), completed ? 1 : 2);
    } catch (JSONException e) {}
    EventReporter.reportDurationJson(
        adModel, StringDecoder.decode(88378), startTime, data, null);
  }

  public static void reportVideoLoad(VideoPlayInfo videoPlayInfo, int videoType, int cacheType) {
    // Returns without reporting when videoPlayInfo is null. Inside the task, getMediaInfo() is
    // dereferenced without a check.
    if (videoPlayInfo == null) {
      return;
    }
    ApiTask apiTask = new ApiTask() {
      @Override
      public ApiResponse execute() throws Exception {
        JSONObject jsonObject = new JSONObject();
        long mfl = videoPlayInfo.getLoadDuration();
        jsonObject.put(StringDecoder.decode(42335), mfl);
        jsonObject.put(StringDecoder.decode(88352), PreloadUtils.getProcessUptime());
        long fl = videoPlayInfo.getMediaInfo().getSize();
        jsonObject.put(StringDecoder.decode(35361), fl);
        jsonObject.put(StringDecoder.decode(88353), videoType);
        jsonObject.put(StringDecoder.decode(88354), cacheType);
        int playStart = videoPlayInfo.getPlayStartType();
        jsonObject.put(StringDecoder.decode(72894), playStart);
        // Only for play-start type 1 is the value of SystemClock.elapsedRealtime() minus
        // InitTracker.initTime added, so that field is absent otherwise.
        if (playStart == 1) {
          long mb = SystemClock.elapsedRealtime() - InitTracker.initTime;
          jsonObject.put(StringDecoder.decode(72946), mb);
        }
        return ReportBuilder.newInstance().setSdkType(StringDecoder.decode(42335)).setAdSlotId(jsonObject.toString());
      }
    };
    ReportManager.sendReport(StringDecoder.decode(42335), false, apiTask);
  }

  public static void handleResponse(final String response, final int materialHit, final int cached, final boolean playUrlHit) {
    // Parsing runs off the calling thread. Empty responses are dropped, and any Throwable,
    // including a parse failure, is swallowed, so nothing is reported in those cases.
    ThreadUtils.execute(new com.bytedance.sdk.component.thread.task.NamedRunnable(StringDecoder.decode(88379)) {
      @Override
      public void run() {
        try {
          if (TextUtils.isEmpty(response)) {
            return;
          }
          JSONObject jsonObject = PangleVideoBridge.jsonObjectInit(response);
          // When this key is present, the object is replaced by the result of unwrap. The null
          // check below guards that result before the second key is tested.
          if (jsonObject.has(StringDecoder.decode(702))) {
            jsonObject = AppContext.getNetApi().unwrap(jsonObject);
          }
          if (jsonObject != null && jsonObject.has(StringDecoder.decode(5449))) {
            AdList adlist = AdList.fromJson(jsonObject);
            // Only the first ad of a non-empty list gets a video-flag report.
            if (adlist != null && adlist.hasAds()) {
              AdModel Ad = adlist.getFirstAd();
              reportVideoFlag(Ad, materialHit, cached, playUrlHit);
            }
          }
        } catch (Throwable th) {

        }
      }
    });
  }

  /**
   * Writes 1 only when ad is non-null and auto-plays, otherwise 0. The JSON error is handled here,
   * so callers' own try blocks carry on to their next puts.
   */
  private static void putAutoPlayFlag(JSONObject json, AdModel ad) {
    try {
      json.put(StringDecoder.decode(13944), ad != null && ad.isAutoPlay() ? 1 : 0);
    } catch (JSONException e) {
      LogUtils2.log(StringDecoder.decode(88355), e.getMessage());
    }
  }

}
