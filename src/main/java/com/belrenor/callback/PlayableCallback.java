package com.belrenor.callback;

import android.app.Activity;

/**
 * What a playable page's host view calls on the page's callback (playable.EmptyPlayableCallback
 * and its subclass AdBridge implement it).
 */
public interface PlayableCallback {
    void setActivity(Activity activity);

    void onReady();

    String getTitle();

    String getTemplate();

    void click(int type, String data);

    void onEvent(int type, String data);

    void onClose();

    String getTemplateAt(int index);

    void onMessage(String message);

    void handlerH5Exception(int code, String message);
}
