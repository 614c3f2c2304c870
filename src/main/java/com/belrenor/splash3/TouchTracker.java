package com.belrenor.splash3;

/**
 * The gesture a click came by. AdInteractionCallback reports 2 with the slide settings, 5 with the
 * twist thresholds (TwistSensorListener's three axes) and 1 with its own code; 0 is a plain tap.
 * The tree has no trace of the coding: this part's own, the click's action parameter names the
 * gesture when it is one of those kinds.
 */
public final class TouchTracker {
    private TouchTracker() {
    }

    public static int toActionType(int actionType, int actionParam) {
        switch (actionParam) {
            case 1:
            case 2:
            case 5:
                return actionParam;
            default:
                return 0;
        }
    }
}
