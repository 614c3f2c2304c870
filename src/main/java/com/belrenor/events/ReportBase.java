package com.belrenor.events;

/** Common base of the SDK's report records (ReportRecord, ReportPayload). */
public abstract class ReportBase {
}
