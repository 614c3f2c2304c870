/*
 * Reports a campaign's video caching result through the controller's handler. Success posts code 1
 * with load mode 2, which AdMessageHandler answers by resolving the click URL and loading the
 * webview. An error posts code 2 with reason 3, which AdMessageHandler maps to error 880006.
 */
package com.belrenor.nativeadvanced;

import android.os.Bundle;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.filecache.CacheListener2;
import com.belrenor.model2.Campaign3;

/**
 * Cache listener that relays video results to the controller's main handler.
 */
public final class VideoCallback implements CacheListener2 {
    public final AdvancedNativeController controller;
    public final Campaign3 campaign;
    public final int messageCode;

    public VideoCallback(AdvancedNativeController controller, Campaign3 campaign) {
        this.controller = controller;
        this.campaign = campaign;
        this.messageCode = 2;
    }
    @Override
    public final void onSuccess(String filePath) {

        Message message = Message.obtain();
        message.what = 1;
        message.obj = this.campaign;
        message.arg1 = this.messageCode;
        this.controller.handler.sendMessage(message);
    }

    @Override
    public final void onError(String errorMessage, String code) {

        Message message = Message.obtain();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(44383), this.campaign);
        bundle.putString(StringDecoder.decode(2546), errorMessage);
        // Reason 3 marks the failure as coming from the video cache, distinct from reason 1 for
        // the video loader and reason 2 for the end card.
        bundle.putInt(StringDecoder.decode(185), 3);
        message.obj = bundle;
        this.controller.handler.sendMessage(message);
    }
}
