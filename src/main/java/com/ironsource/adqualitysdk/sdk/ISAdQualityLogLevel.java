package com.ironsource.adqualitysdk.sdk;

/** Log levels, from the most to the least talkative. */
public enum ISAdQualityLogLevel {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARNING(3),
    ERROR(4),
    NONE(5);

    private final int level;

    ISAdQualityLogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /** A message of the given level prints when this level is at or below it. */
    public boolean shouldPrintLog(ISAdQualityLogLevel messageLevel) {
        return messageLevel != NONE && level <= messageLevel.level;
    }
}
