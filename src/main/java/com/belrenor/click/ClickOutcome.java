package com.belrenor.click;

/** Whether a click was handled (an app, store or page opened). */
public final class ClickOutcome {
    public final boolean handled;

    public ClickOutcome(boolean handled) {
        this.handled = handled;
    }
}
