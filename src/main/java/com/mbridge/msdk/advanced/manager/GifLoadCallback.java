/*
 * Forwards the outcome of one campaign's GIF download to its NativeAdvancedLoadManager. Success
 * and failure are each logged, then posted as GifLoadSuccessTask or GifLoadFailureTask onto the
 * manager's main-looper handler, so the tasks run on the main thread. If the manager has no
 * handler, the result is only logged.
 */
package com.mbridge.msdk.advanced.manager;

import android.graphics.Bitmap;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.image.ImageLoadListener;

import outline.helper.DebugLog;

class GifLoadCallback implements ImageLoadListener {
    final NativeAdvancedLoadManager manager;
    final CampaignEx campaign;
    /**
     * Holds the load mode passed by downloadGif; tasks read it through the object they receive.
     */
    final int index;

    public GifLoadCallback(final NativeAdvancedLoadManager manager, final CampaignEx ex, final int mode) {
        this.manager = manager;
        this.campaign = ex;
        this.index = mode;
    }

    @Override
    public void onFailedLoad(final String url, final String message) {
        DebugLog.log(StringDecoder.decode(70649), message, NativeAdvancedLoadManager.getTag());
        if (NativeAdvancedLoadManager.getHandler(this.manager) != null) {
            NativeAdvancedLoadManager.getHandler(this.manager).post(new GifLoadFailureTask(this));
        }
    }

    @Override
    public void onSuccessLoad(final Bitmap bitmap, final String url) {
        DebugLog.log(StringDecoder.decode(70650), url, NativeAdvancedLoadManager.getTag());
        if (NativeAdvancedLoadManager.getHandler(this.manager) != null) {
            NativeAdvancedLoadManager.getHandler(this.manager).post(new GifLoadSuccessTask(this));
        }
    }
}
