/*
 * Reports a campaign's end-card caching result through the controller's handler. Success posts
 * code 4 with load mode 2, which AdMessageHandler treats as end card ready. An error posts code 2
 * with reason 2, which it maps to 880007.
 */
package com.belrenor.nativeadvanced;

import android.os.Bundle;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.filecache.CacheListener2;
import com.belrenor.model2.Campaign3;

/**
 * Cache listener that relays end-card results to the controller's main handler.
 */
public final class EndCardCallback implements CacheListener2 {
    public final AdvancedNativeController controller;
    public final Campaign3 campaign;
    public final int messageCode;

    public EndCardCallback(AdvancedNativeController controller, Campaign3 campaign) {
        this.controller = controller;
        this.campaign = campaign;
        this.messageCode = 2;
    }

    @Override
    public final void onSuccess(String filePath) {
        // Success is posted only when the handler exists; otherwise it is dropped.
        if (this.controller.handler != null) {
            Message message = Message.obtain();
            message.what = 4;
            message.obj = this.campaign;
            message.arg1 = this.messageCode;
            this.controller.handler.sendMessage(message);
        }
    }

    @Override
    public final void onError(String errorMessage, String code) {
        if (this.controller.nativeView != null) {
            // The native view is marked not ready before the failure is posted, so the flag is
            // already cleared when the failure is handled.
            this.controller.nativeView.setEndCardReady(false);
        }
        Message message = Message.obtain();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(44383), this.campaign);
        bundle.putString(StringDecoder.decode(2546), errorMessage);
        bundle.putInt(StringDecoder.decode(185), 2);
        message.obj = bundle;
        this.controller.handler.sendMessage(message);
    }
}
