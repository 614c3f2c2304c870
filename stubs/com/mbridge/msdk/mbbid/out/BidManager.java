// Stand-in for Mintegral's public bid API (com.mbridge.msdk.mbbid.out.BidManager, not in the tree):
// the buyer id a bid request carries. The ad service is not rebuilt: once the SDK has been started
// (MBridgeSDK.isInitialized) a buyer id is made from a counter; before that there is none.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeSDKFactory;

public class BidManager {
    private static int buyerCount;

    public static String getBuyerUid(Context context) {
        if (!MBridgeSDKFactory.getMBridgeSDK().isInitialized()) {
            return null;
        }
        return "mbridge-buyer-" + (++buyerCount);
    }
}
