/*
 * Wraps a ShowListener so that show, failure and close reach it at most once each, while end-card
 * and completion events pass through every time. The constructor also marks the campaign as
 * expired or fresh, using a refresh interval and, when an account id is set, a maximum age, both
 * converted from seconds to milliseconds. Any exception during that check is swallowed, leaving
 * the campaign as it was or only partly updated.
 */
package com.belrenor.callback;

import android.text.TextUtils;

import com.belrenor.app.AccountManager;
import com.belrenor.config.SettingsConfig;
import com.belrenor.model2.Campaign3;
import com.belrenor.reward.ReportData;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.settings.ConfigData;
import com.belrenor.settings.ConfigManager;

import java.util.Objects;

public final class ShowCallbackWrapper extends ShowCallbackBase {
    
    public final ShowListener listener;
    /**
     * One-shot guards: each flips on the first forwarded call and suppresses repeats, and none is
     * ever reset.
     */
    public boolean showed = false;
    public boolean failed = false;
    public boolean closed = false;

    public ShowCallbackWrapper(AdUnitConfig adConfig, Campaign3 campaign, ShowListener listener) {
        this.listener = listener;
        try {
            // Stays 0 when no account id is set, so only the refresh interval is derived from
            // settings in that case.
            long maxAgeMillis = 0L;
            if (!TextUtils.isEmpty(AccountManager.getInstance().getAccountId())) {
                com.belrenor.config.ConfigManager.getInstance().getClass();
                SettingsConfig settings = com.belrenor.config.ConfigManager.getSettings();
                if (settings == null) {
                    // A missing settings object is replaced by the defaults before maxAge is read.
                    com.belrenor.config.ConfigManager.getInstance().getClass();
                    settings = com.belrenor.config.ConfigManager.defaultSettings();
                }
                // Fall back to 7200 seconds when no positive value is set
                if (settings.maxAge <= 0L) {
                    settings.maxAge = 7200L;
                }
                // The fallback is written back into the settings object; seconds become
                // milliseconds, e.g. 7200 s gives 7,200,000 ms.
                maxAgeMillis = settings.maxAge * 1000L;
            }
            ConfigData config = ConfigManager.getInstance().config;
            // A null config uses freshly created defaults, and refreshInterval is scaled the same
            // way, e.g. 30 s becomes 30,000 ms.
            long refreshIntervalMillis = (config == null ? ConfigManager.createDefaults() : config).refreshInterval * 1000L;
            if (campaign != null) {
                if (campaign.isExpired(refreshIntervalMillis, maxAgeMillis)) {
                    // Expired campaigns get layoutMode 1 and get statusCode 1 only when the ad
                    // unit's slot is 1; fresh campaigns have both reset to 0.
                    campaign.layoutMode = 1;
                    if (adConfig.slot == 1) {
                        campaign.statusCode = 1;
                    } else {
                        campaign.statusCode = 0;
                    }
                } else {
                    campaign.layoutMode = 0;
                    campaign.statusCode = 0;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onVideoAdClicked(Campaign3 campaign) {
    }

    @Override
    public final void onAdShow() {
        if (this.listener != null && !this.showed) {
            this.showed = true;
            this.listener.onAdShow();
        }
    }

    @Override
    public final void onEndcardShow() {
        if (this.listener != null) {
            this.listener.onEndcardShow();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }
    }

    @Override
    public final void onShowFail(String str) {
        if (this.listener != null && !this.failed) {
            this.failed = true;
            this.listener.onShowFail(str);
        }
    }

    @Override
    public final void onAdClose(boolean z, ReportData reportData) {
        Objects.toString(reportData);
        if (this.listener != null && !this.closed) {
            this.closed = true;
            this.listener.onAdClose(z, reportData);
        }
    }

    /**
     * Unlike onAdClose, this does not set closed, so it can fire repeatedly until a regular close
     * arrives, after which it is suppressed.
     */
    @Override
    public final void onAdCloseWithIVReward(boolean z, int i) {
        if (this.listener != null && !this.closed) {
            this.listener.onAdCloseWithIVReward(z, i);
        }
    }
}
