package com.fyber.inneractive.sdk.flow;

import android.content.Context;

import com.fyber.inneractive.sdk.config.global.GlobalConfig;

/** What an ad's flow runs with: the app's context and the remote config selected for the request. */
public final class AdFlowContext {
    public final Context context;
    public final GlobalConfig globalConfig;

    public AdFlowContext(Context context, GlobalConfig globalConfig) {
        this.context = context;
        this.globalConfig = globalConfig;
    }
}
