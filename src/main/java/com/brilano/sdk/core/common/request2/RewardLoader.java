/*
 * Posts reward notifications to a server through two requests, both run on TaskExecutor tasks.
 * onReward resolves the placement, reads the decoded reward setting for a request type, a path and
 * extra data, builds a plain JSON body, and turns it into a URL with ConfigParser.buildRequest
 * before loading it with PlacementRequest. onPlayStart builds an encoded payload from
 * AdRequestPayload.buildPayload and posts it with AdSdkRequest to the unit group's reward URL. The
 * instance fields are shared state: onPlayStart's listener writes the result code, message and
 * session id, and buildRequestJson copies the code and message into any onReward body built after
 * that.
 */
package com.brilano.sdk.core.common.request2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.settings.EventSettings;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.request.LoadListener;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.UnitGroupJsonUtil;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends reward callbacks on two independent paths. onReward runs when the placement's
 * server reward switch is 1, and onPlayStart runs when its network reward switch is 1.
 * Both do their work on a TaskExecutor task, never on the calling thread.
 */
public final class RewardLoader implements EventSettings {
  /**
   * Log tag for every log line this class writes; it is set once in the static initializer and
   * read through getRewardTag.
   */
  private static String REWARD_TAG;

  /**
   * Outcome of the latest onPlayStart request: -1 until a response arrives, -2 on a load error
   * without a numeric platform code, otherwise the code parsed from the response or the error.
   */
  private int resultCode;
  /**
   * Message from the latest onPlayStart response; it is stored only when that response's code is
   * 0, so it can stay "" or keep an older value.
   */
  private String resultMessage;
  /**
   * Holds the string form of the last AdError that onPlayStart received; it stays "" until a load
   * error occurs.
   */
  private String sessionId;

  static {
    REWARD_TAG = "tpn_brilano_s2s_reward";
  } 

  /**
   * Starts with code -1 and empty strings, so an onReward body built before any onPlayStart
   * response carries -1 and "".
   */
  public RewardLoader() {
    this.resultCode = -1;
    this.resultMessage = "";
    this.sessionId = "";
  }

  /**
   * Static accessors give the anonymous listeners and tasks access to the private fields; each
   * setter returns the value it assigned.
   */
  public static int resultCodeOf(RewardLoader rl) {
    return rl.resultCode;
  }

  public static int setResultCode(RewardLoader rl, int code) {
    return rl.resultCode = code;
  }

  /**
   * Forwards to buildEncryptedPayload unchanged, so it returns "" for a null payload or any
   * failure.
   */
  public static String buildPayload(ATBaseAdAdapter adapter, PlacementConfig config, AdRequestPayload payload, String placementId, String altPlacementId, long timeStamp, Object data) {
       return buildEncryptedPayload(adapter, config, payload, placementId, altPlacementId, timeStamp, data);
    }
  
  public static String setResultMessage(RewardLoader rl, String msg) {
    return rl.resultMessage = msg;
      }

  /**
   * Delegates to the instance method, which is why it needs the RewardLoader whose result fields
   * go into the body.
   */
  public static String buildRequestJsonFor(RewardLoader rl, String placementId, String altPlacementId, long timeStamp, long timeout, AdRequestPayload payload, ATBaseAdAdapter adapter, Object data) {
      return rl.buildRequestJson(placementId, altPlacementId, timeStamp, timeout, payload, adapter, data);
  }

