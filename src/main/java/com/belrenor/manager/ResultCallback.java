package com.belrenor.manager;

/** A caller waiting on SdkManager.loadAd; notifyCallbacks answers each one when the load ends. */
public interface ResultCallback {
}
