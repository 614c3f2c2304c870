package com.applovin.impl.sdk;

/** The SDK's settings that rules are read with. */
public final class SdkSettings {
}