  /**
   * Returns the JSON body for onReward, or "" if building it throws. A failure in the adapter's
   * network info map only blanks that single field and does not abort the body.
   */
  private String buildRequestJson(String placementId, String altPlacementId, long timeStamp, long timeout, AdRequestPayload payload, ATBaseAdAdapter adapter, Object data) {
       String internalInfo = "";
        try {
            Map<String, Object> map = adapter.getInternalNetworkInfoMap();
            if (map != null) {
            JSONObject requestJson = new JSONObject(map);
                internalInfo = requestJson.toString();
           }
      } catch (Throwable t) {
        internalInfo = "";
      }

     try {
          JSONObject json = new JSONObject();
           json.put(SigL360.d(16543), placementId);
           json.put(SigL360.d(13939), payload.getRequestId());
           json.put(SigL360.d(16728), payload.getNetworkFirmId());
           json.put(SigL360.d(2985), payload.getAdSourceId());
           json.put(SigL360.d(16443), payload.getShowId());
            json.put(SigL360.d(16729), payload.scenarioId);
            json.put(SigL360.d(16730), timeStamp);
            json.put(SigL360.d(16731), timeout);
            // This is timeout minus timeStamp. onReward passes its timeout argument as
            // timeStamp and the resolved time as timeout, so 1000 and 4000 give 3000.
            json.put(SigL360.d(16732), timeout - timeStamp);
            json.put(SigL360.d(16733), payload.getEcpm());
            json.put(SigL360.d(16734), internalInfo);
            // When the adapter has no user id and an alternate placement id is present, the id is
            // taken from the custom map registered for placementId; with no alternate id, an empty
            // user id is kept as it is.
            String userid = adapter.getUserId();
           Map<String, Object> ipjJsonExtre;
           String customStr;
            if(TextUtils.isEmpty(userid) && !TextUtils.isEmpty(altPlacementId)) {
            ipjJsonExtre = AdNetworkRegistry.getInstance().getCustomMap(placementId);
            userid = ATInitMediation.getStringFromMap(ipjJsonExtre, SigL360.d(6168));
          } else {
            ipjJsonExtre = null;
          }
            // The custom data uses the same fallback, and the custom map is fetched only if the
            // user id branch did not already fetch it, so the map is looked up at most once.
            customStr = adapter.getUserCustomData();
            if (TextUtils.isEmpty(customStr) && !TextUtils.isEmpty(altPlacementId)) {
            if (ipjJsonExtre == null) {
              ipjJsonExtre = AdNetworkRegistry.getInstance().getCustomMap(placementId);
            }
            customStr = ATInitMediation.getStringFromMap(ipjJsonExtre, SigL360.d(16735));
          }
            json.put(SigL360.d(6168), userid);
            json.put(SigL360.d(16736), customStr);
            json.put(SigL360.d(16737), System.currentTimeMillis());
            // The reward setting's data object goes in as it is; onReward supplies an empty
            // JSONObject when the setting has none.
            json.put(SigL360.d(16725), data);
            // The ad info JSON gets the segment id and currency added, and is then embedded as a
            // string, not as a nested object.
            AdInfoFactory adInfo = AdInfoFactory.create(payload, adapter);
            JSONObject infoJson = adInfo.toJson();
            infoJson.put(SigL360.d(16738), payload.getSegmentId());
            infoJson.put(SigL360.d(16739), payload.getCurrency());
            json.put(SigL360.d(16740), infoJson.toString());
            // The alternate placement key appears only when the request and placement ids
            // differed.
            if (!TextUtils.isEmpty(altPlacementId)) {
           json.put(SigL360.d(16741), altPlacementId);
          }

            // These copy the state left by the latest onPlayStart response, so an onReward body
            // reflects whichever play-start request finished before it was built.
            json.put(SigL360.d(16742), this.resultMessage);
            json.put(SigL360.d(16743), this.resultCode);
            return json.toString();
      } catch (Throwable t2) {
        return "";
      }
    }

