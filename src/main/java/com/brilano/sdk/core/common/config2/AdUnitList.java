/*
 * Holds the outcome of loading a set of ad units: a loaded flag, a primary unit and the unit list.
 * Nothing in the class assigns these protected fields. The accessors treat a null list the same as
 * an empty one.
 */
package com.brilano.sdk.core.common.config2;

import java.util.ArrayList;
import java.util.List;

import outline.util.ListElements;

public final class AdUnitList {

    protected boolean loaded;

    protected AdInstance primaryUnit;

    protected List<AdInstance> adUnits;

    public final AdInstance getFirstUnit() {
        if (adUnits != null && adUnits.size() > 0) {
            return adUnits.get(0);
        }
        return null;
    }

    public final AdInstance getSecondUnit() {
        if (adUnits != null && adUnits.size() > 0) {
            return ListElements.pick(adUnits, 1);
        }
        return null;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final int getUnitCount() {
        return adUnits != null ? adUnits.size() : 0;
    }

    public final AdInstance getPrimaryUnit() {
        return primaryUnit;
    }

    /**
     * Returns null, not an empty list, when there are no units. Each unit's adapter and group info
     * must be non-null, and the cached state is read at the time of the call.
     */
    public final List<CachedAdState.UnitInfo> getUnitInfos() {
        if (adUnits == null || adUnits.size() == 0) {
            return null;
        }

        List<CachedAdState.UnitInfo> infoList = new ArrayList<>();
        for (AdInstance list : adUnits) {
            AdOffer adInfo = list.getAdapter().getUnitGroupInfo();
            infoList.add(new CachedAdState.UnitInfo(adInfo, adInfo.getCachedState()));
        }
        return infoList;
    }

}
