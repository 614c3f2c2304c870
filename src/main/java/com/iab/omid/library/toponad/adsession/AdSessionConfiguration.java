package com.iab.omid.library.toponad.adsession;

import com.iab.omid.library.toponad.utils.c;
import com.iab.omid.library.toponad.utils.g;

import org.json.JSONObject;

/** Who owns a session's impression and media events, and for which creative. */
public final class AdSessionConfiguration {
    public final CreativeType creativeType;
    public final ImpressionType impressionType;
    public final Owner impressionOwner;
    public final Owner mediaEventsOwner;
    public final boolean isolateVerificationScripts;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner,
                                   Owner mediaEventsOwner, boolean isolate) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner == null ? Owner.NONE : mediaEventsOwner;
        this.isolateVerificationScripts = isolate;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
                                                                      Owner impressionOwner, Owner mediaEventsOwner, boolean isolate) {
        g.a(creativeType, "CreativeType is null");
        g.a(impressionType, "ImpressionType is null");
        g.a(impressionOwner, "Impression owner is null");
        g.a(impressionOwner, creativeType, impressionType);
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolate);
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        c.a(json, "impressionOwner", impressionOwner);
        c.a(json, "mediaEventsOwner", mediaEventsOwner);
        c.a(json, "creativeType", creativeType);
        c.a(json, "impressionType", impressionType);
        c.a(json, "isolateVerificationScripts", isolateVerificationScripts);
        return json;
    }
}
