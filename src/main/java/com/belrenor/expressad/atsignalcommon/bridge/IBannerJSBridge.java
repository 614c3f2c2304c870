package com.belrenor.expressad.atsignalcommon.bridge;

/**
 * The commands a banner's template page calls on its bridge object (each a public (Object,
 * String) method, as UrlDispatcher invokes them), with the bridge's own unload and close.
 */
public interface IBannerJSBridge {
    void cai(Object obj, String arg);

    void click(Object obj, String arg);

    void getFileInfo(Object obj, String arg);

    void getNetstat(Object obj, String arg);

    void gial(Object obj, String arg);

    void handlerH5Exception(Object obj, String arg);

    void increaseOfferFrequence(Object obj, String arg);

    void init(Object obj, String arg);

    void install(Object obj, String arg);

    void onJSBridgeConnect(Object obj, String arg);

    void openURL(Object obj, String arg);

    void readyStatus(Object obj, String arg);

    void reportData(Object obj, String arg);

    void reportUrls(Object obj, String arg);

    void resetCountdown(Object obj, String arg);

    void sendImpressions(Object obj, String arg);

    void toggleCloseBtn(Object obj, String arg);

    void triggerCloseBtn(Object obj, String arg);

    void unload();

    void close();
}
