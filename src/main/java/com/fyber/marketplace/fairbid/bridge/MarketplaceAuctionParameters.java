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
    JSONObject buildRequestJson();

    String getAdvertisingId();

    String getLimitedAdvertisingId();

    String getAppVersion();

    List getAllowedTypes();

    String getBundleId();

    String getCarrier();

    Boolean MVP7co0();

    String FK5af4c();

    String getDeviceModel();

    int getHeight();

    String getLanguage();

    String getMcc();

    String getMnc();

    String getNetwork();

    DvQueryToken takeQueryToken(String placementId);

    List cpHJPrQk();

    GlobalConfig getGlobalConfig(String placementId);

    int uHOy1qctW();

    String HMpPLkRJ();

    String pWSXTXqcsOU();

    String t2Ct1lB();

    List getVastTypes();

    int getWidth();

    boolean isLimitAdTracking();
}
