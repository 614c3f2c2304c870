package com.belrenor.model2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** An offer's tracking URL lists (Campaign3.getTargetingDetails fills them from its JSON). */
public final class CampaignResources implements Serializable {
    public String[] impressionUrls;
    public List<Map<Integer, String>> progressUrls;
    public String[] startUrls;
    public String[] pauseUrls;
    public String[] resumeUrls;
    public String[] skipUrls;
    public String[] completeUrls;
    public String[] closeUrls;
    public String[] clickUrls;
    public String[] sectionAUrls;
    public String[] sectionBUrls;
    public String[] sectionCUrls;
    /** The end card's event URLs (tracking.BaseAdTracker.fireEventList); the parser has no key for them, so nothing fills them yet. */
    public String[] endCardUrls;
}
