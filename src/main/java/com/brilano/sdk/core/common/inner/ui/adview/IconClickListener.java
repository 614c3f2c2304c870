package com.brilano.sdk.core.common.inner.ui.adview;

import android.text.TextUtils;
import android.view.View;

import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.ClickReporter;

/**
 * A click on an AdViewBinder's icon opens the ad's link, as the binder's call-to-action does
 * (slot.meta.getLink()); with no link the click does nothing.
 */
final class IconClickListener implements View.OnClickListener {
    private final AdViewBinder binder;

    IconClickListener(AdViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        if (AdViewBinder.getSlot(binder) == null || AdViewBinder.getSlot(binder).meta == null) {
            return;
        }
        String link = AdViewBinder.getSlot(binder).meta.getLink();
        if (!TextUtils.isEmpty(link)) {
            ClickReporter.report(SdkCore.getInstance().getContext(), link);
        }
    }
}
