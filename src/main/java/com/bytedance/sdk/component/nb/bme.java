package com.bytedance.sdk.component.nb;

import android.content.Context;

/**
 * What a handler is told of the call: the bridge's name, its context and the dispatcher it runs in.
 */
public class bme {

    public String feh;
    public Context nb;
    on hkl;
}
