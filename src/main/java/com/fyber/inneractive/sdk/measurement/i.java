package com.fyber.inneractive.sdk.measurement;

/** Why a verification script was not run, as the code its tracking urls report. */
public final class i {
    public volatile int mReason;
}
