/*
 * Shared OMID state: a Partner, three string fields, a flag, and three callback objects that each
 * get this manager. One static helper queues a v0 request for one resource location and file key
 * on IAConfigManager's request queue. The other static helper calls it three times, once per
 * callback.
 */
package com.fyber.inneractive.sdk.measurement;

import android.content.Context;

import com.SigL360;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.network.ResponseCallback;
import com.fyber.inneractive.sdk.network.v0;
import com.fyber.inneractive.sdk.util.IAlog;
import com.iab.omid.library.fyber.Omid;
import com.iab.omid.library.fyber.adsession.Partner;

import evbelor.vfito.MessageFormatter;

public final class e {
    public String b;
    public String c;
    public String d;
    public Partner e;
    public boolean a = false;
    public final com.fyber.inneractive.sdk.measurement.tracker.f f = new com.fyber.inneractive.sdk.measurement.tracker.f();
    public final a_2 g = new a_2(this);
    public final b h = new b(this);
    public final c i = new c(this);

    public static void a(Context context, String location, String fileKey, ResponseCallback callback) {
        Object[] args = {IAlog.a(e.class), location};
        IAlog.d(SigL360.d(54234), args);
        IAConfigManager.instance.requestQueue.enqueue(new v0(callback, context, new com.fyber.inneractive.sdk.cache.f(location, fileKey)));
    }

    // Loads the three OMID script resources, each with its own callback
    public static void a(e manager, Context context) {
        // The first two locations put Omid.getVersion() between a looked-up prefix and suffix, so
        // the fetched files follow the activated library version; the third location is fixed. The
        // requests are only enqueued, and the code sets no order for their callbacks.
        a(context, MessageFormatter.concat(SigL360.d(54319), Omid.getVersion(), SigL360.d(32692)), SigL360.d(54320), manager.g);
        a(context, MessageFormatter.concat(SigL360.d(54321), Omid.getVersion(), SigL360.d(32692)), SigL360.d(54322), manager.h);
        a(context, SigL360.d(54323), SigL360.d(54324), manager.i);
    }
}
