package com.brilano.sdk.splashad.show;

import com.brilano.sdk.core.common.control.AdLoadCallback;

/** A splash load's listener: SplashAdHolder.load hands it to the placement manager's load as its callback. */
public interface LoadListener extends AdLoadCallback {
}
