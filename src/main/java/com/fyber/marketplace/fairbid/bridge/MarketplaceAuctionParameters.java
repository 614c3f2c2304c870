package com.fyber.marketplace.fairbid.bridge;

import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.dv.DvQueryToken;

import org.json.JSONObject;

import java.util.List;

/**
 * What the marketplace hands the FairBid auction for one request (written from AuctionParametersImpl, its one
 * implementation; the auction that reads it is not in the tree). The members keep the names the implementation gives them.
 */
public interface MarketplaceAuctionParameters {
    JSONObject Bx780FE2();

    String getAdvertisingId();

    String qiXHkK();

    String getAppVersion();

    List MipUWwU9();

    String getBundleId();

    String getCarrier();

    Boolean MVP7co0();

    String FK5af4c();

    String getDeviceModel();

    int getHeight();

    String getLanguage();

    String rOKiI9();

    String W3Tu2QsDs();

    String getNetwork();

    DvQueryToken b8i1LJqi(String placementId);

    List cpHJPrQk();

    GlobalConfig tWN2RvM(String placementId);

    int uHOy1qctW();

    String HMpPLkRJ();

    String pWSXTXqcsOU();

    String t2Ct1lB();

    List ydqcr77cL();

    int getWidth();

    boolean iA1p6Eguz();
}
