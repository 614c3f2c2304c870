package com.mbridge.msdk.mbbid.out;

/** Hears one bid request of the public API: the won bid, or why none came. */
public interface BidListennning {
    void onSuccessed(BidResponsed response);

    void onFailed(String reason);
}
