package com.fyber.inneractive.sdk.flow.storepromo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Told of the broadcast the promo view registers for (the screen's configuration changing): the promo's height is fitted again. */
public final class PromoBroadcastReceiver extends BroadcastReceiver {
    public final StorePromoView view;

    public PromoBroadcastReceiver(StorePromoView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.view.updateLayoutHeight();
    }
}
