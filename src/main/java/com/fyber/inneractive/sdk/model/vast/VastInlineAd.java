package com.fyber.inneractive.sdk.model.vast;

import java.util.ArrayList;
import java.util.List;

/** A VAST ad that carries its creative: its impression urls, click-through and media files. */
public class VastInlineAd {
    public String title;
    public String clickThrough;
    public final List<String> impressions = new ArrayList<>();
    public final List<VastMediaFile> mediaFiles = new ArrayList<>();
    public final List<h> companions = new ArrayList<>();
    public final List<com.fyber.inneractive.sdk.measurement.h> verifications = new ArrayList<>();
}
