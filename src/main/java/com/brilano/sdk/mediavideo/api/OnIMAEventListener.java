package com.brilano.sdk.mediavideo.api;

/** The app's listener of the IMA events a media video adapter forwards (handed to the adapter as is). */
public interface OnIMAEventListener {
}
