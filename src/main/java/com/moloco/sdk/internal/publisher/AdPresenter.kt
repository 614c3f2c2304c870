package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

/** What a shown ad tells its presenter: the show succeeded, the user clicked it. */
internal interface AdPresenter {
    fun onAdShowSuccess(molocoAd: MolocoAd)

    fun onAdClicked(molocoAd: MolocoAd)
}
