package com.belrenor.express;

import android.content.Context;

import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The native ad view that adshow.AdLoader.createSplashView builds when asked for its variant; nothing in the tree tells it apart further. */
public final class VariantAdView extends StandardAdView {
    public VariantAdView(Context context, AdData ad, AdRequestInfo params, boolean closeEnabled) {
        super(context, ad, params, closeEnabled);
    }
}
