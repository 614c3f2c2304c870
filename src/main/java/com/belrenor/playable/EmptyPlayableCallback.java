/*
 * Implements PlayableCallback with methods that do nothing, except getTitle returning null and
 * getTemplate and getTemplateAt returning the same fixed decoded string for any index. The public
 * fields hold starting values for other code to read or overwrite; no method in this class reads
 * them.
 */
package com.belrenor.playable;

import android.app.Activity;

import com.StringDecoder;
import com.belrenor.callback.PlayableCallback;
import com.belrenor.listener.PlayableStateListener;
import com.belrenor.network2.JsBridge;
import com.belrenor.settings.AdUnitConfig;

public class EmptyPlayableCallback implements PlayableCallback {
    public boolean loaded = false;
    public boolean paused = false;
    public int retryCount = 0;
    public int state = 0;
    public int errorCode = 0;
    public int progress = 0;
    public int orientation = 0;
    public int mode = 1;
    public int index = -1;
    public AdUnitConfig displayer;
    /**
     * Starts non-null, so readers need no null check unless null is assigned later.
     */
    public PlayableStateListener listener = new DefaultStateListener();
    public JsBridge jsBridge;
    /**
     * Starts at 2 while retryCount starts at 0; nothing in this class compares the two.
     */
    public int maxRetries = 2;
    public String pageUrl;

    @Override
    public void setActivity(Activity activity) {}

    @Override
    public void onReady() {}

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getTemplate() {
        return StringDecoder.decode(9001);
    }

    @Override
    public void click(int i, String str) {}

    @Override
    public void onEvent(int i, String str) {}

    @Override
    public void onClose() {}

    @Override
    public String getTemplateAt(int i) {
        return StringDecoder.decode(9001);
    }

    @Override
    public void onMessage(String str) {}

    @Override
    public void handlerH5Exception(int i, String str) {}
}
