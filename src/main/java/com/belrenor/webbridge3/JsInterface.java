package com.belrenor.webbridge3;

import android.view.View;

import com.belrenor.adview.AdViewHost;
import com.belrenor.audiovolume.MraidCommands;

/**
 * The bridge object of the expanded MRAID page (ExpandDialog): its commands act on the dialog, and
 * open goes to the ad's host as MraidController's does.
 */
public final class JsInterface implements MraidCommands {
    public final ExpandDialog owner;

    public JsInterface(ExpandDialog owner) {
        this.owner = owner;
    }

    @Override
    public void open(String url) {
        if (owner.listener != null) {
            ((AdViewHost) owner.listener).open(url);
        }
    }

    @Override
    public void close() {
        owner.dismiss();
    }

    @Override
    public void unload() {
        close();
    }

    @Override
    public void useCustomClose(boolean isCustomClose) {
        if (owner.closeButton != null) {
            owner.closeButton.setVisibility(isCustomClose ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** The page is already expanded: nothing more to open. */
    @Override
    public void expand(String url, boolean useCustomClose) {
    }
}
