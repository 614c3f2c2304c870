/*
 * Wraps a load-result listener so that its status and result callbacks reach the wrapped listener,
 * normally on the main thread. A remote integer setting can allow direct delivery from a
 * background thread, except for a null slot or duration slot type 5. After delivery, when
 * reporting is enabled and a slot exists, a monitor event is queued that carries the slot's code
 * id, type name and JSON form. Nothing happens at all when the wrapped listener is null.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import com.SigL360;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AdInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdLoadInfo;
import com.bytedance.sdk.openadsdk.monitor.MonitorManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorRecordSource;
import com.bytedance.sdk.openadsdk.monitor.event.MonitorEvent;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import tracking.event.EventFactory;

public class MainThreadListener implements AdInfo2.LoadResult {
  private final AdInfo2.LoadResult listener;
  private final AdSlot slot;
  /**
   * When false, the listener is still called but no monitor event is queued.
   */
  private final boolean reportEnabled;

  public MainThreadListener(AdInfo2.LoadResult listener, AdSlot slot, boolean reportEnabled) {
    this.listener = listener;
    this.slot = slot;
    this.reportEnabled = reportEnabled;
  }

  @Override
  public void notifyStatus(final int status, final String message) {
    if (listener != null) {
      if (!ThreadUtils.isMainThread()) {
        // Off the main thread the listener is called directly only when the remote switch allows it.
        if (slot != null && slot.getDurationSlotType() != 5 && SettingsHelper.getInt(
          SigL360.d(99306), 0) == 1) {
          // Runs on the caller's background thread, so the listener must tolerate being called off
          // the main thread here.
          listener.notifyStatus(status, message);
        } else {
          // The posted call may run after this method returns, so the monitor record below can be
          // queued before the listener sees the status.
          ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
              listener.notifyStatus(status, message);
            }
          });
        }
      } else {
        listener.notifyStatus(status, message);
      }
      // This sits inside the listener null check, so a null listener also suppresses the record.
      if (reportEnabled && slot != null) {
        // Status events go through addRecordNow, while notifyResult uses addRecord for the same
        // event shape.
        MonitorManager.addRecordNow(new MonitorRecordSource() {
          @Override
          public MonitorEvent createRecord() {
            MonitorEvent ad = EventFactory.create(SigL360.d(728));
            ad.setCodeId(slot.getCodeId());
            ad.setAdType(AdUtils.slotTypeName(slot.getDurationSlotType()));
            ad.setTag(SigL360.d(618));
            ad.setExtra(AdUtils.slotToJson(slot).toString());
            return ad;
          }
        });
      }
    }
  }

  @Override
  public void notifyResult(final AdList adList, final AdLoadInfo result) {
    if (listener != null) {
      if (!ThreadUtils.isMainThread()) {
        // Uses the same thread rule as notifyStatus: a null slot or duration slot type 5 always
        // goes through the main-thread post.
        if (slot != null && slot.getDurationSlotType() != 5 && SettingsHelper.getInt(
          SigL360.d(99306), 0) == 1) {
          listener.notifyResult(adList, result);
        } else {
          ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
              listener.notifyResult(adList, result);
            }
          });
        }
      } else {
        listener.notifyResult(adList, result);
      }
      if (reportEnabled && slot != null) {
        MonitorManager.addRecord(new MonitorRecordSource() {
          @Override
          public MonitorEvent createRecord() {
            MonitorEvent ad = EventFactory.create(SigL360.d(728));
            ad.setCodeId(slot.getCodeId());
            ad.setAdType(AdUtils.slotTypeName(slot.getDurationSlotType()));
            ad.setTag(SigL360.d(618));
            ad.setExtra(AdUtils.slotToJson(slot).toString());
            return ad;
          }
        });
      }
    }
  }

  /**
   * Static accessors for the wrapped slot and listener; a null target throws NullPointerException.
   */
  public static AdSlot getSlot(MainThreadListener target) {
    return target.slot;
  }

  public static AdInfo2.LoadResult getListener(MainThreadListener target) {
    return target.listener;
  }
}
