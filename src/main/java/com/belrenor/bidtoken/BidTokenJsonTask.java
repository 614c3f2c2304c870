/*
 * Builds a JSON object describing one ad request and passes it to the caller's callback. build()
 * first gathers request fields, stored load records and events (grouped by
 * BidTokenManager.buildGroupedJson) and size values (from BidTokenManager.putSizeParams). It then
 * adds today's per-platform counters, the tracking SDK version and arrays chosen by platform type.
 * Failures inside nested try blocks only lose their own fields, but an exception reaching the
 * outer catch discards the whole object, and the callback then receives null. Cache statistics are
 * appended afterwards, only when the app info reports mediation platform 1.
 */
package com.belrenor.bidtoken;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.cache4.CacheManager;
import com.belrenor.provider.AdIdProvider;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.device2.WebViewHelper;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.manager.ResultCallback;
import com.belrenor.manager.SdkManager;
import com.belrenor.sdk.api.ISDMAdManager;
import com.belrenor.sdk.core.bridge.entity.AppInfoEntity;
import com.belrenor.tracking3.OmSdkManager;
import com.belrenor.datastore.EventCounter;
import com.belrenor.datastore.EventStore;
import com.belrenor.datastore.EventTracker;
import com.belrenor.datastore.KeyValue;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the callback, parameter map and request info captured when the request arrived, so build()
 * can run later from an executor or from SdkManager.
 */
