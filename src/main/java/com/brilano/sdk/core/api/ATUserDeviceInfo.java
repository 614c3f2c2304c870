package com.brilano.sdk.core.api;

/** The device information the app hands to SdkCore.setUserDeviceInfo; SdkCore keeps it for getUserDeviceInfo. */
public class ATUserDeviceInfo {
}
