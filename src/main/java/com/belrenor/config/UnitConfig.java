/*
 * Describes one ad unit's settings for a placement. create and createFallback are two preset
 * factories, and toJson and toString render the fields. The two presets share most values. create
 * uses weights [8, 8] and status 1 and also sets sortType, showInterval and several limits.
 * createFallback uses weights [30] and status 3 and leaves sortType and showInterval at 0.
 * ConfigManager looks these objects up by placement and can move status from 0 to 1.
 */
package com.belrenor.config;

import com.StringDecoder;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.StringJoiner3;

public final class UnitConfig {
  public int adType;
  /**
   * This is a raw list, but toString casts each element to Integer, so it must hold Integer
   * values.
   */
  public List frequencies;
  public int limit;
  public int maxImpressions;
  public int offset;
  public int pacing;
  public int ratio;
  public int showInterval;
  public int sortType;
  public List weights;
  public int loadType;
  public int retryLimit;
  public int status;
  public int lowerBound;
  public int upperBound;
  public int timeout;
  public int ttl;
  public String placementId;
  public long expireTime;
  public String extraInfo;
  public int poolSize;

  /**
   * Relies on the constructor for ttl 60, limit 10 and timeout 60. Only lists, bounds, retries,
   * expiry, load type and status are set here.
   */
  public static UnitConfig createFallback(String placementId) {
    UnitConfig u = new UnitConfig();
    try {
      java.util.ArrayList f = new java.util.ArrayList();
      f.add(1);
      u.frequencies = f;
      java.util.ArrayList w = new java.util.ArrayList();
      w.add(30);
      u.weights = w;
      u.placementId = placementId;
      u.adType = 1;
      u.maxImpressions = 1;
      u.upperBound = -2;
      u.lowerBound = -2;
      u.retryLimit = 5;
      u.expireTime = 3600;
      u.loadType = 2;
      u.status = 3;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return u;
  }

  /**
   * Sets pacing, ttl, limit and timeout to the same values the constructor already gives them.
   */
  public static UnitConfig create(String placementId) {
    UnitConfig u = new UnitConfig();
    java.util.ArrayList freqList = new java.util.ArrayList();
    freqList.add(1);
    java.util.ArrayList weightList = new java.util.ArrayList();
    weightList.add(8);
    weightList.add(8);
    u.adType = 1;
    u.placementId = placementId;
    u.frequencies = freqList;
    u.weights = weightList;
    u.maxImpressions = 1;
    u.upperBound = -2;
    u.lowerBound = -2;
    u.retryLimit = 5;
    u.expireTime = 3600;
    u.loadType = 2;
    u.status = 1;
    try { u.sortType = 100; } catch (Exception e) { u.sortType = 100; }
    try { u.pacing = 0; } catch (Exception e) { u.pacing = 0; }
    u.showInterval = 1;
    u.offset = 0;
    u.ttl = 60;
    u.limit = 10;
    u.timeout = 60;
    return u;
  }

  public JSONObject toJson() {
    JSONObject j = new JSONObject();
    try {
      // An array key is written only for a non-empty list, so a null or empty list leaves that key
      // absent.
      if (this.frequencies != null && this.frequencies.size() > 0) {
        int sz = this.frequencies.size();
        JSONArray arr = new JSONArray();
        for (int i = 0; i < sz; i++) arr.put(this.frequencies.get(i));
        j.put(StringDecoder.decode(57820), arr);
      }
      if (this.weights != null && this.weights.size() > 0) {
        int sz = this.weights.size();
        JSONArray arr = new JSONArray();
        for (int i = 0; i < sz; i++) arr.put(this.weights.get(i));
        j.put(StringDecoder.decode(57821), arr);
      }
      j.put(StringDecoder.decode(57822), this.maxImpressions);
      j.put(StringDecoder.decode(57823), this.lowerBound);
      j.put(StringDecoder.decode(57824), this.upperBound);
      j.put(StringDecoder.decode(57338), this.retryLimit);
      j.put(StringDecoder.decode(49851), 0L);
      j.put(StringDecoder.decode(7287), this.adType);
      j.put(StringDecoder.decode(57827), this.expireTime);
      j.put(StringDecoder.decode(57828), this.status);
      j.put(StringDecoder.decode(57829), this.loadType);
      // Putting null removes the mapping, so this key and the one below with a null value are left
      // out of the JSON.
      j.put(StringDecoder.decode(57830), null);
      j.put(StringDecoder.decode(43466), 0);
      j.put(StringDecoder.decode(57831), 0L);
      j.put(StringDecoder.decode(57832), 0L);
      j.put(StringDecoder.decode(31829), this.sortType);
      j.put(StringDecoder.decode(1290), this.showInterval);
      j.put(StringDecoder.decode(57834), this.offset);
      j.put(StringDecoder.decode(35702), 0);
      j.put(StringDecoder.decode(57835), null);
      j.put(StringDecoder.decode(57836), 0);
      j.put(StringDecoder.decode(57837), 0);
      j.put(StringDecoder.decode(57838), 0);
      j.put(StringDecoder.decode(57841), 0);
      j.put(StringDecoder.decode(57840), this.ttl);
      j.put(StringDecoder.decode(2970), this.poolSize);
      j.put(StringDecoder.decode(57845), this.ratio);
      j.put(StringDecoder.decode(57842), 1);
      j.put(StringDecoder.decode(6429), this.placementId);
      j.put(StringDecoder.decode(28712), this.extraInfo);
      j.put(StringDecoder.decode(57843), this.limit);
      j.put(StringDecoder.decode(57844), this.timeout);
    } catch (Exception e) { e.printStackTrace(); }
    return j;
  }

  /**
   * Builds the frequency text by appending each value followed by a decoded string. For example,
   * [1] gives "1" followed by that string.
   */
  public String toString() {
    String s = "";
    if (this.frequencies != null && this.frequencies.size() > 0) {
      Iterator it = this.frequencies.iterator();
      while (it.hasNext()) {
        // A non-Integer element throws ClassCastException here, and nothing in this method catches
        // it.
        Integer freq = (Integer) it.next();
        s += freq + StringDecoder.decode(587);
      }
    }
    // Hands the builder holding a decoded prefix, adType and a decoded string to
    // StringJoiner3.joinStrings, together with placementId, another decoded string and the
    // frequency text.
    return StringJoiner3.joinStrings(new StringBuilder(StringDecoder.decode(57846)).append(adType).append(StringDecoder.decode(24245)), placementId, StringDecoder.decode(58651), s);
  }

  /**
   * status keeps its default 0 here, which is the only value ConfigManager.findAndActivate
   * promotes to 1.
   */
  public UnitConfig() {
    this.extraInfo = "";
    this.adType = 1;
    this.limit = 10;
    this.timeout = 60;
    this.pacing = 0;
    this.ttl = 60;
  }
}
