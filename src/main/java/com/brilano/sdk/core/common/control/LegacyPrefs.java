package com.brilano.sdk.core.common.control;

/**
 * The preference file an earlier SDK version kept the device id and install time in; SdkCore
 * migrates both from it. Plain names of the project's own: the tree names the file nowhere else.
 */
final class LegacyPrefs {
    static final class Names {
        static final String PREF_NAME = "brilano_legacy_sdk";
    }

    static final class Keys {
        static final String INSTALL_TIME = "install_time";
    }
}
