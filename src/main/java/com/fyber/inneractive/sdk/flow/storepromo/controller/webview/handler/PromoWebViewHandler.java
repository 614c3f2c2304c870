package com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler;

import java.util.HashMap;

/** Receives the calls the promo page makes through its urls: the call's name and parameters. */
public interface PromoWebViewHandler {
    void handleJsCall(String name, HashMap params);
}
