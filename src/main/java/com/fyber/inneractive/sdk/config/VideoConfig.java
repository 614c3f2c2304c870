package com.fyber.inneractive.sdk.config;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;

import java.util.ArrayList;
import java.util.List;

/** An ad unit's video settings: the bitrate range and target, its display type and the API frameworks it allows. */
public class VideoConfig {
    public int maxBitrate;
    public int minBitrate;
    public int targetBitrate;
    public UnitDisplayType unitDisplayType;
    public final List<Integer> apiFrameworks = new ArrayList<>();
}
