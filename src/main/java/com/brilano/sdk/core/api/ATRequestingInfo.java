package com.brilano.sdk.core.api;

/** What a placement is loading while one of its ads has loaded (the multiple-loaded callback's argument). */
public class ATRequestingInfo {
}
