package com.fyber.inneractive.sdk.model.vast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** What a VAST flow plays: the chosen media file, where a click goes and the impressions of the whole wrapper chain. */
public class VastMediaContainer {
    public VastMediaFile mediaFile;
    public String clickThrough;
    public String dvcUrl;
    public final List<String> impressions = new ArrayList<>();
    /** The other playable media files, in the order they are tried when the chosen one fails. */
    public final ArrayDeque<VastMediaFile> mediaFiles = new ArrayDeque<>();
    /** The companion ads that can be shown. */
    public final List<h> companions = new ArrayList<>();
    /** The ad's measurement verification scripts. */
    public final List<com.fyber.inneractive.sdk.measurement.h> verifications = new ArrayList<>();
}
