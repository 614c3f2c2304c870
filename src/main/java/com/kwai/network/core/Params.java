package com.kwai.network.core;

/** The extra parameters of one crash report, as a ParamsProvider makes them (JsonParams). */
public interface Params {
}
