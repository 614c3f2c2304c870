package com.belrenor.callback;

/**
 * What a playable page asks of the view that hosts it: its template, its close button's state and
 * the page's messages and errors (playable.EmptyCloseCallback answers with its template only).
 */
public interface CloseButtonCallback {
    String getTemplate();

    void toggleCloseBtn(int state);

    void handlerPlayableException(String message);

    void onMessage(String message);

    void notifyCloseBtn(int state);

    void triggerCloseBtn(String reason);
}
