package com.yk.e.object;

public class ErrMsgParams {
    public void setRepData(String p0) {
    }
}
