package com.kwai.network.core;

/** Hears that an AdManager's animation description was parsed and is shown (AdSlotDispatcher applies its colours then). */
public interface AdListener {
    void onAdLoad(AnimationComposition composition);
}
