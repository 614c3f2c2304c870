package com.yk.e.net;

public class NetRequest {
    public interface NetCallBack {
            void execute(String p0);
}
}
