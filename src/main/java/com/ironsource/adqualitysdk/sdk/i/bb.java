/*
 * Keeps a map from string keys to ba entries. ﾇ(String) creates an entry for a key, and ﻛ(String)
 * returns that entry's ﾒ() or null. ﻛ() is true only when no entry reports ﻛ(). The static
 * accessors let other code read, look up or replace the whole map. The constructor builds a
 * main-looper Handler and keeps no reference to it.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class bb
{
  private Map<String, ba> ﻐ = new HashMap<>();
  
  public bb()
  {
    new Handler(Looper.getMainLooper());
  }
  
  public static Map ﻐ(bb registry)
  {
    return registry.ﻐ;
  }
  
  public static ba ﾇ(bb registry, String key)
  {
    Map<String, ba> map = registry.ﻐ;
    if (map != null) {
      return map.get(key);
    }
    return null;
  }
  
  public static Map ﾒ(bb registry, Map map)
  {
    // Replaces the map outright, including with null. The lookups in ﾇ(bb, String) and ﻛ(String)
    // then return null.
    registry.ﻐ = map;
    return map;
  }
  
  public final String ﻛ(String key)
  {
    Map<String, ba> map = ﻐ;
    ba entry;
    if (map != null) {
      entry = map.get(key);
    } else {
      entry = null;
    }
    if (entry != null) {
      return entry.ﾒ();
    }
    return null;
  }
  
  public final synchronized boolean ﻛ()
  {
    // The loop iterates a snapshot of the values. An empty map returns true.
    for (Iterator<ba> iterator = new ArrayList<>(ﻐ.values()).iterator(); iterator.hasNext();)
    {
      ba entry = iterator.next();
      if (entry.ﻛ()) {
        return false;
      }
    }
    return true;
  }
  
  public final void ﾇ(String key)
  {
    // Registering a key again replaces its old ba with a new one.
    ﻐ.put(key, new ba(key));
  }
  
  public interface e extends r {}
}