public final class BidTokenJsonTask
  implements ResultCallback
{
  public final BidTokenManager manager;
  public final ISDMAdManager.BidTokenCallBack callback;
  public final Map params;
  public final AdRequestInfo requestInfo;
  
  public BidTokenJsonTask(BidTokenManager manager, ISDMAdManager.BidTokenCallBack callback, Map<String, Object> paramsMap, AdRequestInfo requestInfo) {
    this.manager = manager;
    this.callback = callback;
    this.params = paramsMap;
    this.requestInfo = requestInfo;
  }
  

  /**
   * Without a callback there is nowhere to deliver the result, so nothing is built at all.
   */
  public final void build() {
    if (callback == null) return;
    Map customParams = params;
    AdRequestInfo adRequestInfo = requestInfo;
    
    JSONObject resultJson = null;
    // A missing request info leaves resultJson null, so the callback below receives null.
    if (adRequestInfo == null) {
      if (SdkCore.getInstance().isLogEnabled()) {
        Log.w(StringDecoder.decode(44352), StringDecoder.decode(44353));
      }
    } else {
      JSONObject builder = new JSONObject();
      try {
        builder.put(StringDecoder.decode(2985), adRequestInfo.slotId);
        SdkManager.getInstance();
        builder.put(StringDecoder.decode(44354), AdIdProvider.getInstance(SdkCore.getInstance().appContext).isEnabled() ? 1 : 0);
        
        // Zero or negative values skip the lookup, and an empty result adds no key, so the
        // consumer sees the key only when records exist.
        if (adRequestInfo.interval > 0) {
          ArrayList<KeyValue> adLoadRecords = EventStore.getInstance().loadRecords(adRequestInfo.interval);
          if (adLoadRecords.size() > 0) {
            builder.put(StringDecoder.decode(44355), BidTokenManager.buildGroupedJson(adLoadRecords));
          }
        }
        
        if (adRequestInfo.timeout > 0) {
          ArrayList<KeyValue> events = EventStore.getInstance().loadEvents(adRequestInfo.timeout);
          if (events.size() > 0) {
            builder.put(AcSignals.EVENTS_KEY, BidTokenManager.buildGroupedJson(events));
          }
        }
        
        BidTokenManager.putSizeParams(builder, customParams, adRequestInfo.platformType);
        
        EventTracker tracker = EventTracker.getInstance();
        String platform = adRequestInfo.platform;
        if (!TextUtils.isEmpty(platform)) {
          // The day check and the counter read happen under the tracker's lock, so the rollover
          // also clears other platforms' counters even when this platform has none; a counter from
          // an earlier day is never written.
          synchronized (tracker.lock) {
            // counters are kept per day; reset them when the day has changed
            long currentDay = EventTracker.getDayStartMillis();
            if (tracker.dayStartMillis != currentDay) {
              tracker.counters.clear();
              tracker.dayStartMillis = currentDay;
            }
            EventCounter counter = (EventCounter) tracker.counters.get(platform);
            if (counter != null) {
              counter.writeCounts(builder);
            }
          } 
        }
        
        // The version key is left out when the tracking SDK is unavailable or reports an empty
        // version.
        String omVersion = "";
        OmSdkManager omManager = OmSdkManager.getInstance();
        if (omManager.isAvailable()) {
          omVersion = omManager.sdk.getOmsdkVersion();
        } 
        if (!TextUtils.isEmpty(omVersion)) {
          builder.put(StringDecoder.decode(44356), omVersion);
        }
        
        if (SdkCore.getInstance().isBlocked(StringDecoder.decode(44357))) {
          builder.put(StringDecoder.decode(44357), 1);
        }
        
        // set when the type-specific values below replace the shared defaults
        boolean skipDefaults = false;
        // For type 3 the numeric parameter goes through Integer.parseInt, so a non-numeric value
        // throws into the outer catch and the whole object becomes null.
        switch (adRequestInfo.platformType) {
          case 3: 
            String numberValue = ResourceUtils.getMapValue(StringDecoder.decode(16809), customParams);


            if (!TextUtils.isEmpty(numberValue)) builder.put(StringDecoder.decode(16809), Integer.parseInt(numberValue));

            String textValue = ResourceUtils.getMapValue(StringDecoder.decode(44359), customParams);

            if (!TextUtils.isEmpty(textValue)) builder.put(StringDecoder.decode(44360), textValue);

            break;
          
          // Type 4 writes fixed values but leaves skipDefaults false, so the shared defaults below
          // are still added.
          case 4: 
            builder.put(StringDecoder.decode(16771), 2);
            JSONArray valueList = new JSONArray();
            valueList.put(4);
            valueList.put(5);
            builder.put(StringDecoder.decode(44358), valueList);
            break;
          
          case 0: 
            String paramValue = ResourceUtils.getMapValue(StringDecoder.decode(15534), customParams);

            // For type 0, a matching parameter copies the SdkManager array as ints, and a non-int
            // element only drops that one key. Any other value writes a fixed array and suppresses
            // the defaults.
            boolean mismatch = !TextUtils.equals(StringDecoder.decode(21), paramValue);
            if (!mismatch) {
              SdkManager.getInstance();
              JSONArray defaultValue = SdkManager.getJsonArray(customParams);
              try {
                JSONArray intArray = new JSONArray();
                int len = defaultValue.length();
                for (int i = 0; i < len; i++) {
                  intArray.put(defaultValue.getInt(i));
                }
                builder.put(StringDecoder.decode(44361), intArray);
              } catch (Throwable e) {}
            }
            
            if (mismatch) {
              builder.put(StringDecoder.decode(44362), new JSONArray(StringDecoder.decode(44363)));
              skipDefaults = true;
            }
            break;
        }

        // Every type except a type 0 mismatch gets defaults. For example, type 3 with ads enabled
        // gets the parsed array plus an appended 4, while type 2 gets the parsed array unchanged.
        if (!skipDefaults) {
          int platformType = adRequestInfo.platformType;
          try {
            JSONArray array = new JSONArray(StringDecoder.decode(44364));
            if (((platformType == 1) || (platformType == 3) || (platformType == 4)) && 
              (SdkManager.getInstance().isAdEnabled())) {
              array.put(4);
            }
            builder.put(StringDecoder.decode(44362), array);
            builder.put(StringDecoder.decode(44365), new JSONArray(StringDecoder.decode(44366)));
          } catch (Throwable e) {}
        }
          
        // An exception here keeps the fields already written but skips the rest of this block; the
        // platform type is stored as text, so 3 becomes "3".
        try
        {
          builder.put(StringDecoder.decode(2985), adRequestInfo.slotId);
          builder.put(StringDecoder.decode(16764), adRequestInfo.slotId);
          builder.put(StringDecoder.decode(16443), adRequestInfo.adType);
          builder.put(StringDecoder.decode(3663), String.valueOf(adRequestInfo.platformType));
          if (SdkCore.getInstance().isDebuggerDevice) {
            builder.put(StringDecoder.decode(44367), 1);
          }
          builder.put(StringDecoder.decode(15288), adRequestInfo.ratio);
          builder.put(StringDecoder.decode(44368), adRequestInfo.rank);
          JSONArray events2 = SdkCore.getInstance().eventCache.entries;
          if (events2 != null) {
            builder.put(StringDecoder.decode(16770), events2);
          }
        } catch (Throwable e) {}
          

        // This call is outside the inner try, so a failure here reaches the outer catch and nulls
        // the whole object.
        builder.put(StringDecoder.decode(16806), WebViewHelper.getUserAgentOrDefault());
      } catch (Throwable e) {
        if (SdkCore.getInstance().isLogEnabled()) {
          StringBuilder logMsg = new StringBuilder(StringDecoder.decode(44369)).append(e.getMessage());
          Log.w(StringDecoder.decode(44352), logMsg.toString(), e);
        }
        // Clearing builder makes the partially filled object unreachable, so the callback gets
        // null rather than incomplete data.
        builder = null;
      }
      

      resultJson = builder;
    }
    // Cache fields are added only to a successfully built object; errors while adding them are
    // ignored and the object is still delivered.
    if (resultJson != null) {
      AppInfoEntity test = DeviceUtils2.appInfo;
      if ((test != null) && (test.getMediationPlatform() == 1)) {
        try {
          resultJson.put(StringDecoder.decode(16780), CacheManager.getInstance().buildStats());
          resultJson.put(StringDecoder.decode(16781), CacheManager.getInstance().cacheMap);
        } catch (Throwable e) {}
      }
    }
    
    callback.onComplete(resultJson);
  }
}
