package com.brilano.sdk.core.common.config2;

/** A placement's current request id and its one-shot flag. */
public class AdPlacementInfo {
    private final String id;
    private boolean flag;

    public AdPlacementInfo(String id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
