/*
 * STAND-IN for Unity Ads MediationMetaData: the network is not rebuilt. A load answers loaded, a show answers started
 * and then completed (which grants a rewarded placement its reward). Members the mediation layer calls
 * only.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

/** The mediation's name and version, as metadata. */
public class MediationMetaData extends MetaData {
    public MediationMetaData(Context context) {
        super(context);
    }

    public void setName(String name) {
    }

    public void setVersion(String version) {
    }
}
