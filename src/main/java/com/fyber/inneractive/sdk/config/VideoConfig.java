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
    /** Whether the video starts on its own, and after how many seconds it may be skipped. */
    public boolean autoPlay = true;
    public SkipOffset skipOffset = new SkipOffset(0);
}
