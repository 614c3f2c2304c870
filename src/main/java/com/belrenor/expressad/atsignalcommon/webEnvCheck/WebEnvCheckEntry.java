package com.belrenor.expressad.atsignalcommon.webEnvCheck;

/**
 * The web environment check EnvInfoCache starts by reflection. The method it looks up is a hidden
 * string whose id is not in the part, so none is named here and the lookup fails as the caller
 * allows (it only prints the failure).
 */
public class WebEnvCheckEntry {
}
