package com.brilano.sdk.core.common.strategy;

/** How many past days SdkCore counts ANRs over. */
public class AnrConfig {
    private final int days;

    public AnrConfig(int days) {
        this.days = days;
    }

    public int getDays() {
        return days;
    }
}
