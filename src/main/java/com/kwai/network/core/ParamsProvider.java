package com.kwai.network.core;

/** Makes the extra parameters of a crash report for the given throwable. */
public interface ParamsProvider {
    Params getParams(Throwable throwable);
}
