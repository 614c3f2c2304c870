/*
 * Process-wide holder of ads keyed by string, plus the single ActionReceiver listening for them
 * through LocalBroadcastManager. register adds the receiver once for the five actions
 * ActionReceiver handles, and ActionReceiver calls unregister when the map empties, after which a
 * later register creates a new receiver. reportCompletion is the completion event shared by both
 * removal paths.
 */
package com.belrenor.actions;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.SigL360;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.ClickExtras;

import java.util.concurrent.ConcurrentHashMap;

public final class ReceiverRegistry {

  public final Context appContext;
  /**
   * A ConcurrentHashMap, so the receiver and other callers can add and remove entries from
   * different threads; null keys and values are rejected.
   */
  public final ConcurrentHashMap<String,BaseAdData> items;
  public ActionReceiver receiver;

  public static volatile ReceiverRegistry instance;

  public ReceiverRegistry(Context ctx) {
    this.appContext = ctx;
    items = new ConcurrentHashMap<>();
  }

  /**
   * Double-checked locking on the volatile field; the context from the first call is kept and
   * later calls' contexts are ignored.
   */
  public static ReceiverRegistry getInstance(Context context) {
    if (instance == null) {
      synchronized (ReceiverRegistry.class) {
        if (instance == null) {
          instance = new ReceiverRegistry(context);
        }
      }
    }
    return instance;
  }

  /**
   * Does nothing unless completionFlag is 1. Existing extras are reused, so caller text survives;
   * step is overwritten with 1001.
   */
  public static void reportCompletion(BaseAdData adData, ClickData clickData) {
    // A null adRequest also means nothing is sent.
    AdSettings2 settings2 = adData.adRequest;
    if (settings2 != null && settings2.completionFlag == 1) {
      if (clickData.extras == null) {
        clickData.extras = new ClickExtras();
      }
      clickData.extras.step = 1001;
      AdEvents2.trackClick(9, adData, clickData);
    }
  }

  public final void register() {
    // Without a context there is nothing to register with, so the call does nothing.
    if (appContext == null) return;
    // A non-null receiver means it is already registered, which keeps a second call from adding a
    // duplicate listener.
    if (receiver == null) {
      receiver = new ActionReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction(SigL360.d(97342));
      filter.addAction(SigL360.d(97341));
      filter.addAction(SigL360.d(97340));
      filter.addAction(SigL360.d(97339));
      filter.addAction(SigL360.d(97338));
      LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter);
    }
  }

  public final void unregister() {
    if (receiver != null) {
      LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
      // Cleared so the next register call builds and registers a fresh receiver.
      receiver = null;
    }
  }
}
