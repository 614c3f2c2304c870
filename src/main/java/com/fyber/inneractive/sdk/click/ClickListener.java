package com.fyber.inneractive.sdk.click;

/** Told how a click ended. */
public interface ClickListener {
    void onClickResult(ClickResult result);
}
