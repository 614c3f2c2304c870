package com.kwai.network.core;

/** The adapter service that MaxInitializer registers; nothing in the part looks it up yet. */
public interface AdapterService {
}
