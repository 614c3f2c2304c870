package com.belrenor.splash2;

import com.belrenor.listener.SplashAdListener;
import com.belrenor.model2.Campaign3;

/**
 * One splash show's callbacks: the listener, the show's settings (the state that made it), the
 * campaign, and the task that reports a show failure if the show never comes. notifyResult hands
 * the close state to the listener once.
 */
public final class ShowCallbackHolder {
    public final SplashCampaignState config;
    public final SplashAdListener listener;
    public final Campaign3 campaign;
    // Posted by the express component to fail the show if it has not come after 10 s; AdRenderer takes it off on show.
    public final ShowFailedTask showFailedTask = new ShowFailedTask(this);
    public boolean showFailed;
    public boolean dismissed;

    public ShowCallbackHolder(SplashCampaignState config, SplashAdListener listener, Campaign3 campaign) {
        this.config = config;
        this.listener = listener;
        this.campaign = campaign;
    }

    public final void notifyResult(int state) {
        if (dismissed) return;
        dismissed = true;
        if (listener != null) {
            listener.onDismiss(state);
        }
    }
}
