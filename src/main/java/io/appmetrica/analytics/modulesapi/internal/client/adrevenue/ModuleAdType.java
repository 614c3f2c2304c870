package io.appmetrica.analytics.modulesapi.internal.client.adrevenue;

public enum ModuleAdType {
    NATIVE, BANNER, REWARDED, INTERSTITIAL, MREC, APP_OPEN, OTHER
}
