package com.bytedance.sdk.component.adexpress.render;

import com.bytedance.sdk.component.adexpress.feh.fn;
import com.bytedance.sdk.component.adexpress.feh.uf;

import java.util.ArrayList;
import java.util.List;

/**
 * An express ad's render chain (fn.nb): its renderers are tried in order, each handing on to the
 * next when it fails, until one reports the outcome to the listener.
 */
public class RenderChain implements fn.nb {
    private final List<fn> renderers;
    private final uf listener;
    private volatile boolean reported;

    public RenderChain(List<fn> renderers, uf listener) {
        this.renderers = new ArrayList<>(renderers);
        this.listener = listener;
    }

    /** Runs the first renderer. */
    public void start() {
        if (!renderers.isEmpty()) {
            renderers.get(0).nb(this);
        }
    }

    @Override
    public boolean hkl() {
        return reported;
    }

    @Override
    public void nb(boolean reported) {
        this.reported = reported;
    }

    @Override
    public uf feh() {
        return listener;
    }

    @Override
    public boolean feh(fn renderer) {
        int index = renderers.indexOf(renderer);
        return index >= 0 && index < renderers.size() - 1;
    }

    @Override
    public void nb(fn renderer) {
        int index = renderers.indexOf(renderer);
        if (index >= 0 && index < renderers.size() - 1) {
            renderers.get(index + 1).nb(this);
        }
    }
}
