package com.belrenor.device2;

/** The report sampling the slot config sets: the rate (0..1) and its inverse, the weight of a sampled report. */
public final class SamplingConfig {
    public static volatile double rate = 1;
    public static volatile double inverseRate = 1;

    private SamplingConfig() {
    }
}
