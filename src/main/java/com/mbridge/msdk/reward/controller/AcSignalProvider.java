package com.mbridge.msdk.reward.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mbridge.msdk.foundation.error.ErrorFactory;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.videocommon.listener.InterVideoOutListener;

/**
 * A reward controller's main-thread messages: 17 campaigns ready, 9 video ready, 16 and 18 load failed (obj: the
 * message), 1001001 the reload a show's end scheduled, 1001002 the load's countdown ran out.
 */
class AcSignalProvider extends Handler {
    private final RewardController controller;

    AcSignalProvider(RewardController controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        InterVideoOutListener listener = controller.getOutListener();
        MBridgeIds ids = controller.getMBridgeIds();
        switch (msg.what) {
            case 17:
                if (listener != null) {
                    listener.onLoadSuccess(ids);
                }
                break;
            case 9:
                if (listener != null) {
                    listener.onVideoLoadSuccess(ids);
                }
                break;
            case 16:
            case 18:
                if (listener != null) {
                    listener.onVideoLoadFail(ids, String.valueOf(msg.obj));
                }
                break;
            case 1001001:
                controller.loadAd(false, MetricsManager.getInstance()
                        .buildParams(0, controller.isInterstitial() ? 287 : 94, controller.getAdapterKey2(), true, 1));
                break;
            case 1001002:
                RewardController.ListenerHolder holder = controller.getListenerHolder();
                if (holder != null) {
                    holder.onLoadError(ErrorFactory.create(880023, "load timeout"), controller.getMetricsFromMessage(msg));
                }
                break;
            default:
                break;
        }
    }
}
