package com.fyber.inneractive.sdk.config;

/** The settings of one ad unit, as the remote configuration gives them. */
public class AdUnitConfig implements UnitConfig {
    public String id;
    public VideoConfig video;
    public AdUnitDisplayConfig displayConfig;
    public NativeConfig nativeConfig;
}
