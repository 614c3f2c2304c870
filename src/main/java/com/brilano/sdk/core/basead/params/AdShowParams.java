package com.brilano.sdk.core.basead.params;

import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;

/**
 * What a full-screen show hands BaseATActivity (through AdInfoRegistry, under the placement id):
 * the placement, the ad's id and type, the screen orientation (2 landscape), whether the screen is
 * translucent, the ad's slot and its item. Written from BaseATActivity's reads.
 */
public class AdShowParams {
    public String placementId;
    public String adId;
    public int adType;
    public int orientation;
    public boolean forceTranslucent;
    public AdConfig3 adUnit;
    public BaseItem adSource;
}
