package com.kwai.network.core;

/** The event that writes one key/value entry into the page's variables. */
public class DataEvent {
    public KeyValueItem entry;
}
