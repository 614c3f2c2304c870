package com.mbridge.msdk.splash.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/**
 * The splash's own view: it shows the campaign it is bound to (its name on a plain panel), a
 * countdown that doubles as the skip button when skipping is allowed, and the app's icon view
 * below. It is ready once a campaign is bound and its content is laid out.
 */
public class MBSplashView extends RelativeLayout {
    private CampaignEx campaign;
    private boolean ready;
    private boolean allowClick;
    private boolean allowSkip;
    private ViewGroup devContainer;
    private View iconView;
    private final TextView content;
    private final TextView countdown;

    public MBSplashView(Context context) {
        super(context);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(Color.rgb(0x30, 0x3F, 0x9F));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        countdown = new TextView(context);
        countdown.setTextColor(Color.BLACK);
        countdown.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        LayoutParams corner = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        corner.addRule(ALIGN_PARENT_TOP);
        corner.addRule(ALIGN_PARENT_RIGHT);
        addView(countdown, corner);
    }

    /** Shows the campaign: its name, and the count of seconds (a skip button when allowed). */
    public void bind(CampaignEx campaign, boolean allowSkip, int seconds) {
        this.campaign = campaign;
        this.allowSkip = allowSkip;
        content.setText(campaign.getAppName());
        setCountdown(seconds);
        ready = true;
    }

    /** True when the view shows this campaign. */
    public boolean isReady(CampaignEx campaign) {
        return ready && campaign != null && campaign == this.campaign;
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public void setCountdown(int seconds) {
        // "Skip" is the control's word when the user may skip; the count stays beside it.
        countdown.setText(allowSkip ? "Skip " + seconds : String.valueOf(seconds));
    }

    /** A click on the content, passed on only while clicks are allowed. */
    public void setOnContentClick(final OnClickListener listener) {
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowClick && listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /** A click on the countdown, passed on only when skipping is allowed. */
    public void setOnSkip(final OnClickListener listener) {
        countdown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowSkip && listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /** Drops the campaign it showed. */
    public void clearResState() {
        campaign = null;
        content.setText("");
        ready = false;
    }

    /** A new load starts: the view is not ready until a campaign is bound again. */
    public void resetLoadState() {
        ready = false;
    }

    public void setNotchPadding(int top, int bottom, int left, int right) {
        setPadding(left, top, right, bottom);
    }

    /** The app's icon view, shown along the bottom. */
    public void setIconVg(View iconView, RelativeLayout.LayoutParams params) {
        if (this.iconView != null) {
            removeView(this.iconView);
        }
        this.iconView = iconView;
        com.mbridge.msdk.foundation.tools.f1.a(iconView);
        LayoutParams bottom = new LayoutParams(params);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(iconView, bottom);
    }

    public void setDevContainer(ViewGroup container) {
        this.devContainer = container;
    }

    public void setAllowClickSplash(boolean allowClick) {
        this.allowClick = allowClick;
    }
}
