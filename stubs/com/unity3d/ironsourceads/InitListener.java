/*
 * STAND-IN for IronSource (LevelPlay) InitListener: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.unity3d.ironsourceads;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** Hears the end of the SDK's start. */
public interface InitListener {
    void onInitSuccess();

    void onInitFailed(IronSourceError error);
}
