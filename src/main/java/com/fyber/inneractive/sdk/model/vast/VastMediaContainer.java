package com.fyber.inneractive.sdk.model.vast;

import com.fyber.inneractive.sdk.response.i;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;

/** What a VAST flow plays: the chosen media file, where a click goes and the impressions of the whole wrapper chain. */
public class VastMediaContainer implements i {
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
    /** The VAST version of the answer, the wrappers followed to reach the inline ad and its media files' count. */
    public String version;
    public int wrapperCount;
    public int mediaFileCount;
    /** The tracking urls of each event other than the impression. */
    public final EnumMap<x, List<String>> trackingEvents = new EnumMap<>(x.class);
    /** The progress trackers, in the order they fire once their offsets are known. */
    public final ArrayList<e> progressTrackers = new ArrayList<>();
    /** The companions the end cards are built from, and the order they are tried in. */
    public final List<c> companionAds = new ArrayList<>();
    public Comparator<c> companionOrder = (first, second) -> 0;
    /** The store promo data, the FMP end card's resources and the remote UI's address, when the answer has them. */
    public v promo;
    public o fmp;
    public String remoteUi;
    /** The end card controller of the flow that plays this ad. */
    public com.fyber.inneractive.sdk.flow.endcard.k endCardController;

    @Override
    public List a(x event) {
        return event == x.EVENT_IMPRESSION ? impressions : trackingEvents.get(event);
    }
}
