package com.brilano.sdk.core.api;

/** A network's download-confirm data for an app-install ad; networks hand their own kind in. */
public class ATNetworkConfirmInfo {
}
