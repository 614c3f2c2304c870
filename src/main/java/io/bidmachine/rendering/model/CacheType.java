package io.bidmachine.rendering.model;

/**
 * How a presented ad loads its phases: all before it is ready (FullLoad), while its placeholder shows
 * (PartialLoad), or only once it is shown (StreamLoad).
 */
public enum CacheType {
    FullLoad,
    PartialLoad,
    StreamLoad
}
