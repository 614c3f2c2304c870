package com.fyber.inneractive.sdk.model.vast;

import com.fyber.inneractive.sdk.flow.vast.b;

/** A companion ad of a VAST creative: size, id, click-through, its resource and, once set aside, why. */
public final class h {
    public int a;
    public int b;
    public String g;
    public String h;
    public l d;
    public String e;
    public String f;
    public b i;
}
