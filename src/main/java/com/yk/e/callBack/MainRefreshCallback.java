package com.yk.e.callBack;

/** Told when a loader refreshes its ad. */
public interface MainRefreshCallback {
}
