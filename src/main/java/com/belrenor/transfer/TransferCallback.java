package com.belrenor.transfer;

/**
 * One waiter on a url's video fetch (preload.TaskCallback): it hears each step, a failure, and the
 * percent held after each chunk; onFinished answers true once it needs no more.
 */
public abstract class TransferCallback {
    public abstract void onProgressUpdate(TransferInfo response);

    public abstract void onFailure(String code, String msg);

    public abstract boolean onFinished(int total, long current, long length);
}
