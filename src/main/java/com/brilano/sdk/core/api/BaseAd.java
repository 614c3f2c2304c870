package com.brilano.sdk.core.api;

/** An ad object a network adapter hands back when its load succeeds. */
public abstract class BaseAd {
}
