package com.brilano.sdk.mediation.adapters.yandex;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.BidderTokenLoader;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The Yandex adapters' shared start: Yandex Mobile Ads is started once; callers that ask while it
 * starts are told together. It also passes on the user's consent, builds a full-screen ad request
 * (the placement's ad unit, with the server's bid payload when there is one) and answers bid
 * request info with Yandex's bidder token.
 */
public class YandexInitManager extends ATInitMediation {
    private static volatile YandexInitManager instance;

    private final Object lock = new Object();
    private boolean initialized;
    private boolean initializing;
    private final List<MediationInitCallback> callbacks = new ArrayList<>();

    private YandexInitManager() {
    }

    public static YandexInitManager getInstance() {
        if (instance == null) {
            synchronized (YandexInitManager.class) {
                if (instance == null) {
                    instance = new YandexInitManager();
                }
            }
        }
        return instance;
    }

    /** The network's name: the tree names none for Yandex, so this is the project's own plain value. */
    @Override
    public String getNetworkName() {
        return "Yandex";
    }

    @Override
    public String getNetworkVersion() {
        return MobileAds.getLibraryVersion();
    }

    @Override
    public String getNetworkSDKClass() {
        return MobileAds.class.getName();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        MobileAds.setUserConsent(isConsent);
        return true;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        synchronized (lock) {
            if (initialized) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            if (callback != null) {
                callbacks.add(callback);
            }
            if (initializing) {
                return;
            }
            initializing = true;
        }
        MobileAds.initialize(context.getApplicationContext(), () -> {
            List<MediationInitCallback> waiting;
            synchronized (lock) {
                initializing = false;
                initialized = true;
                waiting = new ArrayList<>(callbacks);
                callbacks.clear();
            }
            for (MediationInitCallback waitingCallback : waiting) {
                waitingCallback.onSuccess();
            }
        });
    }

    /**
     * The request of a full-screen load: the placement is Yandex's ad unit, and the value under
     * the server extras' bid key (id 6396, the bid payload the other adapters read there too) is
     * its bidding data.
     */
    public AdRequestConfiguration buildAdRequest(String placementId, String bidPayload) {
        AdRequestConfiguration.Builder builder = new AdRequestConfiguration.Builder(placementId);
        if (!TextUtils.isEmpty(bidPayload)) {
            builder.setBiddingData(bidPayload);
        }
        return builder.build();
    }

    /**
     * After the start, answers the placement's bid request info with Yandex's bidder token, under
     * the keys the other adapters' bid infos use for the placement (id 2985) and the token (id
     * 16806, as Unity's and Moloco's). The ad format (5 from the splash adapter) is part of no
     * bid info in the tree, so it is not sent.
     */
    public void fetchBidRequestInfo(final Context context, final Map<String, Object> serviceExtras, Map<String, Object> localExtras,
                                    final int adFormat, final ATBidRequestInfoListener listener) {
        initSDK(context, serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                BidderTokenLoader.loadBidderToken(context, new BidderTokenLoader.BidderTokenLoadListener() {
                    @Override
                    public void onBidderTokenLoaded(final String token) {
                        if (listener == null) {
                            return;
                        }
                        final JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(2985), getStringFromMap(serviceExtras, StringDecoder.decode(2985)));
                            json.put(StringDecoder.decode(16806), token);
                        } catch (Throwable ignored) {
                        }
                        listener.onSuccess(new ATBidRequestInfo() {
                            @Override
                            public JSONObject toRequestJSONObject() {
                                return json;
                            }
                        });
                    }

                    @Override
                    public void onBidderTokenFailedToLoad(String error) {
                        if (listener != null) {
                            listener.onFailed(error);
                        }
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                if (listener != null) {
                    listener.onFailed(errorMsg);
                }
            }
        });
    }
}
