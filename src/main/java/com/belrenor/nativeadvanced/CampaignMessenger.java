/*
 * Turns a video loader's outcome into a message on the controller's handler. Success posts code 5,
 * which AdMessageHandler treats as video ready. Failure posts code 2 with a bundle holding the
 * campaign, the error message and reason 1, which AdMessageHandler maps to error 880004.
 */
package com.belrenor.nativeadvanced;

import android.os.Bundle;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.callback2.AdLoadCallback;
import com.belrenor.model2.Campaign3;

/**
 * Relays video load results for a campaign to the controller's main handler.
 */
public final class CampaignMessenger implements AdLoadCallback {

    public final AdvancedNativeController controller;
    public final Campaign3 campaign;

    public CampaignMessenger(AdvancedNativeController controller, Campaign3 campaign) {
        this.controller = controller;
        this.campaign = campaign;
    }

    @Override
    public final void onLoaded(String videoPath) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.obj = campaign;
        message.what = 5;
        controller.handler.sendMessage(message);
    }

    @Override
    public final void onLoadFailed(String errorMessage, String errorCode) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(44383), campaign);
        bundle.putString(StringDecoder.decode(2546), errorMessage);
        bundle.putInt(StringDecoder.decode(185), 1);
        message.obj = bundle;
        message.what = 2;
        controller.handler.sendMessage(message);
    }
}
