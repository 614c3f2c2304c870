/*
 * Holds typeface caches, a font path and the asset manager used to load fonts. The asset manager
 * is obtained only from a View callback's context; otherwise a warning is logged and it stays
 * null.
 */
package com.kwai.network.core;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
    public final TypedPair<String> fontKey = new TypedPair<>();
    public final Map<TypedPair<String>, Typeface> typefaceByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    public final AssetManager assets;
    public FontDelegate fontProvider;
    public String fontPath = StringDecoder.decode(34527);

    public FontCache(Drawable.Callback callback, FontDelegate fontProvider) {
        this.fontProvider = fontProvider;
        AssetManager manager;
        // Any callback that is not a View, including null, leaves assets null, so code that reads
        // it must handle null.
        if (!(callback instanceof View)) {
            Log.w(StringDecoder.decode(30565), StringDecoder.decode(34528));
            manager = null;
        } else {
            manager = ((View) callback).getContext().getAssets();
        }
        this.assets = manager;
    }
}
