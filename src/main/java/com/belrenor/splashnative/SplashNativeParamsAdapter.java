package com.belrenor.splashnative;

import com.belrenor.report.SplashParams;

/** Hands the native splash view its settings. */
public final class SplashNativeParamsAdapter {
    public final SplashParams params;

    public SplashNativeParamsAdapter(SplashParams params) {
        this.params = params;
    }
}
