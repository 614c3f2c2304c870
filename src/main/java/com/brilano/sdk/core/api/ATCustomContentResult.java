package com.brilano.sdk.core.api;

import java.util.List;

/** The custom contents of a show, in the order AdSelector ranked them. */
public class ATCustomContentResult {
    private final List<ATCustomContentInfo> customContentInfoList;

    public ATCustomContentResult(List<ATCustomContentInfo> customContentInfoList) {
        this.customContentInfoList = customContentInfoList;
    }

    public List<ATCustomContentInfo> getCustomContentInfoList() {
        return customContentInfoList;
    }
}
