package com.kwai.network.core;

/** The map factory that proto messages hand to ProtoUtil.readMap (readMap makes its HashMap itself). */
public final class PreloadRecord {
    public interface MapFactory {
    }

    public static final MapFactory DEFAULT = new MapFactory() {
    };

    private PreloadRecord() {
    }
}
