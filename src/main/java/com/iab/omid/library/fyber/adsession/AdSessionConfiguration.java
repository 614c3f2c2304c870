package com.iab.omid.library.fyber.adsession;

import com.iab.omid.library.fyber.utils.ArgumentValidator;
import com.iab.omid.library.fyber.utils.JsonUtils2;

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
        ArgumentValidator.checkNotNull(creativeType, "CreativeType is null");
        ArgumentValidator.checkNotNull(impressionType, "ImpressionType is null");
        ArgumentValidator.checkNotNull(impressionOwner, "Impression owner is null");
        ArgumentValidator.checkCreativeOwner(impressionOwner, creativeType, impressionType);
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolate);
    }

    public boolean isNativeImpressionOwner() {
        return impressionOwner == Owner.NATIVE;
    }

    public boolean isNativeMediaEventsOwner() {
        return mediaEventsOwner == Owner.NATIVE;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        JsonUtils2.putValue(json, "impressionOwner", impressionOwner);
        JsonUtils2.putValue(json, "mediaEventsOwner", mediaEventsOwner);
        JsonUtils2.putValue(json, "creativeType", creativeType);
        JsonUtils2.putValue(json, "impressionType", impressionType);
        JsonUtils2.putValue(json, "isolateVerificationScripts", isolateVerificationScripts);
        return json;
    }
}
