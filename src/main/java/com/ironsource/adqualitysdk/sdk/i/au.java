/*
 * Exposes settings for the object built from an ax config. The constructor passes the config to
 * the inherited ﾇ(ax) setup. Two methods read boolean flags from the JSON returned by く(), using
 * keys produced by the local decoder ﾒ(String, int). The other four pass results from ゥ() straight
 * through. Every public method also rewrites the static counters ﻐ and ﾇ modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import com.SigL360;

import java.util.List;

import org.json.JSONObject;

public final class au
  extends ar$4
{
  private static int ﻐ;
  private static int ﾇ = 1;
  private static long ﾒ = 2051739644234859278L;
  
  public au(ax config)
  {
    ﾇ(config);
  }
  
  // Decodes an obfuscated string; the first four chars of the decoded buffer are the key and are dropped
  private static String ﾒ(String encoded, int seed)
  {
    char[] chars = encoded != null ? encoded.toCharArray() : null;
    // The loop index h.ﾒ and h.ﻛ are static fields that az's decoder also uses. Holding h.ﾇ stops
    // two decodes from overwriting each other's position mid-loop.
    synchronized (h.ﾇ)
    {
      char[] decoded = h.ﾒ(ﾒ, chars, seed);
      h.ﾒ = 4;
      while (true)
      {
        int index = h.ﾒ;
        if (index >= decoded.length) {
          // A buffer of n chars yields n - 4 chars. A buffer shorter than four makes the String
          // constructor throw, because the length argument is negative.
          return new String(decoded, 4, decoded.length - 4);
        }
        h.ﻛ = index - 4;
        int pos = h.ﾒ;
        // Each char from index 4 on is XORed with one of the four leading chars, cycling by pos %
        // 4, and with its distance from index 4 times ﾒ. For example, pos 9 uses decoded[1] and
        // factor 5. The char cast keeps only the low 16 bits of the long product.
        decoded[pos] = (char) (decoded[pos] ^ decoded[pos % 4] ^ h.ﻛ * ﾒ);
        h.ﾒ++;
      }
    }
  }
  
  public final boolean ﮐ()
  {
    ﻐ = (ﾇ + 35) % 128;
    // Drawable.resolveOpacity(0, 0) returns 0, so the seed is 0. optBoolean gives true when the
    // key is missing or not a boolean.
    boolean bool = く().optBoolean(ﾒ(SigL360.d(76236), Drawable.resolveOpacity(0, 0)).intern(), true);
    int i = ﾇ + 51;
    ﻐ = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return bool;
  }
  
  public final List<String> ﻐ()
  {
    int i = ﾇ + 113;
    ﻐ = i % 128;
    if (i % 2 != 0)
    {
      ゥ().ﻛ();
      throw null;
    }
    List<String> list = ゥ().ﻛ();
    ﻐ = (ﾇ + 79) % 128;
    return list;
  }
  
  public final boolean ﻛ()
  {
    ﻐ = (ﾇ + 53) % 128;
    JSONObject config = く();
    // Shifting by 16 leaves 0 for any pressed-state duration under 65536 ms.
    int seed = ViewConfiguration.getPressedStateDuration() >> 16;
    boolean bool = config.optBoolean(ﾒ(SigL360.d(76237), seed).intern(), true);
    int j = ﻐ + 103;
    ﾇ = j % 128;
    if (j % 2 == 0) {
      int unused = 52 / 0;
    }
    return bool;
  }
  
  public final int ｋ()
  {
    int i = ﾇ + 79;
    ﻐ = i % 128;
    if (i % 2 != 0)
    {
      ゥ().ﻐ();
      throw null;
    }
    // Returns ゥ().ﻐ() unchanged.
    return ゥ().ﻐ();
  }
  
  public final List<String> ﾇ()
  {
    int i = ﾇ + 47;
    ﻐ = i % 128;
    List<String> list;
    if (i % 2 != 0)
    {
      list = ゥ().ﾒ();
      int unused = 37 / 0;
    }
    else
    {
      list = ゥ().ﾒ();
    }
    return list;
  }
  
  public final int ﾒ()
  {
    ﻐ = (ﾇ + 21) % 128;
    int total = ゥ().ｋ();
    ﾇ = (ﻐ + 1) % 128;
    return total;
  }
}
