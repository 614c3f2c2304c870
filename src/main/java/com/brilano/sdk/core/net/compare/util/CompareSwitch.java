package com.brilano.sdk.core.net.compare.util;

/**
 * Whether a result's compare mode asks for its compare values in the report. The modes the tree
 * gives are 1 and 2 (CompareInput's kinds); 0 is no compare.
 */
public final class CompareSwitch {
    private CompareSwitch() {
    }

    public static boolean isEnabled(int compareMode) {
        return compareMode > 0;
    }
}
