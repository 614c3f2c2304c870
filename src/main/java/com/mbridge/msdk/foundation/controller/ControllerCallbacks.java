package com.mbridge.msdk.foundation.controller;

/** Callbacks of the SDK controller. */
public class ControllerCallbacks {
    /** Told when the SDK's init values are in place. */
    public interface InitCallback {
    }
}
