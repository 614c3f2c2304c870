package com.fyber.inneractive.sdk.flow;

import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.response.AdResponse2;

/** One ad's flow: its request, the answer to it and the remote config selected for it. */
public class x {
    public InneractiveAdRequest a;
    public AdResponse2 b;
    public GlobalConfig c;
}
