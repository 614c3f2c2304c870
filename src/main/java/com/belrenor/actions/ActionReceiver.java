/*
 * Handles local broadcasts for ads held in ReceiverRegistry, looked up by one string extra, with a
 * second string extra copied into the click record as its value. Two actions remove the ad and
 * report completion (one first tracking click code 21 with the payload), then unregister the
 * receiver once no ads remain; three others only look the ad up and track click codes 20, 19 or
 * 18. Broadcasts whose key matches no ad track nothing.
 */
package com.belrenor.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.SigL360;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.ClickExtras;

import java.util.Map;

public final class ActionReceiver extends BroadcastReceiver {

  @Override public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action == null) return;
    String filter = intent.getStringExtra(SigL360.d(97336));
    String payload = intent.getStringExtra(SigL360.d(97337));
    if (action.equals(SigL360.d(97339))) {
      // The application context is passed because the registry is a process-wide singleton created
      // by whichever call comes first.
      ReceiverRegistry registry = ReceiverRegistry.getInstance(context.getApplicationContext());
      // remove makes this a one-time event per key: a repeated broadcast finds nothing and tracks
      // nothing.
      BaseAdData adData = registry.items.remove(filter);
      if (adData != null) {
        ClickData clickData = new ClickData();
        clickData.extras = new ClickExtras();
        clickData.extras.value = payload;
        AdEvents2.trackClick(21, adData, clickData);
        ReceiverRegistry.reportCompletion(adData, clickData);
      }
      if (registry.items.size() == 0) {
        registry.unregister();
      }
    } else if (action.equals(SigL360.d(97338))) {
      ReceiverRegistry registry = ReceiverRegistry.getInstance(context.getApplicationContext());
      BaseAdData adData = registry.items.remove(filter);
      int size = registry.items.size();
      if (adData != null) {
        ClickData clickData = new ClickData();
        // No extras are set here, so reportCompletion creates them and only step 1001 is sent.
        ReceiverRegistry.reportCompletion(adData, clickData);
      }
      // Checked even when no ad matched, so any broadcast of this action releases the receiver
      // once the map is empty.
      if (registry.items.size() == 0) {
        registry.unregister();
      }
    } else if (action.equals(SigL360.d(97340))) {
      Map<String,BaseAdData> adsByFilter = ReceiverRegistry.getInstance(context.getApplicationContext()).items;
      // get rather than remove leaves the ad registered, so these actions can repeat and a later
      // removal action still finds it.
      BaseAdData adData = adsByFilter.get(filter);
      if (adData != null) {
        ClickData clickData = new ClickData();
        clickData.extras = new ClickExtras();
        clickData.extras.value = payload;
        AdEvents2.trackClick(20, adData, clickData);
      }
    } else if (action.equals(SigL360.d(97341))) {
      Map<String,BaseAdData> adsByFilter = ReceiverRegistry.getInstance(context.getApplicationContext()).items;
      BaseAdData adData = adsByFilter.get(filter);
      if (adData != null) {
        ClickData clickData = new ClickData();
        clickData.extras = new ClickExtras();
        clickData.extras.value = payload;
        AdEvents2.trackClick(19, adData, clickData);
      }
    } else if (action.equals(SigL360.d(97342))) {
      Map<String,BaseAdData> adsByFilter = ReceiverRegistry.getInstance(context.getApplicationContext()).items;
      BaseAdData adData = adsByFilter.get(filter);
      if (adData != null) {
        ClickData clickData = new ClickData();
        clickData.extras = new ClickExtras();
        clickData.extras.value = payload;
        AdEvents2.trackClick(18, adData, clickData);
      }
    }
  }
}
