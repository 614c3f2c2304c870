/*
 * Receives the result of one query-info generation started by a QueryInfoTask and records it in
 * the owning QueryInfoManager. On success it stores the QueryInfo under the task's ad format and
 * increments the fetch counter, both under the manager's lock, which getToken also takes. On
 * failure it sends an error event while the manager's failed flag is clear and then sets that
 * flag.
 */
package com.fyber.inneractive.sdk.dv.handler;

import com.StringDecoder;
import com.fyber.inneractive.sdk.network.NetworkErrorType;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.network.RequestParams;
import com.fyber.inneractive.sdk.util.IAlog;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import evbelor.vfito.StringConcat;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final QueryInfoTask owner;

    public QueryInfoCallback(QueryInfoTask queryInfoTask) {
        super();
        this.owner = queryInfoTask;
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        String format = this.owner.format.toString();
        String queryInfoString = queryInfo.getQuery();

        IAlog.debug(StringDecoder.decode(20071), format, queryInfoString);
        // This is the same lock getToken holds while it removes entries, so a put and a take of
        // the same format cannot interleave.
        synchronized(owner.manager.lock) {
            owner.manager.fetchCount++;
            // put replaces any earlier QueryInfo for this format that was never taken. fetchCount
            // counts successful generations across all formats.
            owner.manager.queryInfos.put(owner.format, queryInfo);
        }

    }

    @Override
    public final void onFailure(String error) {
        // The flag is set only after the event is sent. Once it is set, a later failure skips both
        // the log and the report.
        if(!owner.manager.failed) {
            final AdFormat format = owner.format;
            IAlog.debug(StringConcat.concat(StringDecoder.decode(20069), error), new Object[0]);

            AdEventRequest eventRequest = new AdEventRequest(NetworkErrorType.FETCH_TOKEN_DV_ERROR, null, null);
            // The event carries the error text, the Mobile Ads SDK version, the format name and
            // how many generations had succeeded so far.
            RequestParams params = new RequestParams().add(error, StringDecoder.decode(710)).add(QueryInfoManager.getSdkVersion(), StringDecoder.decode(1707)).add(format.name(), StringDecoder.decode(2521)).add(owner.manager.fetchCount, StringDecoder.decode(20070));
            eventRequest.payload.put(params.values);
            eventRequest.send((String)null);
            this.owner.manager.failed = true;
        }

    }
}
