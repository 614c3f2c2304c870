package com.mbridge.msdk.foundation.same.report.metrics;

/**
 * The metrics event types that each reporter branch handles (campaign lists, shows, renders, clicks,
 * exposures, bid info, sessions, network flags) and the types whose data is cloned or timed.
 * The type names are hidden strings that are not in the first commit, so every list is empty here
 * and those branches add nothing.
 */
public class AcSignalProvider {
    public static final String[] skipTypes = {};
    public static final String[] campaignListTypes = {};
    public static final String[] showTypes = {};
    public static final String[] renderTypes = {};
    public static final String[] clickTypes = {};
    public static final String[] exposureTypes = {};
    public static final String[] bidInfoTypes = {};
    public static final String[] sessionTypes = {};
    public static final String[] networkTypes = {};
    public static final String[] CLONED_KEYS = {};
    public static final String[] TIMED_KEYS = {};
}
