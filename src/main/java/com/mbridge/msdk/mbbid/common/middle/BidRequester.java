/*
 * Sends one header-bidding request for a unit and hands the outcome to a listener. Callers set the
 * ad type, width, height, page number, banner flag and listener through the setters before calling
 * loadBid, which reads those fields while it builds the request. loadBid fills a parameter set
 * with app, unit, placement and token values plus type-specific size data, then sends it through a
 * BidDeviceRequest that adds device details. An anonymous BidResponseCallback receives the reply,
 * clears the in-flight flag, stores the response, reports the outcome through BidReporter and
 * forwards it to the listener.
 */
package com.mbridge.msdk.mbbid.common.middle;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.utils.DomainConfig;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.mbbanner.common.util.BannerUtils;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.mbbid.common.net.BidDeviceRequest;
import com.mbridge.msdk.mbbid.common.net.BidResponseCallback;
import com.mbridge.msdk.mbbid.common.report.BidReporter;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.util.VersionFlags;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class BidRequester {


    /**
     * Last successful response, written only by the success callback; nothing in this class reads
     * it back.
     */
    private BidResponsedEx bidResponse;
    private BidListennning listener;
    private Context context;
    private String placementId;
    private String unitId;
    private String bidToken;
    private int adType;
    private long width;
    private long height;
    private int pageNum;
    /**
     * In-flight flag: loadBid sets it before any parameter is built, so a second call is rejected
     * until a callback clears it.
     */
    private boolean requesting = false;
    private boolean isBanner;



    /**
     * The SDK context is captured once here and never reassigned, so if the controller has none
     * yet, every later loadBid on this instance fails at the context check.
     */
    public BidRequester(String placementId, String unitId, String bidToken) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.bidToken = bidToken;
        context = SdkController.getInstance().getContext();
    }

    /**
     * isV3 matters only for ad types other than 296, 297 and 298, where it picks the value sent
     * under the extra key in the default branch. Any throwable from building or sending is caught
     * and becomes a listener failure carrying its message.
     */
    public void loadBid(boolean isV3) {
        try {
            // A call made while a previous response is still outstanding is reported as a failure
            // and sends nothing. The flag is cleared in the two response callbacks and when no
            // context is available.
            if (requesting) {
                notifyFailed(StringDecoder.decode(86452));
                return;
            }
            requesting = true;
            if (context == null) {
                requesting = false;
                notifyFailed(StringDecoder.decode(24392));
                return;
            }
            BaseRequest baseRequest = new BidDeviceRequest(context);
            RequestParams requestParams = new RequestParams();
            String appId = SdkController.getInstance().getAppId();
            requestParams.putParam(StringDecoder.decode(4416), appId);
            // The signature is the MD5 of the app id joined directly to the app key with no
            // separator, e.g. id "100" and key "abc" hash the text "100abc".
            String deviceMD5 = SameMD5.getMD5(appId + SdkController.getInstance().getAppKey());
            requestParams.putParam(StringDecoder.decode(6215), deviceMD5);
            requestParams.putParam(StringDecoder.decode(2985), unitId);
            // A null or empty placement becomes "" and the field itself is overwritten, so the
            // callback built below also receives "".
            if (TextUtils.isEmpty(placementId)) {
                placementId = "";
            }
            requestParams.putParam(StringDecoder.decode(6428), placementId);
            // The advertising signal is added only when the version flag selects type two.
            if (VersionFlags.isTypeTwo()) {
                requestParams.putParam(StringDecoder.decode(31346), AdvertisingSignalProvider.getSignal());
            }
            requestParams.putParam(StringDecoder.decode(44309), bidToken);
            requestParams.putParam(RequestParams.keyH, DensityUtils.getUnitParam(context, unitId));
            requestParams.putParam(RequestParams.keyG, com.mbridge.msdk.foundation.same.buffer.b.a(unitId, ""));
            // The banner flag chooses between two fixed values for the same key.
            requestParams.putParam(StringDecoder.decode(15372), isBanner ? StringDecoder.decode(21) : StringDecoder.decode(1843));
            requestParams.putParam(StringDecoder.decode(5418), DeviceUtils2.getOrientation(context) + "");
            // Types 296, 297 and 298 need positive width and height and send them as height,
            // separator, width; e.g. height 250 and width 300 give "250", the separator, then
            // "300". Other types send no size.
            switch (adType) {
                case 296:
                    if (width <= 0 || height <= 0) {
                        notifyFailed(StringDecoder.decode(86447));
                        return;
                    }
                    requestParams.putParam(StringDecoder.decode(15378), height + StringDecoder.decode(43) + width);
                    try {
                        // The banner helper is found by reflection and invoked with the unit id;
                        // its result is added only when it is a String, so a null result leaves
                        // the key out. Any reflection failure stops the request with a listener
                        // failure.
                        Method method = BannerUtils.class.getMethod(StringDecoder.decode(86448), String.class);
                        if (method.invoke(null, unitId) instanceof String) {
                            requestParams.putParam(StringDecoder.decode(43303), method.invoke(null, unitId).toString());
                        }
                    } catch (Exception e) {
                        notifyFailed(StringDecoder.decode(86449));
                        return;
                    }
                    break;
                case 297:
                    if (width <= 0 || height <= 0) {
                        notifyFailed(StringDecoder.decode(86450));
                        return;
                    }
                    requestParams.putParam(StringDecoder.decode(15378), height + StringDecoder.decode(43) + width);
                    // This key was already set from the device orientation above. For this type,
                    // the value given through setPageNum replaces it.
                    requestParams.putParam(StringDecoder.decode(5418), pageNum + "");
                    break;

                case 298:
                    if (width <= 0 || height <= 0) {
                        notifyFailed(StringDecoder.decode(86447));
                        return;
                    }
                    requestParams.putParam(StringDecoder.decode(15378), height + StringDecoder.decode(43) + width);
                    break;

                default:
                    requestParams.putParam(StringDecoder.decode(31348), isV3 ? StringDecoder.decode(21) : StringDecoder.decode(1183));
                    break;
            }
            // A fresh seed's MD5 tags this request; the final local is captured by both callbacks,
            // so success and error reports carry the same value sent in the parameters.
            final String deviceMd5 = SameMD5.getMD5(DensityUtils.createSeed());
            requestParams.putParam(StringDecoder.decode(31335), deviceMd5);

            // The callback gets the normalized placement and unit through its constructor and
            // again through its setters before dispatch.
            NetRequest2<JSONObject> baseResponseCallBack = new BidResponseCallback(placementId, unitId) {
                @Override
                public void onBidSuccess(BidResponsedEx bidResponsedEx) {
                    // Clearing the flag before notifying lets the listener start a new loadBid
                    // from inside its callback without being rejected.
                    requesting = false;
                    bidResponse = bidResponsedEx;
                    BidReporter.reportBidSuccess(BidRequester.this.context, BidRequester.this.unitId, bidResponsedEx.getBidId(), deviceMd5, bidResponsedEx.getBidToken());
                    notifySuccess(bidResponsedEx);
                }

                @Override
                public void onBidFailed(int code, String msg) {
                    requesting = false;
                    // Failures are reported with the same request MD5 before the listener hears of
                    // them.
                    BidReporter.reportBidError(BidRequester.this.context, BidRequester.this.unitId, msg, deviceMd5);
                    notifyFailed(msg);
                }
            };
            baseResponseCallBack.setUnitId(unitId);
            baseResponseCallBack.setPlacementId(placementId);
            // The parameters go out through the device request, which adds its own device fields,
            // to the header-bidding URL from DomainConfig; replies arrive in the callback above.
            baseRequest.get(1, DomainConfig.getInstance().buildHbUrl(false, ""), requestParams, baseResponseCallBack, StringDecoder.decode(86451), 30000L);
        } catch (Throwable e) {
            notifyFailed(e.getMessage());
        }
    }


    /**
     * The page number is sent only for ad type 297, where it replaces the orientation value.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setListener(BidListennning listener) {
        this.listener = listener;
    }

    /**
     * Both notify helpers read the listener once into a local and do nothing when none is set, so
     * outcomes before setListener are dropped.
     */
    private void notifySuccess(BidResponsed response) {
        BidListennning listennning = this.listener;
        if (listennning != null) {
            listennning.onSuccessed(response);
        }
    }

    private void notifyFailed(String reason) {
        BidListennning listennning = this.listener;
        if (listennning != null) {
            listennning.onFailed(reason);
        }
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

}
