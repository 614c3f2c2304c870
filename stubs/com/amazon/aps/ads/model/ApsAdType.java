// Stand-in for Amazon Publisher Services' ad types (not served).
package com.amazon.aps.ads.model;

public enum ApsAdType {
    DISPLAY,
    VIDEO
}
