package com.belrenor.sdk.api;

import android.content.Context;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The host's own handler of an offer's click, when it sets one; a click hands it on (to the landing page, in its intent). */
public interface IOfferClickHandler extends java.io.Serializable {
    /**
     * A download the ad's landing page starts (view.WebDownloadListener, for an ad with a deep
     * link): true when the host takes it.
     */
    boolean startDataFetchApp(Context context, BaseAdData adData, AdRequestInfo adRequestInfo, String url);
}
