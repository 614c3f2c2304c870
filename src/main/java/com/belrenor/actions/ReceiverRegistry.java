package com.belrenor.actions;

import android.content.Context;
import android.content.IntentFilter;

import com.SigL360;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.receiver.LocalReceiverHub;
import com.belrenor.broadcast.ReceiverEntry;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.ClickExtras;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide holder of pending items keyed by filter string, plus the single ActionReceiver
 * serving them.
 */
public final class ReceiverRegistry {

  public final Context appContext;
  public final ConcurrentHashMap<String,BaseAdData> items;
  public ActionReceiver receiver;

  public static volatile ReceiverRegistry instance;

  public ReceiverRegistry(Context ctx) {
    this.appContext = ctx;
    items = new ConcurrentHashMap<>();
  }

  /**
   * Double-checked locking relies on instance being volatile. Only the first caller's context is
   * kept, so callers pass the application context.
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
   * code is overwritten with 1001.
   */
  public static void reportCompletion(BaseAdData adData, ClickData clickData) {
    AdSettings2 settings2 = adData.adRequest;
    if (settings2 != null && settings2.completionFlag == 1) {
      if (clickData.extras == null) {
        clickData.extras = new ClickExtras();
      }
      clickData.extras.code = 1001;
      AdEvents2.report(9, adData, clickData);
    }
  }

  /**
   * Repeat calls do nothing while a receiver exists; with a null context nothing registers.
   */
  public final void register() {
    if (appContext == null) return;
    if (receiver == null) {
      receiver = new ActionReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction(SigL360.d(97342));
      filter.addAction(SigL360.d(97341));
      filter.addAction(SigL360.d(97340));
      filter.addAction(SigL360.d(97339));
      filter.addAction(SigL360.d(97338));
      LocalReceiverHub manager = LocalReceiverHub.getInstance(appContext);
      ActionReceiver target = receiver;
      // Record the receiver once per receiver and once per action it listens to.
      synchronized (manager.receivers) {
        ReceiverEntry entry = new ReceiverEntry(filter, target);
        ArrayList<ReceiverEntry> entries = (ArrayList<ReceiverEntry>) manager.receivers.get(target);
        if (entries == null) {
          entries = new ArrayList<>(1);
          manager.receivers.put(target, entries);
        }
        entries.add(entry);
        for (int i = 0; i < filter.countActions(); i++) {
          String action = filter.getAction(i);
          ArrayList<ReceiverEntry> actionEntries = (ArrayList<ReceiverEntry>) manager.actions.get(action);
          if (actionEntries == null) {
            actionEntries = new ArrayList<>(1);
            manager.actions.put(action, actionEntries);
          }
          actionEntries.add(entry);
        }
      }
    }
  }

  public final void unregister() {
    if (receiver != null) {
      LocalReceiverHub manager = LocalReceiverHub.getInstance(appContext);
      ActionReceiver target = receiver;
      synchronized (manager.receivers) {
        ArrayList<ReceiverEntry> entries = (ArrayList<ReceiverEntry>) manager.receivers.remove(target);
        if (entries != null) {
          // Entries are walked backwards so remove(k) does not shift indices not yet visited. Each
          // entry is flagged dead before it leaves the lists.
          for (int i = entries.size() - 1; i >= 0; i--) {
            ReceiverEntry entry = entries.get(i);
            entry.dead = true;
            for (int j = 0; j < entry.filter.countActions(); j++) {
              String action = entry.filter.getAction(j);
              ArrayList<ReceiverEntry> actionEntries = (ArrayList<ReceiverEntry>) manager.actions.get(action);
              if (actionEntries != null) {
                for (int k = actionEntries.size() - 1; k >= 0; k--) {
                  ReceiverEntry other = actionEntries.get(k);
                  if (other.receiver == target) {
                    other.dead = true;
                    actionEntries.remove(k);
                  }
                }
                // Action keys with no remaining entries are dropped, so the map holds no empty
                // lists.
                if (actionEntries.size() <= 0) {
                  manager.actions.remove(action);
                }
              }
            }
          }
        }
      }
      // Clearing the field lets a later register() build a fresh receiver.
      receiver = null;
    }
  }
}
