package com.belrenor.listener;

import com.belrenor.model2.Campaign3;

/**
 * Hears a playable page's state: its template asked for, an ad clicked on it (handle: the host
 * opens the click itself), the page closed or failed (playable.AdBridge calls these).
 */
public interface PlayableStateListener {
    void onTemplateRequested();

    void onAdClick(Campaign3 ad, boolean handle);

    void onClose();

    void onError(int code, String message);
}
