package com.belrenor.playable;

import android.content.res.Configuration;

/**
 * Drives a playable page through its show/hide/pause/resume life and tells it the screen
 * orientation; the page keeps its shown state (1 shown, 0 hidden).
 */
public abstract class ScriptInvokerBase {
    public abstract void show();

    public abstract void hide();

    public abstract void pause();

    public abstract void resume();

    public abstract int getState();

    public abstract void setState(int state);

    public abstract void applyOrientation(Configuration configuration);
}
