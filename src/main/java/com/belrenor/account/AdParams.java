package com.belrenor.account;

import com.belrenor.stateconfig.StateConfig;

import org.json.JSONArray;

/**
 * The options a bid load reads from its extras for its format (activation.BidAdHandler). It is the
 * show state the ad load and OfferStateUpdater take: the type-67 download option is
 * StateConfig.autoDownloadEnabled. The other options are read by nothing in the part.
 */
public final class AdParams extends StateConfig {
    public int primaryOption;
    public int secondaryOption;
    public int layoutOption;
    public String styleName;
    public int count;
    public int intervalMillis;
    public int enabledFlag;
    public int height;
    public int width;
    public String optionText;
    public int extraCount;
    public JSONArray itemArray;
    public String autoPlay;
}
