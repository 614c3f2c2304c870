/*
 * Receives the outcome of loading one Account and hands it to the owning BidAdHandler through the
 * AdConfig2 session. A failure records an error on the session and calls fail. A finished load
 * checks the account's state: a ready account is wrapped in an AdResult, its timing is stamped on
 * the report data, status codes are submitted and succeed is called, while any other state records
 * an error and calls fail.
 */
package com.belrenor.activation;

import android.os.SystemClock;

import com.StringDecoder;
import com.belrenor.account.Account;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdResult;
import com.belrenor.adcallback.LoadCallback;
import com.belrenor.core.SdkCore;
import com.belrenor.actions.ActionHelper;
import com.belrenor.cache.AdLoader2;
import com.belrenor.stats.KeyValuePair2;

public final class ActivationCallback implements LoadCallback {
    public final BidAdHandler owner;
    public final Account task;
    public final AdConfig2 session;

    public ActivationCallback(BidAdHandler owner, Account task, AdConfig2 session) {
        this.owner = owner;
        this.task = task;
        this.session = session;
    }

    @Override
    public void onStart() { }

    @Override
    public void onFailure(final KeyValuePair2 result) {

        // A null result still sets an error, with a fixed message in place of the formatted
        // result, so fail is reached with an error set either way.
        if(result!=null)
        session.setError(com.belrenor.mapping.LocaleResolver.resolveCode(StringDecoder.decode(16930), result.toFormattedString()));
        else
            session.setError(com.belrenor.mapping.LocaleResolver.resolveCode(StringDecoder.decode(16930), StringDecoder.decode(102700)));
        owner.fail(session);
    }

    @Override
    public void onLoaded() {

        if (Account.isReady(task.getState())) {
            final AdResult result = new AdResult();
            result.ad = task;
            session.result = result;
            if (session.reportData != null) {
                if (session.dimensions != null) {
                    // Timing is filled only when both reportData and dimensions exist; both
                    // wall-clock fields take the current time shifted back by timeOffset, and both
                    // monotonic fields share the single reading j.
                    final long j = SystemClock.elapsedRealtime();
                    session.reportData.sessionStart = System.currentTimeMillis() - session.dimensions.timeOffset;
                    session.reportData.lastSeen = j;
                    session.reportData.sessionEnd = System.currentTimeMillis() - session.dimensions.timeOffset;
                    session.reportData.lastActive = j;
                    session.reportData.batchCount = ActionHelper.getPlacementType(task.requestInfo, task.context);
                }
            }
            // Status 2 is sent for every ready account, even when reportData is null; status 12
            // follows only when the session is not suppressed.
            AdLoader2.getInstance(SdkCore.getInstance().appContext).submitStatus(2, session.reportData);
            if(!session.suppressed)AdLoader2.getInstance(SdkCore.getInstance().appContext).submitStatus(12, session.reportData);
            owner.succeed(session);
        } else {
            session.setError(com.belrenor.mapping.LocaleResolver.resolveCode(StringDecoder.decode(15046), StringDecoder.decode(102701)));
            owner.fail(session);
        }
    }
}
