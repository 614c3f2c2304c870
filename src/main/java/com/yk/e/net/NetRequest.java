package com.yk.e.net;

/** The SDK's requests to its server; an answer (or "" on a network failure) goes to a NetCallBack. */
public class NetRequest {
    public interface NetCallBack {
        void execute(String response);
    }
}
