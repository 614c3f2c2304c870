package com.mbridge.msdk.tracker;

/** Hears how one batch send ended. */
interface RequestCallback {
    void onSuccess(RequestData data);

    void onFailure(RequestData data, int code, String message);
}
