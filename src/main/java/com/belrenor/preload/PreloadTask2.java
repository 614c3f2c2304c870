package com.belrenor.preload;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.transfer.TransferConfig;
import com.belrenor.transfer.TransferInfo;
import com.belrenor.transfer.TransferSession;
import com.belrenor.transfer.TransferSessionRegistry;

/**
 * Preload task for an ad's primary url, bound to the shared transfer session of that url.
 */
public final class PreloadTask2 {

    public TransferInfo lastResponse;
    public long startTime = 0L;
    public final String key;
    public final AdSettings2 priorityConfig;
    public final TransferSession progressState;
    public long offset;

    /**
     * Creates a preload task bound to an ad item and version configuration.
     *
     * @param item     ad data holding the primary url
     * @param version  preload version configuration
     * @param request  ad request context for event logging
     */
    public PreloadTask2(BaseAdData item, AdSettings2 version, AdRequestInfo request) {
        // The key is the primary url, so every task for the same url shares one TransferSession.
        key = item.primaryUrl;
        priorityConfig = version;
        if (item instanceof AdData) {
            AdData detailed = (AdData) item;
        }

        // Reuse the session registered for this url, or register a new one
        TransferSessionRegistry registry = TransferSessionRegistry.getInstance();
        TransferSession session;
        // Lookup and insert happen under the registry lock, so two tasks for one url cannot create
        // two sessions.
        synchronized (registry) {
            session = (TransferSession) registry.sessions.get(key);
            if (session == null) {
                session = new TransferSession(key);
                registry.sessions.put(key, session);
            }
        }
        progressState = session;

        // Resume offset only applies to this kind when enabled and a priority is set
        offset = 0L;
        // The offset stays 0 unless the kind matches, the offset is not disabled, and a priority
        // above 0 is set.
        if (TextUtils.equals(String.valueOf(version.kind), StringDecoder.decode(704)) && version.offsetDisabled != 1 && version.preloadPriority > 0) {
            offset = version.rangeOffset;
        }
        int rangeSize = version.rangeSize;
        progressState.setConfig(new TransferConfig(version.preloadPriority, version.rangeMode, rangeSize, offset));
        // Callbacks accumulate on the shared session, one per task.
        progressState.addCallback(new TaskCallback(this, item, request));
        // The listener is assigned rather than added, so the most recent task for a url is the
        // only one that listens.
        progressState.stateListener = new TaskListener(this, item);
    }
}
