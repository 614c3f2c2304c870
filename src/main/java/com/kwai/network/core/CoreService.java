package com.kwai.network.core;

/** The SDK core service that SdkComponent registers; nothing in the part looks it up yet. */
public interface CoreService {
}
