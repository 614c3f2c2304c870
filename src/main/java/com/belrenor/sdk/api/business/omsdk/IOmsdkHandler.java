package com.belrenor.sdk.api.business.omsdk;

/** The viewability-measurement plug-in: SdkManager loads its implementation by class name when the host ships it. */
public interface IOmsdkHandler {
    String getOmsdkVersion();
}
