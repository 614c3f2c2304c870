package com.fyber.inneractive.sdk.model.vast;

/** The creative type of a static companion resource that the flow treats apart: a GIF is shown like an iframe. */
public enum k {
    Gif
}
