package com.belrenor.nativeadvanced;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The show session's main-thread handler: message 2, sent a second after the ad is shown, tells
 * the page again that it is on screen.
 */
public final class ViewHandler extends Handler {
    public final NativeAdvancedController controller;

    public ViewHandler(NativeAdvancedController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 2) {
            controller.notifyWebViewVisible();
        }
    }
}
