package com.brilano.sdk.core.common.config2;

/** Which source groups of a placement carry network 2's offers (set while AdUnitParser reads them). */
public final class UnitGroupSortFlag {
    public boolean sortedFlag;
    public boolean normalFlag;
}
