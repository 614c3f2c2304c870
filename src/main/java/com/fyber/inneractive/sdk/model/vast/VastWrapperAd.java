package com.fyber.inneractive.sdk.model.vast;

import java.util.ArrayList;
import java.util.List;

/** A VAST ad that points at another VAST document. */
public class VastWrapperAd {
    public String adTagUri;
    public int remainingDepth;
    public final List<String> impressions = new ArrayList<>();
}
