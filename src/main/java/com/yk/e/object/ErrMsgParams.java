package com.yk.e.object;

/** What an error report carries about the request that failed: here, the server's answer. */
public class ErrMsgParams {
    public String repData = "";

    public void setRepData(String repData) {
        this.repData = repData;
    }
}
