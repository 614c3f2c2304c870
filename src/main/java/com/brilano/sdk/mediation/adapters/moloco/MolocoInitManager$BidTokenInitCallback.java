/*
 * Links initialization to the bid token request. Once init succeeds, it asks the Moloco SDK for a
 * bid token, using the manager's mediation info, and hands the result to a BidTokenResultListener
 * that reads this object's fields. An init failure is passed straight through to the bid listener.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import android.content.Context;

import com.StringDecoder;
import com.moloco.sdk.publisher.Moloco;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.Map;

 class MolocoInitManager$BidTokenInitCallback implements MediationInitCallback {
     /**
      * Fields are package-visible so the result listener can read them directly.
      */
     final boolean fillBanner;

     final ATBidRequestInfoListener listener;

    final Map map;

    final MolocoInitManager manager;

     final Context context;

    public MolocoInitManager$BidTokenInitCallback(MolocoInitManager manager, Context context,Map map, boolean fillBanner, ATBidRequestInfoListener listener) {
        this.manager = manager;
        this.context = context;
        this.map = map;
        this.fillBanner = fillBanner;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        try {
            // Runs only after init success. A synchronous exception from the token request is
            // turned into onFailed with the exception message.
            Moloco.getBidToken(MolocoInitManager.getMediationInfoOf(manager),context, new MolocoInitManager$BidTokenInitCallback$BidTokenResultListener(this));
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(StringDecoder.decode(77673) + e.getMessage());
            }
        }
    }

    @Override
    public void onFail(String s) {
        if (listener != null) {
            listener.onFailed(s);
        }
    }
 }
