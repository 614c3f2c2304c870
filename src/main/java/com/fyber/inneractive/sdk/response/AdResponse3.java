package com.fyber.inneractive.sdk.response;

import com.fyber.inneractive.sdk.model.vast.VastMediaContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A VAST answer as the SDK has read it: what it plays, the media files set aside and the wrapper bodies followed. */
public class AdResponse3 extends AdResponse2 {
    public VastMediaContainer mediaContainer;
    public String errorDescription;
    public Exception exception;
    public long vastStartTime;
    public String configId;
    /** Where the answer came from; the ready event names it. */
    public String source;
    public final LinkedHashMap mediaFiles = new LinkedHashMap();
    public final ArrayList companions = new ArrayList();
    public final ArrayList unusedMediaFiles = new ArrayList();
    public final Map<String, String> wrapperResponses = new HashMap<>();
}
