package com.kwai.network.sdk.api;

/** How much of the SDK an init starts: NORMAL runs every module, MAX and SAFE only the modules declared for them. */
public enum KwaiInitMode {
    NORMAL,
    MAX,
    SAFE
}
