package com.kwai.network.core;

/** Finds the stored record (as JSON params) of a crash key; null when there is none. */
public interface RecordLookup {
    JsonParams findRecord(int key);
}
