/*
 * Implements CloseButtonCallback with methods that do nothing, except getTemplate, which returns
 * one fixed decoded string, so callers can hold a non-null callback without side effects.
 */
package com.belrenor.playable;

import com.StringDecoder;
import com.belrenor.callback.CloseButtonCallback;

public class EmptyCloseCallback implements CloseButtonCallback {
    @Override
    public String getTemplate() {
        return StringDecoder.decode(9001);
    }

    @Override
    public void toggleCloseBtn(int i) {}

    @Override
    public void handlerPlayableException(String str) {}

    @Override
    public void onMessage(String str) {}

    @Override
    public void notifyCloseBtn(int i) {}

    @Override
    public void triggerCloseBtn(String str) {}
}
