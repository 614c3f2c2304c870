/*
 * Event built from a context and a version, which passes two fixed decoded strings to EventBase;
 * defaultVersion is a mutable static that starts at 1.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;

public class LaunchEvent extends EventBase {
    public static int defaultVersion = 1;

    public LaunchEvent(Context context, int version) {
        super(context, StringDecoder.decode(76901), version, StringDecoder.decode(76902));
    }
}
