package com.brilano.sdk.core.api;

/** The app's extra event receiver that a show hands down to the format managers with the ad. */
public interface ATEventInterface {
}
