package com.fyber.inneractive.sdk.model.vast;

/** One Ad element of a VAST document: either a wrapper or an inline ad. */
public class VastAd {
    public String id;
    public VastWrapperAd wrapper;
    public VastInlineAd inlineAd;
}
