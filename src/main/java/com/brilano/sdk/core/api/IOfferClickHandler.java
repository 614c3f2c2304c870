package com.brilano.sdk.core.api;

import android.content.Context;

import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;

import java.io.Serializable;

/**
 * Handles a landing page's app download for an own offer: WebLandPageActivity hands it the offer,
 * its slot and the download address, and the handler answers whether it took the download over.
 * It travels in the page's start intent, so it is Serializable. Written from that caller.
 */
public interface IOfferClickHandler extends Serializable {
    boolean startDataFetchApp(Context context, BaseItem offer, AdConfig3 campaign, String url);
}
