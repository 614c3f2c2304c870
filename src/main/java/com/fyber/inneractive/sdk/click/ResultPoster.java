package com.fyber.inneractive.sdk.click;

/** Ends a click on the UI thread and hands its result to the click's listener. */
public final class ResultPoster implements Runnable {
    public final ClickProcessor owner;
    public final ClickResult result;

    public ResultPoster(ClickProcessor owner, ClickResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.finished = true;
        ClickListener listener = owner.listener;
        if (listener != null) {
            listener.onClickResult(result);
        }
    }
}
