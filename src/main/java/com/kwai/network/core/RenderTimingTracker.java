package com.kwai.network.core;

/** The render timing record each AnimationComposition carries; nothing records into it yet. */
public class RenderTimingTracker {
}
