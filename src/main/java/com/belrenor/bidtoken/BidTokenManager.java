/*
 * Singleton entry point for bid token requests. getBidTokenJSONObject unpacks a Bundle from the
 * parameters into a LoadInfoEntity, converts it to AdRequestInfo and hands a BidTokenJsonTask
 * either to the TaskExecutor (wrapped in a DeferredTask) or to SdkManager.loadAd. Bad input or any
 * error reports null to the callback, and every call ends by making ConfigManager load.
 * getDirectlyBidTokenJSONObject instead builds load and retry counts synchronously from
 * CounterStore. The two static helpers are used by BidTokenJsonTask when it assembles its object.
 */
package com.belrenor.bidtoken;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adextra.LoadRecord;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.bridge.BundleMapper;
import com.belrenor.cache3.CounterStore;
import com.belrenor.core.SdkCore;
import com.belrenor.datastore.KeyValue;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.sdk.api.ISDMAdManager;
import com.belrenor.sdk.core.bridge.entity.LoadInfoEntity;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.manager.DeferredTask;
import com.belrenor.manager.SdkManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BidTokenManager implements ISDMAdManager {
  /**
   * volatile lets the double-checked locking in getInstance publish a fully constructed instance
   * to other threads.
   */
  public static volatile BidTokenManager instance;


  public static BidTokenManager getInstance()
  {
    if (instance == null) {
      synchronized (BidTokenManager.class) {
        if (instance == null) {
          instance = new BidTokenManager();
        }
      }
    }
    return instance;
  }
  

  /**
   * On success the callback is not called here; it runs later when the scheduled task builds the
   * object. Only the error paths call it directly with null.
   */
  @Override
  public final void getBidTokenJSONObject(Map params, ISDMAdManager.BidTokenCallBack callback)
  {
    String tag = StringDecoder.decode(44352);
    try {
      if ((params != null) && (!params.isEmpty())) {
        LoadInfoEntity infoEntity = null;
        Object byteClass = params.get(StringDecoder.decode(44138));
        // Only a Bundle value is mapped; a missing value or any other type leaves infoEntity null
        // and leads to a null result.
        if ((byteClass instanceof Bundle)) {
          infoEntity = (LoadInfoEntity) BundleMapper.toInfoEntity((Bundle)byteClass, LoadInfoEntity.class);
        }
        if ((infoEntity != null) && (infoEntity.getRequestInfoEntity() != null)) {
          AdRequestInfo requestInfo = infoEntity.getRequestInfoEntity().convertToBaseAdRequestInfo();
          SdkManager subManager = SdkManager.getInstance();
          Map<String, Object> paramMap = params;
          
          BidTokenJsonTask task = new BidTokenJsonTask(this, callback, paramMap, requestInfo);
          TaskExecutor executor = TaskExecutor.getInstance();
          // When the executor is running, the task is queued wrapped in a DeferredTask with the
          // manager; otherwise it goes to SdkManager.loadAd.
          if (executor.isRunning()) {
            executor.execute(new DeferredTask(subManager, task));
          } else {
            subManager.loadAd(task);
          }
        } else if (callback != null) {
          if (SdkCore.getInstance().isLogEnabled()) {
            Log.w(tag, StringDecoder.decode(44371));
          }
          callback.onComplete(null);
        }
      } else {
        if (SdkCore.getInstance().isLogEnabled()) {
          Log.w(tag, StringDecoder.decode(44372));
        }
        if (callback != null) callback.onComplete(null);
      }
    }
    catch (Throwable localThrowable) {
      if (SdkCore.getInstance().isLogEnabled()) {
        StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(44370)).append(localThrowable.getMessage());
        Log.w(tag, errorMsg.toString());
      }
      if (callback != null) callback.onComplete(null);
    } finally {
      ConfigManager config = ConfigManager.getInstance();
      config.ensureLoaded();
    }
  }
  

  /**
   * Returns null when adParam is null or empty or when anything throws; otherwise returns an
   * object that may have no keys.
   */
  @Override
  public final JSONObject getDirectlyBidTokenJSONObject(Context context, Map eveParam, Map adParam)
  {
    JSONObject jsonObject = null;
    

    if ((adParam != null) && (!adParam.isEmpty())) {
      try {
        ArrayList<String> slotIdsList = new ArrayList();
        // Each key is treated as a slot id and its value is stored as that slot's alias. A
        // non-String value throws ClassCastException, which the catch swallows, so null is
        // returned.
        for (Map.Entry entry : (Set<Map.Entry>) adParam.entrySet()) {
          String key = (String)entry.getKey();
          slotIdsList.add(key);
          CounterStore store = CounterStore.getInstance(context);
          String tag = (String)entry.getValue();
          store.putAlias(key, tag);
        }
        JSONObject stateMap = new JSONObject();


        ArrayList<LoadRecord> recordsInfo = CounterStore.getInstance(context).getValidEntries(slotIdsList);
        if (recordsInfo.size() > 0) {
          JSONObject countJson = new JSONObject();
          JSONObject causeJson = new JSONObject();

          // Only positive counts are written, keyed by record.message, so a later record with the
          // same message overwrites an earlier one. For example, A(load 2, retry 0) and B(load 0,
          // retry 1) give counts {A:2} and causes {B:1}.
          for (LoadRecord record : recordsInfo) {
            if (record.loadCount > 0) countJson.put(record.message, record.loadCount);
            if (record.retryCount > 0) causeJson.put(record.message, record.retryCount);
          }
          if (countJson.length() > 0) {
            stateMap.put(StringDecoder.decode(44373), countJson);
          }
          if (causeJson.length() > 0) {
            stateMap.put(StringDecoder.decode(44374), causeJson);
          }
        }
        jsonObject = stateMap;
      } catch (Throwable localThrowable2) {}
    }
    return jsonObject;
  }
  

  // groups the values of the given pairs by their key, one JSON array per key
  public static JSONObject buildGroupedJson(ArrayList<KeyValue> list)
  {
    JSONObject resp = new JSONObject();
    try {
      HashMap<String, List<String>> groupMap = new HashMap();
      

      for (KeyValue kv : list) {
        List<String> valueList = (List)groupMap.get(kv.key);
        if (valueList == null) {
          valueList = new ArrayList();
          groupMap.put(kv.key, valueList);
        }
        valueList.add(kv.value);
      }
      
      for (Map.Entry entry : groupMap.entrySet()) {
        resp.put((String)entry.getKey(), new JSONArray((Collection)entry.getValue()));
      }
    } catch (Throwable localThrowable) {}
    return resp;
  }
  

  // type 2 takes both values from the request parameters, the other known types from the screen
  public static void putSizeParams(JSONObject json, Map customMap, int platformSource)
  {
    String pairKey = StringDecoder.decode(6382);
    String separator = StringDecoder.decode(43);
    String firstKey = StringDecoder.decode(16807);
    String secondKey = StringDecoder.decode(16808);
    switch (platformSource) {
      case 0: 
      case 1: 
      case 3: 
      case 4: 
        try {
          json.put(firstKey, DeviceUtils2.getScreenWidth(SdkCore.getInstance().appContext));
          json.put(secondKey, DeviceUtils2.getScreenHeight(SdkCore.getInstance().appContext));
        } catch (Throwable e) {}
        break;
      
      case 2: 
        try {
          // A missing key throws on toString and writes nothing. The text is split as a regex, and
          // both parts are parsed before either put, so fewer than two parts or a non-numeric part
          // writes neither value. Other platform types write nothing.
          String pairText = customMap.get(pairKey).toString();
          if (!TextUtils.isEmpty(pairText)) {
            String[] components = pairText.split(separator);
            int first = Integer.parseInt(components[0]);
            int second = Integer.parseInt(components[1]);
            json.put(firstKey, first);
            json.put(secondKey, second);
          }
        }
        catch (Throwable e) {}
        break;
      }
  }
}
