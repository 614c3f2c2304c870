package com.belrenor.reward;

/** A reward: its name and amount, as the reward JSON and the close callback carry them. */
public final class ReportData {
    public final String name;
    public final int code;

    public ReportData(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
