/*
 * Routes ad-quality events to the af given to the constructor and reports ad display and close to
 * a public listener. Each single-JSON entry point decodes an event name and calls ｋ(String,
 * JSONObject). That method posts the work onto the Handler, where ﾇ(String, JSONObject) first lets
 * every registered il add fields. It then moves two fields into a second object and hands both to
 * af.ﾒ. The six-argument ｋ follows a different path: it drops repeats of a scope and id pair,
 * samples by the percentage from ﾇ(), runs the il set on the calling thread and calls af.ﻐ. The
 * static ints ﭴ and ﮌ are counters rewritten modulo 128 on each call.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.media.AudioTrack;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.SigL360;
import com.ironsource.adqualitysdk.sdk.strings.AdQualityLogger;
import com.ironsource.adqualitysdk.sdk.strings.JsonUtils2;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class az
{
  private static int ﭴ = 1;
  private static int ﮌ;
  /**
   * This value is subtracted from every table lookup in the four-argument ﾒ decoder.
   */
  private static int ﮐ = 64;
  private static long ﱟ = -8838354928780161941L;
  /**
   * ﺙ and ﱡ choose which input the table decoder reads. Both start true and nothing here reassigns
   * them.
   */
  private static boolean ﱡ = true;
  private static boolean ﺙ = true;
  private static char[] ﻏ = {};
  /**
   * This listener is set by ｋ(ISAdQualityAdListener). While it is null, ﻐ(JSONObject) and
   * ﾇ(JSONObject) report nothing.
   */
  private ISAdQualityAdListener ﻛ;
  /**
   * il objects added by ﻐ(il). Each one is asked for extra fields for every event.
   */
  private Set<il> ﾇ = new HashSet<>();
  /**
   * Keys already reported, each built as scope, separator and id. Reads and writes synchronize on
   * this set.
   */
  private Set<String> ｋ = new HashSet<>();
  private af ﻐ;
  /**
   * The six-argument ｋ runs on its caller's thread, but ｋ(String, JSONObject) defers all its work
   * to this handler's thread.
   */
  private Handler ﾒ;
  
  public az(Handler handler, af sink)
  {
    ﻐ = sink;
    ﾒ = handler;
  }
  
  public static af ﻐ(az sender)
  {
    int i = ﭴ = (ﮌ + 37) % 128;
    af sink = sender.ﻐ;
    int j = i + 99;
    ﮌ = j % 128;
    if (j % 2 != 0) {
      int unused = 6 / 0;
    }
    return sink;
  }
  
  /**
   * The anonymous ir posted by ｋ(String, JSONObject) calls this to reach the private ﾇ(String,
   * JSONObject).
   */
  public static void ﻐ(az sender, String eventName, JSONObject data)
  {
    ﮌ = (ﭴ + 53) % 128;
    sender.ﾇ(eventName, data);
    int i = ﮌ + 123;
    ﭴ = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }
  
  // Decodes an obfuscated string; the first four chars of the decoded buffer are the key and are dropped
  private static String ｋ(String encoded, int seed)
  {
    char[] chars = encoded != null ? encoded.toCharArray() : null;
    synchronized (h.ﾇ)
    {
      char[] decoded = h.ﾒ(ﱟ, chars, seed);
      h.ﾒ = 4;
      while (true)
      {
        int index = h.ﾒ;
        if (index >= decoded.length) {
          return new String(decoded, 4, decoded.length - 4);
        }
        h.ﻛ = index - 4;
        int pos = h.ﾒ;
        decoded[pos] = (char) (decoded[pos] ^ decoded[pos % 4] ^ h.ﻛ * ﱟ);
        h.ﾒ++;
      }
    }
  }
  
  // Sampling rate in percent; 100 when sampling is switched off
  private static double ﾇ()
  {
    int i = ﭴ + 57;
    ﮌ = i % 128;
    if (i % 2 != 0)
    {
      ar.ﾇ().ﱟ();
      throw null;
    }
    // When ar.ﾇ().ﱟ() is true, the method returns 100, and since Math.random() * 100 is always
    // below 100, every event passes. Otherwise a rate of 25 lets about one event in four through.
    if (!ar.ﾇ().ﱟ()) {
      return ar.ﾇ().ﱡ();
    }
    ﭴ = (ﮌ + 83) % 128;
    return 100.0D;
  }
  
  private void ﾇ(String eventName, JSONObject data)
  {
    // The il objects run first, so fields they merge in are in data before the two keys are taken
    // out.
    ﾒ(eventName, data);
    JSONObject moved = IronSourceVideoBridge.jsonObjectInit();
    try
    {
      String firstKey = ih.ﾒ;
      // JSONObject.remove returns null for an absent key, and put with a null value stores
      // nothing. A missing field therefore stays absent in both objects.
      moved.put(firstKey, data.remove(firstKey));
      String secondKey = ih.ᖭ;
      moved.put(secondKey, data.remove(secondKey));
      ﭴ = (ﮌ + 83) % 128;
    }
    catch (JSONException e)
    {
      // send the event without the moved fields
    }
    // data reaches af.ﾒ without the two moved keys. The az$1 receives this az and the event name.
    ﻐ.ﾒ(eventName, data, moved, new az$1(this, eventName));
    int i = ﮌ + 101;
    ﭴ = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }
  
  // Decodes an obfuscated string by reverse lookup in the char table
  private static String ﾒ(String chars, int offset, int[] codes, String bytes)
  {
    try
    {
      // The charset name for getBytes also comes from SigL360.d. Its checked exception is rethrown
      // unwrapped at the bottom of the method.
      byte[] raw = bytes != null ? bytes.getBytes(SigL360.d(20243)) : null;
      char[] source = chars != null ? chars.toCharArray() : null;
      String result;
      synchronized (m.ﻐ)
      {
        char[] table = ﻏ;
        int shift = ﮐ;
        // Only the byte path runs, because ﺙ starts true. That is why callers can pass null for
        // the chars and codes arguments.
        if (ﺙ)
        {
          char[] out = new char[m.ﾒ = raw.length];
          m.ﻛ = 0;
          while (m.ﻛ < m.ﾒ)
          {
            int index = m.ﻛ;
            // The input is read backwards: with three bytes, out[0] comes from raw[2]. Bytes are
            // signed, so with offset 127 a byte of -100 reads table[27].
            out[index] = (char) (table[raw[m.ﾒ - 1 - index] + offset] - shift);
            m.ﻛ = index + 1;
          }
          return new String(out);
        }
        if (ﱡ)
        {
          char[] out = new char[m.ﾒ = source.length];
          m.ﻛ = 0;
          while (m.ﻛ < m.ﾒ)
          {
            int index = m.ﻛ;
            out[index] = (char) (table[source[m.ﾒ - 1 - index] - offset] - shift);
            m.ﻛ = index + 1;
          }
          return new String(out);
        }
        char[] out = new char[m.ﾒ = codes.length];
        m.ﻛ = 0;
        while (m.ﻛ < m.ﾒ)
        {
          int index = m.ﻛ;
          out[index] = (char) (table[codes[m.ﾒ - 1 - index] - offset] - shift);
          m.ﻛ = index + 1;
        }
        result = new String(out);
      }
      return result;
    }
    catch (Throwable thrown)
    {
      throw rethrowUnchecked(thrown);
    }
  }
  
  private void ﾒ(String eventName, JSONObject data)
  {
    // The loop iterates a copy, so an il added during the loop cannot break it. HashSet order is
    // unspecified. data is changed in place, so each il sees what earlier ones merged, and a null
    // result adds nothing.
    Iterator<il> iterator = new HashSet<>(ﾇ).iterator();
    while (iterator.hasNext())
    {
      int i = ﮌ + 69;
      ﭴ = i % 128;
      JSONObject extra;
      if (i % 2 == 0)
      {
        extra = iterator.next().ｋ(eventName, data);
        int unused = 17 / 0;
        if (extra != null)
        {
          ﮌ = (ﭴ + 107) % 128;
          JsonUtils2.mergeJsonInto(data, extra);
          ﮌ = (ﭴ + 19) % 128;
        }
      }
      else
      {
        extra = iterator.next().ｋ(eventName, data);
        if (extra != null)
        {
          ﮌ = (ﭴ + 107) % 128;
          JsonUtils2.mergeJsonInto(data, extra);
          ﮌ = (ﭴ + 19) % 128;
        }
      }
      ﭴ = (ﮌ + 35) % 128;
    }
  }
  
  public final void ﱟ(JSONObject data)
  {
    ﭴ = (ﮌ + 51) % 128;
    // MeasureSpec.getMode(0) is 0, so the seed is 1.
    int seed = View.MeasureSpec.getMode(0) + 1;
    ｋ(ｋ(SigL360.d(76301), seed).intern(), data);
    int i = ﮌ + 41;
    ﭴ = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }
  
  public final void ﱡ(JSONObject data)
  {
    ﭴ = (ﮌ + 61) % 128;
    int seed = View.resolveSize(0, 0) + 1;
    ｋ(ｋ(SigL360.d(76302), seed).intern(), data);
    ﮌ = (ﭴ + 13) % 128;
  }
  
  public final void ﺙ(JSONObject data)
  {
    int i = ﭴ + 59;
    ﮌ = i % 128;
    int parity = i % 2;
    String encoded = SigL360.d(76303);
    // TextUtils.indexOf("", '(') is -1. An odd counter therefore gives offset -60, and an even one
    // gives 126 - (-1) = 127.
    ｋ(ﾒ(null, parity != 0 ? TextUtils.indexOf("", '(') * 60 : 126 - TextUtils.indexOf("", '0'), null, encoded).intern(), data);
  }
  
  public final void ﻏ(JSONObject data)
  {
    int i = ﭴ + 99;
    ﮌ = i % 128;
    int parity = i % 2;
    String encoded = SigL360.d(76304);
    // An even counter gives offset 127 for any touch slop below 256.
    ｋ(ﾒ(null, parity != 0 ? ViewConfiguration.getTouchSlop() % 100 * 81 : (ViewConfiguration.getTouchSlop() >> 8) + 127, null, encoded).intern(), data);
    ﮌ = (ﭴ + 45) % 128;
  }
  
  public final void ﻐ(il processor)
  {
    ﭴ = (ﮌ + 97) % 128;
    // Adding the same il twice still runs it only once per event.
    ﾇ.add(processor);
    int i = ﭴ + 77;
    ﮌ = i % 128;
    if (i % 2 != 0)
    {
      int unused = 3 / 0;
    }
  }
  
  public final void ﻐ(JSONObject data)
  {
    ﭴ = (ﮌ + 63) % 128;
    // optInt returns 0 when the key is missing or not numeric, and that 0 is passed to
    // ISAdQualityAdType.fromInt.
    int adType = data.optInt(ih.ﻐ);
    ISAdQualityAdListener listener = ﻛ;
    if (listener != null)
    {
      int i = ﭴ + 51;
      ﮌ = i % 128;
      if (i % 2 != 0)
      {
        listener.adDisplayed(data.optString(ih.ﾒ), ISAdQualityAdType.fromInt(adType));
        int unused = 35 / 0;
      }
      else
      {
        listener.adDisplayed(data.optString(ih.ﾒ), ISAdQualityAdType.fromInt(adType));
      }
    }
  }
  
  public final void ﻛ(JSONObject data)
  {
    ﭴ = (ﮌ + 91) % 128;
    float maxVolume = AudioTrack.getMaxVolume();
    // The seed is the sign of AudioTrack.getMaxVolume(): 1 if positive, 0 if zero, -1 if negative.
    int seed = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
    ｋ(ｋ(SigL360.d(76305), seed).intern(), data);
    ﮌ = (ﭴ + 83) % 128;
  }
  
  public final void ｋ(ISAdQualityAdListener listener)
  {
    int i = ﭴ;
    int j = i + 21;
    ﮌ = j % 128;
    int parity = j % 2;
    ﻛ = listener;
    if (parity != 0) {
      throw null;
    }
    i += 77;
    ﮌ = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
  }
  
  public final void ｋ(String type, String id, String scope, String info, JSONObject data, boolean force)
  {
    // The check and the add happen under one lock, so two threads cannot both send the same scope
    // and id.
    synchronized (ｋ)
    {
      // Each scope/id pair is reported once unless forced
      String sentKey = new StringBuilder().append(scope).append(ﾒ(null, 127 - Gravity.getAbsoluteGravity(0, 0), null, SigL360.d(76306)).intern()).append(id).toString();
      // A repeat passes only when force is true or ar.ﾇ().ﻐ() is true. The key is recorded before
      // sampling, so an event dropped by sampling still counts as sent and is skipped next time
      // unless forced.
      if (ｋ.contains(sentKey) && !force && !ar.ﾇ().ﻐ()) {
        return;
      }
      ｋ.add(sentKey);
    }
    if (Math.random() * 100.0D < ﾇ())
    {
      JSONObject event = af.ﻛ(type, id, scope, info, data);
      // Unlike ｋ(String, JSONObject), this path runs the il set on the calling thread and calls
      // af.ﻐ rather than af.ﾒ. Both names come from SigL360.d(76307).
      ﾒ(ﾒ(null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, SigL360.d(76307)).intern(), event);
      ﻐ.ﻐ(ﾒ(null, TextUtils.getOffsetBefore("", 0) + 127, null, SigL360.d(76307)).intern(), event);
      return;
    }
    // A sampled-out event only writes a verbose log; nothing reaches the af.
    AdQualityLogger.logVerbose(ﾒ(null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127, null, SigL360.d(76308)).intern(), ｋ(SigL360.d(76309), 1 - TextUtils.indexOf("", "", 0, 0)).intern());
  }
  
  public final void ｋ(String eventName, JSONObject data)
  {
    az self = this;
    // data is captured by reference and read later on the handler's thread. Changes the caller
    // makes after this call can appear in the sent event.
    this.ﾒ.post(new ir()
    {
      @Override
      public final void ﾒ()
      {
        az.ﻐ(self, eventName, data);
      }
    });
    int i = ﭴ + 61;
    ﮌ = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
  }
  
  public final void ｋ(JSONObject data)
  {
    int i = ﭴ + 75;
    ﮌ = i % 128;
    int parity = i % 2;
    String encoded = SigL360.d(76310);
    String eventName;
    if (parity != 0)
    {
      View.MeasureSpec.getSize(1);
      // An odd counter decodes with seed 0, and an even one with MeasureSpec.getSize(0) + 1 = 1,
      // so the same encoded text yields different names.
      eventName = ｋ(encoded, 0);
    }
    else
    {
      eventName = ｋ(encoded, View.MeasureSpec.getSize(0) + 1);
    }
    ｋ(eventName.intern(), data);
    int j = ﮌ + 39;
    ﭴ = j % 128;
    if (j % 2 == 0) {
      int unused = 77 / 0;
    }
  }
  
  public final void ﾇ(JSONObject data)
  {
    int i = ﮌ + 3;
    ﭴ = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    ISAdQualityAdListener listener = ﻛ;
    if (listener != null) {
      listener.adClosed(data.optString(ih.ﾒ), ISAdQualityAdType.fromInt(data.optInt(ih.ﻐ)));
    }
    int j = ﮌ + 43;
    ﭴ = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
  }
  
  public final void ﾒ(String type, String id, String scope, String info)
  {
    ﭴ = (ﮌ + 99) % 128;
    // Sends with no data and without forcing, so the scope and id dedup applies.
    ｋ(type, id, scope, info, null, false);
    ﭴ = (ﮌ + 29) % 128;
  }
  
  public final void ﾒ(JSONObject data)
  {
    ﮌ = (ﭴ + 47) % 128;
    int seed = KeyEvent.keyCodeFromString("") + 1;
    ｋ(ｋ(SigL360.d(76311), seed).intern(), data);
    ﭴ = (ﮌ + 85) % 128;
  }
  
  // Rethrows any throwable without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    // Because of type erasure the cast is unchecked, so the original throwable, even a checked
    // one, escapes. The declared return value is never produced.
    throw (T) thrown;
  }
}
