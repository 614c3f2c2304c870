/*
 * Turns the token BidMachine collects into a bid result for the listener held by the owning
 * BmaInitManager$BidRequestCallback: a non-empty token becomes request info passed to onSuccess,
 * and a null or empty one becomes onFailed.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.text.TextUtils;

import com.StringDecoder;

import io.bidmachine.BidTokenCallback;

class BmaBidTokenCallback implements BidTokenCallback {

    public BmaBidTokenCallback(BmaInitManager$BidRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCollected(String token) {
        BmaInitManager.getTag();
        if (!TextUtils.isEmpty(token)) {
            BmaBidRequestInfo bmaBidRequestInfo = new BmaBidRequestInfo(owner.map, token);
            // Banner data comes from the same owner map and placement type that built the token
            // info.
            bmaBidRequestInfo.fillBannerData(owner.map, owner.placementType);
            if (owner.listener != null) {
                owner.listener.onSuccess(bmaBidRequestInfo);
            }
            return;
        }
        if (owner.listener != null) {
            owner.listener.onFailed(StringDecoder.decode(24223));
        }
    }

    final BmaInitManager$BidRequestCallback owner;
}
