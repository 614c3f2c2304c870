/*
 * Collects the outcome of a promo's resource downloads and settles it once. Each finished or
 * failed download calls the four-argument a, which counts down latch b. The first failure cancels
 * outstanding requests and reports an error. If the count reaches zero with no failure, a
 * StorePromoController is built, the screenshot count is recorded, and page loading is scheduled.
 * Flag i makes the outcome final, and b must hold a latch before the first result arrives.
 */
package com.fyber.inneractive.sdk.flow.storepromo.loader;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.flow.storepromo.controller.StorePromoBridge;
import com.fyber.inneractive.sdk.flow.storepromo.controller.StorePromoController;
import com.fyber.inneractive.sdk.flow.storepromo.model.PromoModel;
import com.fyber.inneractive.sdk.model.vast.v;
import com.fyber.inneractive.sdk.network.t0;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.UiThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

public final class g {
    public CountDownLatch b;
    /**
     * Pending network requests. They are cancelled and cleared on the first failure, and cleared
     * on success.
     */
    public final ArrayList e = new ArrayList<>();
    public int g = 0;
    /**
     * h records a failure and i records that an outcome has been delivered. Both only ever go from
     * false to true.
     */
    public boolean h = false;
    public boolean i = false;
    public final v a;
    /**
     * Number of resources the ad lists, read once at construction.
     */
    public final int f;
    public final com.fyber.inneractive.sdk.flow.storepromo.b c;
    public final PromoModel d;

    public g(v ad, com.fyber.inneractive.sdk.flow.storepromo.b listener) {
        this.a = ad;
        this.f = ad.f.size();
        this.c = listener;
        this.d = new PromoModel(ad);
    }

    public final void a() {
        // Calls c() on each queued request, then empties the list.
        for (t0 request : (ArrayList<t0>) this.e) {
            IAConfigManager.RequestQueue networkClient = IAConfigManager.instance.requestQueue;
            String requestKey = request.g_2;
            networkClient.getClass();
            request.c();
        }
        this.e.clear();
    }

    /**
     * The count drops first, even after an outcome, so every call lowers the latch by one. Example
     * with three resources: two successes bring the count to 1 and nothing else happens, and the
     * third brings it to 0 and starts the success path. If the second call fails instead, the
     * error is reported and the third call returns right after counting down.
     */
    public final void a(com.fyber.inneractive.sdk.flow.storepromo.events.StorePromoErrorType errorType, boolean failed, String message, String details) {
        String errorMessage = message;
        this.b.countDown();
        if (this.i) {
            return;
        }
        if (failed) {
            this.i = true;
            this.h = true;
            a();
            if (TextUtils.isEmpty(message)) {
                errorMessage = StringDecoder.d(42877);
            }
            com.fyber.inneractive.sdk.flow.storepromo.b listener = this.c;
            if (listener != null) {
                // A null errorType falls back to DOWNLOAD_RESOURCE_ERROR, and the listener
                // receives the type's enum name as a string.
                listener.a((errorType == null ? com.fyber.inneractive.sdk.flow.storepromo.events.StorePromoErrorType.DOWNLOAD_RESOURCE_ERROR : errorType)
                        .name(), errorMessage, details);
            }
        } else if (this.b.getCount() == 0L && !this.h) {
            // all resources are in: build the controller and start loading the page
            this.i = true;
            // Sorts the model's list a by its elements' natural order before the controller is
            // built from the model.
            Collections.sort(this.d.a);
            this.e.clear();
            com.fyber.inneractive.sdk.flow.storepromo.b listener = this.c;
            if (listener != null) {
                PromoModel model = this.d;
                IAlog.a(StringDecoder.d(42878), new Object[0]);
                // The new controller is stored in the listener's d as well as kept locally, and
                // the listener fills four of the constructor's roles itself.
                StorePromoController promoController = listener.d = new StorePromoController(model,
                        listener, listener, listener, listener.b, listener.c);
                listener.g = model.screenshotCount;
                StorePromoBridge webController = promoController.bridge;
                if (webController != null) {
                    f host = webController.loader;
                    if (host != null) {
                        d loadTask = new d(host);
                        // Page loading runs on the SDK's executor, not on the calling thread.
                        UiThread.executor.execute(new e(host, loadTask));
                    }
                }
            }
        }
    }
}
