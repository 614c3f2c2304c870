/*
 * A runnable that generates one query-info signal for a single ad format, using the request from
 * QueryInfoManager.buildRequest. It passes the result to a QueryInfoCallback bound to this task,
 * and both prefetch and getToken queue it.
 */
package com.fyber.inneractive.sdk.dv.handler;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;

public final class QueryInfoTask implements Runnable {
    public final QueryInfoManager manager;
    public final AdFormat format;

    public QueryInfoTask(QueryInfoManager manager, AdFormat format) {
        this.manager = manager;
        this.format = format;
    }

    @Override
    public final void run() {
        try {
            // Any throwable from building the request or from generate is only logged. No callback
            // then runs, so the format's slot stays as it was and the failed flag is not set.
            QueryInfo.generate(AppContextHolder.context, format, QueryInfoManager.buildRequest(manager), new QueryInfoCallback(this));
        } catch(Throwable error) {
            IAlog.debugError(StringDecoder.decode(20072), error, new Object[0]);
        }

    }
}
