package com.mbridge.msdk.dycreator.wrapper;

/** The ad format a dynamic view is created for (DynViewLoader builds reward video views). */
public enum DyAdType {
    REWARD
}
