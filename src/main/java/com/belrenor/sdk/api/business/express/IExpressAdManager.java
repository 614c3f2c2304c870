package com.belrenor.sdk.api.business.express;

import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The express-ad plug-in: SdkManager loads its implementation by class name when the host ships it. */
public interface IExpressAdManager {
    /** Prepares the plug-in for an offer whose resources come from the cache (adloader2.CacheLoadTask). */
    void initExpressSDK(AdData ad);

    /** Whether the offer's express resources are already on the device. */
    boolean isLocalResourceReady(AdData ad, AdRequestInfo request);

    /** Loads a deeplink offer's resources; the outcome goes to the listener (adloader2.AdLoader2.requestAdResource). */
    void handleExpressAdResourceRequest(AdData ad, AdRequestInfo request, com.belrenor.webbridge4.LoadResultListener listener);
}
