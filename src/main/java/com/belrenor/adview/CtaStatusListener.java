/*
 * Shows a click handler's new status text on the view's main CTA button, passes the text to the
 * extra callback as a one-entry map, and notifies the view of the change.
 */
package com.belrenor.adview;

import com.SigL360;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.manager.BaseClickHandler;
import com.belrenor.sdk.basead.ui.BaseATView;
import com.belrenor.sdk.basead.ui.component.CTAButtonLayout;

import java.util.HashMap;

import support.helper.MapHelper;

/**
 * CTA按钮状态变化监听类
 */
public final class CtaStatusListener extends BaseClickHandler {
    public final BaseATView view;

    public CtaStatusListener(BaseATView view, BaseAdData baseAdData) {
        super(baseAdData);
        this.view = view;
    }

    @Override
    public void onStatusChanged(int newStatus, String s) {
        // The text is set only when the CTA view is a CTAButtonLayout; other CTA view types are
        // left unchanged.
        if (view.ctaView != null) {
            if (view.ctaView instanceof CTAButtonLayout) {
                ((CTAButtonLayout) view.ctaView).setMajorCTAText(s);
            }
        }

        if (view.extraCallback != null) {
            HashMap extraMap = MapHelper.mapOf(SigL360.d(32672), s);
            view.extraCallback.onExtra(extraMap);
        }
        // Event 121 fires on every change. Statuses 2, 4 and 5 each add one more event (128, 126
        // and 127), and any other status adds none.
        view.notifyEvent(121);
        switch (newStatus) {
            case 2:
            {
                view.notifyEvent(128);
                break;
            }
            case 4:
            {
                view.notifyEvent(126);
                break;
            }
            case 5:
            {
                view.notifyEvent(127);
            }
        }
    }
}
