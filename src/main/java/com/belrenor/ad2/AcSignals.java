package com.belrenor.ad2;

// One native slot entry of the ad config.
public final class AcSignals {
}
