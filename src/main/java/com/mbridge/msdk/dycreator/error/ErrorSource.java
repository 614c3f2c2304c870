package com.mbridge.msdk.dycreator.error;

/** Where an error of the dynamic view engine comes from: its code and description. */
public interface ErrorSource {
    int getCode();

    String getMessage();
}
