package com.bytedance.sdk.component.image.core.decode;

import android.content.Context;

/**
 * What a decode runs with: the context and the decode options.
 */
public class DecodeEnvironment {
    private final Context context;
    private final DecodeOptions options;

    public DecodeEnvironment(Context context, DecodeOptions options) {
        this.context = context;
        this.options = options;
    }

    public Context getContext() {
        return context;
    }

    public DecodeOptions getOptions() {
        return options;
    }
}
