/*
 * STAND-IN for Unity Ads MetaData: the network is not rebuilt. A load answers loaded, a show answers started
 * and then completed (which grants a rewarded placement its reward). Members the mediation layer calls
 * only.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

/** Settings the publisher hands the network (privacy, mediation). The stand-in serves the same ads whatever they say, so it keeps none. */
public class MetaData {
    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        return key != null;
    }

    public void commit() {
    }
}
