package com.belrenor.adcallback;

import java.util.HashMap;

/**
 * Hears a shown ad's extra values (the video's length when it starts, the CTA's text when it
 * changes), each as a map of hidden keys. The mediation layer that shows the ad hands it in;
 * nothing in the tree sets one yet.
 */
public interface AdExtraCallback {
    void onExtra(HashMap<String, Object> extra);
}
