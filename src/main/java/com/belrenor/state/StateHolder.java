package com.belrenor.state;

/** The state that SdkCore holds for the running SDK. */
public final class StateHolder {
}
