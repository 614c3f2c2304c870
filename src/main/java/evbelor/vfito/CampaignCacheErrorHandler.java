package evbelor.vfito;

import com.google.firebase.inappmessaging.internal.CampaignCacheClient;

import io.reactivex.functions.Consumer;

public final class CampaignCacheErrorHandler implements Consumer {
    public final CampaignCacheClient cacheClient;

    public CampaignCacheErrorHandler(CampaignCacheClient campaignCacheClient) {
        this.cacheClient = campaignCacheClient;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Ignores the emitted value and always clears the client's cachedResponse field to null.
        this.cacheClient.cachedResponse = null;
    }
}
