package com.ralnevan.insight;

/** The app's settings of the monitor's requests: its own request headers, if any. */
public final class MonitorCrash {
    public static volatile CustomRequestHeader mCustomRequestHeader;
}
