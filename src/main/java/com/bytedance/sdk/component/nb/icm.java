/*
 * Collects bridge settings through chained setters that each return the builder itself, and nb()
 * validates them before wrapping the builder in a BridgeBuilder2. Validation in feh needs a
 * WebView, the bz flag or a listener, and always needs a JsonCodec set through nb(fn). When a
 * WebView is present, the bridge name hkl must also be non-empty.
 */
package com.bytedance.sdk.component.nb;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.bridge.JsonCodec;

import java.util.LinkedHashSet;
import java.util.Set;

public class icm {
    Context bme;
    WebView nb;
    nb feh;
    ekn icm;
    boolean bz;
    boolean on;
    boolean uym_3;
    String hkl = StringDecoder.decode(53231);
    JsonCodec bjc;
    String fn = StringDecoder.decode(2736);
    mr cc;

    /**
     * LinkedHashSet keeps names in insertion order and drops duplicates.
     */
    final Set<String> mr = new LinkedHashSet<>();

    final Set<String> ekn = new LinkedHashSet<>();

    public icm() {
    }

    public icm(WebView webView) {
        this.nb = webView;
    }

    private void feh() {
        if (nb == null && !bz && feh == null)
            throw new IllegalArgumentException(StringDecoder.decode(53232));

        if (!TextUtils.isEmpty(hkl) || nb == null)
            if (bjc != null)
                return;
        throw new IllegalArgumentException(StringDecoder.decode(53232));
    }

    public icm feh(boolean enabled) {
        this.uym_3 = enabled;
        return this;
    }

    public icm nb(fn fn) {
        this.bjc = JsonCodec.wrap(fn);
        return this;
    }

    public icm nb(nb listener) {
        this.feh = listener;
        return this;
    }

    public icm nb(String bridgeName) {
        this.hkl = bridgeName;
        return this;
    }

    public icm nb(boolean debuggable) {
        this.on = debuggable;
        return this;
    }

    public BridgeBuilder2 nb() {
        feh();
        return new BridgeBuilder2(this);
    }
}
