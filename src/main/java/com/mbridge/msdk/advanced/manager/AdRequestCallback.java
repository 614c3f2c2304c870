/*
 * Carries the result of one ad request back to the NativeAdvancedLoadManager that built it, using
 * that manager's static bridge methods. The manager processes a loaded unit first, and only then
 * are its request id and ad list stored. A request failure, or any exception while processing,
 * posts a failure task to the manager's main-looper handler when one exists and resets the retry
 * count.
 */
package com.mbridge.msdk.advanced.manager;

import com.StringDecoder;
import com.mbridge.msdk.advanced.request.NativeAdvancedResponseHandler;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.tools.LogUtil2;

class AdRequestCallback extends NativeAdvancedResponseHandler {
    final NativeAdvancedLoadManager manager;
    final String key;
    final int height;

    public AdRequestCallback(final NativeAdvancedLoadManager manager, final int requestType, final String key, final int height) {
        super(requestType);
        this.manager = manager;
        this.key = key;
        this.height = height;
    }

    @Override
    public void onUnitLoaded(final CampaignUnit unit, final int loadMode) {
        try {
            // The unit id fills the url slot of handleUnitFor. If this call throws, the request id
            // and ads below are not stored. A null unit fails at getRequestId after the manager
            // has already handled it, so the catch path runs as well.
            NativeAdvancedLoadManager.handleUnitFor(this.manager, unit, loadMode, NativeAdvancedLoadManager.getUnitId(this.manager), key);
            NativeAdvancedLoadManager.setRequestId(this.manager, unit.getRequestId());
            NativeAdvancedLoadManager.setCampaigns(this.manager, unit.getAds());
        } catch (Exception e) {
            LogUtil2.error(NativeAdvancedLoadManager.getTag(), e.getMessage());
            LogUtil2.info(NativeAdvancedLoadManager.getTag(), StringDecoder.decode(70647));
            if (NativeAdvancedLoadManager.getHandler(this.manager) != null) {
                NativeAdvancedLoadManager.getHandler(this.manager).post(new UnitParseFailureTask(this, e, loadMode, unit));
            }
            NativeAdvancedLoadManager.cancelLoad(this.manager);
        }
    }

    @Override
    public void onLoadFailed(final int code, final String message) {
        LogUtil2.error(NativeAdvancedLoadManager.getTag(), message);
        LogUtil2.info(NativeAdvancedLoadManager.getTag(), new StringBuilder(StringDecoder.decode(70648)).append(code).append(StringDecoder.decode(23104)).append(message).toString());
        if (NativeAdvancedLoadManager.getHandler(this.manager) != null) {
            NativeAdvancedLoadManager.getHandler(this.manager).post(new RequestFailureTask(this, message));
        }
        NativeAdvancedLoadManager.cancelLoad(this.manager);
    }
}
