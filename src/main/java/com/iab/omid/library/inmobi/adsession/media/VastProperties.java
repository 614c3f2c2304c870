package com.iab.omid.library.inmobi.adsession.media;

import com.iab.omid.library.inmobi.utils.c;

import org.json.JSONObject;

/** The VAST properties a video session reports when it has loaded. */
public final class VastProperties {
    public final boolean skippable;
    public final Float skipOffset;
    public final boolean autoPlay;
    public final Position position;

    private VastProperties(boolean skippable, Float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForSkippableMedia(float skipOffset, boolean autoPlay, Position position) {
        return new VastProperties(true, skipOffset, autoPlay, position);
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean autoPlay, Position position) {
        return new VastProperties(false, null, autoPlay, position);
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        c.a(json, "skippable", skippable);
        if (skippable) {
            c.a(json, "skipOffset", skipOffset);
        }
        c.a(json, "autoPlay", autoPlay);
        c.a(json, "position", position);
        return json;
    }
}
