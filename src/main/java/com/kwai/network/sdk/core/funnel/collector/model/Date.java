package com.kwai.network.sdk.core.funnel.collector.model;

/** A calendar date as the expression functions hand it on: year, month (1-12), day of month and day of week (Calendar's 1-7). */
public class Date {
    public int year;
    public int month;
    public int day;
    public int weekday;
}
