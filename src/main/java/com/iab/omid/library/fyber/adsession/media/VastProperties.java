package com.iab.omid.library.fyber.adsession.media;

import com.iab.omid.library.fyber.utils.JsonUtils2;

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
        JsonUtils2.putValue(json, "skippable", skippable);
        if (skippable) {
            JsonUtils2.putValue(json, "skipOffset", skipOffset);
        }
        JsonUtils2.putValue(json, "autoPlay", autoPlay);
        JsonUtils2.putValue(json, "position", position);
        return json;
    }
}
