package com.bytedance.sdk.component.adexpress.dynamic;

/** A view of a dynamic template that shows the template's timeout text once the root reports it. */
public interface TimeOutListener {
    void showTimeoutText(CharSequence text, boolean countDown, int state, boolean closable);
}
