/*
 * Throttled refresher that queues three network requests, plus a fourth when a second config flag
 * is on. It runs at most once per 60 minutes, and only when a config flag is on and the
 * application context exists. Each request wraps an f, built from a key and an extra string,
 * together with an object of g, h, i or j that is built on this instance. Field a holds the time
 * of the last refresh and is the only state read here.
 */
package com.fyber.inneractive.sdk.cache;

import android.content.Context;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.network.v0;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import java.util.concurrent.TimeUnit;

public final class k {
    /**
     * Epoch milliseconds of the last refresh. It starts at 0, so the first call always passes the
     * 60-minute check.
     */
    public long a;
    public String b;
    public String c;
    public String d;
    public String e;

    public k() {
    }

    public final void a() {
        // toMinutes truncates. For example, a gap of 3,599,999 ms gives 59 and nothing runs, while
        // 3,600,000 ms gives 60 and the refresh goes ahead.
        if(TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - this.a) >= 60) {
            IAConfigManager configManagerInstance = IAConfigManager.instance;
            if (configManagerInstance.config.values.getBoolean(false, StringDecoder.decode(54230))) {
                Context context = AppContextHolder.context;
                // Without a context nothing is queued and a keeps its old value, so the next call
                // tries again at once instead of waiting an hour.
                if(context == null)
                {
                    IAlog.f(StringDecoder.decode(54231), new Object[0]);
                } else {
                        // The time is stamped before any request is queued, so a second call
                        // within the hour returns early even while these requests are still
                        // pending.
                        this.a = System.currentTimeMillis();

                        g firstCallback = new g(this);
                        String firstExtra = StringDecoder.decode(54232);
                        String firstKey = StringDecoder.decode(54233);
                        v0 firstRequest = new v0(firstCallback, context, new f(firstKey, firstExtra));
                        IAlog.d(StringDecoder.decode(54234), new Object[]{IAlog.a(this), firstKey});
                        configManagerInstance.requestQueue.enqueue(firstRequest);


                        h secondCallback = new h(this);
                        String secondKey = StringDecoder.decode(54235);
                        String secondExtra = StringDecoder.decode(54236);
                        v0 secondRequest = new v0(secondCallback, context, new f(secondKey, secondExtra));
                        configManagerInstance.requestQueue.enqueue(secondRequest);


                        i thirdCallback = new i(this);
                        String thirdKey = StringDecoder.decode(54237);
                        String thirdExtra = StringDecoder.decode(54238);
                        v0 thirdRequest = new v0(thirdCallback, context, new f(thirdKey, thirdExtra));
                        configManagerInstance.requestQueue.enqueue(thirdRequest);


                        IAConfigManager.Config sdkConfig = configManagerInstance.config;
                        // The fourth request is queued only when this second flag is also on; the
                        // first three do not depend on it.
                        if (sdkConfig != null && sdkConfig.values.getBoolean(false, StringDecoder.decode(1712))) {
                            j fourthCallback = new j(this);
                            String fourthKey = StringDecoder.decode(54239);
                            String fourthExtra = StringDecoder.decode(54240);
                            v0 fourthRequest = new v0(fourthCallback, context, new f(fourthKey, fourthExtra));
                            configManagerInstance.requestQueue.enqueue(fourthRequest);

                        }
                }
            }
        }
    }
}
