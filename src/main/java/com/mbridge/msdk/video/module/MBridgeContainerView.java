package com.mbridge.msdk.video.module;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/**
 * The video module's container view (absent from the first commit, written from ActivityContainerSignal, its caller):
 * it holds the shown campaign, its unit and the close button that the page drives. toggleCloseBtn shows (1) or hides
 * the button, notifyCloseBtn enables (1) or disables its click, triggerCloseBtn closes the hosting activity, and a
 * playable's error shows the button so that the user can leave.
 */
public class MBridgeContainerView extends FrameLayout {
    private final String unitId;
    private final CampaignEx campaign;
    private final TextView closeButton;

    public MBridgeContainerView(Context context, String unitId, CampaignEx campaign) {
        super(context);
        this.unitId = unitId;
        this.campaign = campaign;
        closeButton = new TextView(context);
        closeButton.setText("Close");
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerCloseBtn(null);
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public String getUnitID() {
        return unitId;
    }

    public void handlerPlayableException(String message) {
        toggleCloseBtn(1);
        notifyCloseBtn(1);
    }

    public void toggleCloseBtn(int state) {
        closeButton.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    public void notifyCloseBtn(int state) {
        closeButton.setEnabled(state == 1);
    }

    public void triggerCloseBtn(String reason) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
