package com.ironsource.adqualitysdk.sdk.strings;

/** What the init's per-network bookkeeping records: a network's progress and its failures. */
public final class ReportStatus {
    public enum EventKind { STARTED, LOADED, SKIPPED }

    public enum ErrorKind { LOAD_ERROR, VERSION_NOT_SUPPORTED, UNEXPECTED_ERROR, REQUIRES_NEWER_SDK }

    private ReportStatus() {
    }
}
