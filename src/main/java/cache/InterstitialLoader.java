package cache;

import java.util.HashMap;

/** Hands a JsonHttpClient post's result (code, body or error) to its callback on the UI thread. */
public class InterstitialLoader implements Runnable {
    public final MrecReqCallback callback;
    public final int code;
    public final HashMap result;

    public InterstitialLoader(MrecReqCallback callback, int code, HashMap result) {
        this.callback = callback;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(code, result);
    }
}