  private static void fillUserInfo(String placementId, String altPlacementId, ATBaseAdAdapter adapter, JSONObject json) throws JSONException {
      String userId = adapter.getUserId();
      Map<String, Object> extraMap;
      if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(altPlacementId)) {
          extraMap = AdNetworkRegistry.getInstance().getCustomMap(placementId);
          userId = ATInitMediation.getStringFromMap(extraMap, SigL360.d(6168));
      } else {
          extraMap = null;
      }
      String customStr = adapter.getUserCustomData();
      if (TextUtils.isEmpty(customStr) && !TextUtils.isEmpty(altPlacementId)) {
          customStr = ATInitMediation.getStringFromMap(extraMap == null ? AdNetworkRegistry.getInstance().getCustomMap(placementId) : extraMap, SigL360.d(16735));
      }
      json.put(SigL360.d(6168), userId);
      json.put(SigL360.d(16736), customStr);
    }

  /**
   * Builds the onPlayStart body and returns it after CommonUtil.encode. A null payload, a null
   * result from buildPayload(4), or any exception gives "", and onPlayStart then sends nothing.
   */
  private static String buildEncryptedPayload(ATBaseAdAdapter adapter, PlacementConfig config, AdRequestPayload payload, String placementId, String altPlacementId, long timestamp, Object data) {
      if (payload != null) {
      try {
          JSONObject json = payload.buildPayload(4);
          if (json == null) {
             return "";
        }

           // The same timestamp is written under two keys here, while buildRequestJson writes the
           // current wall-clock time in that second slot.
           json.put(SigL360.d(6226), timestamp);
            String userId = adapter.getUserId();
          // The user id falls back to the custom map of placementId under the same condition as in
          // buildRequestJson; custom data is not added to this payload.
          if(TextUtils.isEmpty(userId) && !TextUtils.isEmpty(altPlacementId)) {
            Map<String, Object> extraMap = AdNetworkRegistry.getInstance().getCustomMap(placementId);
            userId = ATInitMediation.getStringFromMap(extraMap, SigL360.d(6168));
          }

        json.put(SigL360.d(16725), data);
            json.put(SigL360.d(6168), userId);
            json.put(SigL360.d(16737), timestamp);
            json.put(SigL360.d(16744), config.getPlacementFormat());
            json.put(SigL360.d(16745), config.getGroupId());
            // The unit group info is serialized with UnitGroupJsonUtil and embedded as a string.
            AdOffer offer = adapter.getUnitGroupInfo();
            String jsonStr = UnitGroupJsonUtil.toJsonString(offer);
            json.put(SigL360.d(16746), jsonStr);
          String result = json.toString();
            return CommonUtil.encode(result);
      } catch (Exception e) {
          e.printStackTrace();
      }
      }
      return "";
    }

  public static String setSessionId(RewardLoader rl, String sessionId) {
    return rl.sessionId = sessionId;
  }

  public static String getRewardTag() {
    return REWARD_TAG;
  }

  public final int getResultCode() {
    return this.resultCode;
  }

  /**
   * Resolves the placement and reward setting, then sends a request and only logs its outcome; the
   * listener changes no fields.
   */
  @Override
  public final void onReward(long timeoutMillis, long expectedTime, ATBaseAdAdapter adapter, AdRequestPayload payload) {
        final AdRequestPayload fPayload = payload;
        final long fExpected = expectedTime;
      final long fTimeout = timeoutMillis;
      
      TaskExecutor.getInstance().execute(new Runnable() {
          @Override
          public final void run() {
              try {
                  String unitGroupId = fPayload.getRequestPlacementId();
                  String placementId = fPayload.getPlacementId();
                  String altPlacementId = "";
                  // The payload's placement id wins when it is set and differs from the request
                  // placement id, which then becomes the alternate id. For request id "A" and
                  // placement id "B", placementId is "B" and altPlacementId is "A"; if both are
                  // "A", or the placement id is empty, placementId is "A" and altPlacementId is
                  // "".
                  if (!TextUtils.isEmpty(placementId)) {
                      if (!TextUtils.equals(unitGroupId, placementId)) {
                          altPlacementId = unitGroupId;
                      } else {
                          placementId = unitGroupId;
                      }
                  } else {
                      placementId = unitGroupId;
                  }

                  AdLoader3 loader = AdLoader3.getInstance(SdkCore.getInstance().getContext());
                  PlacementConfig config = loader.getAd(placementId);
                  // A null config throws here, and the outer catch ends the task without sending
                  // anything.
                  if (config.getServerRewardSwitch() != 1) {
                      return;
                  }

                  // The expected time is used only once it has passed; otherwise the current time.
                  long elapsed = SystemClock.elapsedRealtime();
                  long actualTimeout = elapsed;
                  // For an expected time of 5000 and an elapsed time of 7000 the value is 5000;
                  // for an elapsed time of 3000 it stays 3000. An expected time of 0 always gives
                  // the current elapsed time.
                  if (fExpected != 0 && elapsed >= fExpected) {
                      actualTimeout = fExpected;
                  }

                  String mnmStr = ConfigParser.decode(config.getRewardSetting());
                  JSONObject json = new JSONObject(mnmStr);
                  // With optInt, optString and opt, missing keys give a request type of 0, a path
                  // of "", and null data that is then replaced by an empty object.
                  int requestType = json.optInt(SigL360.d(663));
                  String requestPath = json.optString(SigL360.d(5277));
                  Object data = json.opt(SigL360.d(16725));
                  if (data == null) {
                      data = new JSONObject();
                  }

                  // The timeout argument goes into the timeStamp slot and the resolved time into
                  // the timeout slot, which produces the difference that the existing comment in
                  // buildRequestJson describes.
                  String requestJson = buildRequestJsonFor(RewardLoader.this, placementId, altPlacementId, fTimeout, actualTimeout, fPayload, adapter, data);
                  LoadResult result = ConfigParser.buildRequest(requestPath, requestJson);

                  // An empty URL means building the request failed, so the error message is
                  // reported with an empty extra value and no request is made.
                  if (TextUtils.isEmpty(result.getUrl())) {
                      String cs_type = SigL360.d(16718);
                      AdReporter.reportAdRequestPair(cs_type, placementId, altPlacementId, fPayload, config, "", result.getErrorMessage());
                      return;
                  }

                  PlacementRequest request = new PlacementRequest(SdkCore.getInstance().getContext(), requestType, result.getUrl(), fPayload, config, placementId, altPlacementId);
                  // Only the finish and error callbacks act, and both just log; the finish log
                  // appears only when the SDK is loggable, while errors are always logged.
                  request.load(0, new LoadListener() {
                      @Override
                      public final void onLoadFinish(int type, Object info) {
                          if (SdkCore.getInstance().isLoggable()) {
                              StringBuilder sb = new StringBuilder(SigL360.d(16727));
                              sb.append(unitGroupId);
                              Log.i(RewardLoader.getRewardTag(), sb.toString());
                          }
                      }

                      @Override
                      public final void onLoadError(int type, String msg, AdError error) {
                          StringBuilder sb = new StringBuilder(SigL360.d(16726));
                          sb.append(unitGroupId);
                          sb.append(SigL360.d(18));
                          sb.append(error.getFullErrorInfo());
                          Log.e(RewardLoader.getRewardTag(), sb.toString());
                      }

                      @Override
                      public final void onLoadCanceled(int type) {
                      }

                      @Override
                      public final void onLoadStart(int type) {
                      }
                  });

              } catch (Throwable t) {}
          }
      }, 2);
    }

  /**
   * Sends the play-start reward request and records its outcome in the shared fields that later
   * onReward bodies copy.
   */
  @Override
  public final void onPlayStart(long timestamp, ATBaseAdAdapter adapter, AdRequestPayload payload) {
    final AdRequestPayload fPayload = payload;
    final long fTimestamp = timestamp;

      TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public final void run() {
        String placementId;
        String placementId2;
        String altPlacementId;
        PlacementConfig config;
        String mnmStr;
    try {
            // A missing adapter or payload ends the task before any lookup.
            if (adapter == null || fPayload == null) {
                return;
            }
            
            AdRequestPayload reqPayload = fPayload;
          placementId = reqPayload.getRequestPlacementId();
          placementId2 = reqPayload.getPlacementId();
            altPlacementId = "";
          if(!TextUtils.isEmpty(placementId2)) {
            if(!TextUtils.equals(placementId, placementId2)) {
              altPlacementId = placementId;
            } else {
            placementId2 = placementId;
          }
        } else {
            placementId2 = placementId;
          }
          
            AdLoader3 adLoader = AdLoader3.getInstance(SdkCore.getInstance().getContext());
          config = adLoader.getAd(placementId2);
            // Unlike onReward, a missing config here ends the task quietly instead of
            // throwing.
            if (config == null || config.getNetworkRewardSwitch() != 1) {
                return;
            }

            mnmStr = ConfigParser.decode(config.getRewardSetting());
    } catch (Throwable t) {
        t.printStackTrace();
        return;
    }
    // Failures in the first block print a stack trace and return. Failures from here on, including
    // payload parsing and the request, are swallowed silently.
    try {
            JSONObject json = new JSONObject(mnmStr);
            Object obj = json.opt(SigL360.d(16725));
            if (obj == null) {
                obj = new JSONObject();
            }
            
            // placementId2 is the resolved placement and placementId is the raw request placement
            // id, so the log lines below print the request id.
            String payloadJson = buildPayload(adapter, config, fPayload, placementId2, altPlacementId, fTimestamp, obj);
            AdOffer unitInfo = adapter.getUnitGroupInfo();
            
            // Nothing is sent unless the encoded payload is non-empty and the unit group info has
            // a non-empty reward URL.
            if(!TextUtils.isEmpty(payloadJson) && unitInfo != null) {
              if(!TextUtils.isEmpty(unitInfo.getRewardUrl())) {
                String configUrl = unitInfo.getRewardUrl();
                AdSdkRequest request = new AdSdkRequest(SdkCore.getInstance().getContext(), configUrl, payloadJson, fPayload, config, placementId2, altPlacementId);
                request.load(0, new LoadListener() {
                  @Override
                  public final void onLoadStart(int type) {
                  }
                        @Override
                        public final void onLoadFinish(int type, Object info) {
                            if(SdkCore.getInstance().isLoggable()) {
                                StringBuilder sb = new StringBuilder(SigL360.d(16724));
                                sb.append(placementId);
                                sb.append(SigL360.d(1126));
                                sb.append(info);
                                Log.i(RewardLoader.getRewardTag(), sb.toString());
                            }
                            
                            // A null response leaves the result fields unchanged.
                            if (info != null) {
                                try {
                  JSONObject resJson = new JSONObject(info.toString());
                  // optInt returns 0 for a missing code, so a response without one counts as code
                  // 0 and its message is stored.
                  int resCode = resJson.optInt(SigL360.d(395));
                                    RewardLoader.setResultCode(RewardLoader.this, resCode);
                                    if (RewardLoader.resultCodeOf(RewardLoader.this) == 0) {
                  String resMsg = resJson.optString(SigL360.d(184));
                                        RewardLoader.setResultMessage(RewardLoader.this, resMsg);
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                            }
                        }

                  @Override
                  public final void onLoadError(int type, String msg, AdError error) {
                    // The error path sets -2 first, so a missing error or a non-numeric platform
                    // code leaves -2 as the result. A numeric code such as "1003" replaces it with
                    // 1003.
                    RewardLoader.setResultCode(RewardLoader.this, -2);
                    if (error != null) {
                      StringBuilder sb = new StringBuilder(SigL360.d(16723));
                      sb.append(placementId);
                      sb.append(SigL360.d(18));
                      sb.append(error.getFullErrorInfo());
                      Log.e(RewardLoader.getRewardTag(), sb.toString());
                      // The session id holds the error's string form, not an identifier taken from
                      // the response.
                      RewardLoader.setSessionId(RewardLoader.this, error.toString());
                      try {
                          int platformCode = Integer.parseInt(error.getPlatformCode());
                          RewardLoader.setResultCode(RewardLoader.this, platformCode);
                      } catch (Exception e) {
                      }
                    }
                  }

                  @Override
                  public final void onLoadCanceled(int type) {
                  }
                });
              }
            }
            
        } catch (Throwable t) {
        }
      }
    }, 2);
    }

  /**
   * Returns "" until an onPlayStart request fails with a non-null error.
   */
  public final String getSessionId() {
    return this.sessionId;
  }
}
