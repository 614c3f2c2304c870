package com.belrenor.actions;

import com.belrenor.adextra.AdSettings2;

/** Whether the unit's settings let a message ad report this action code. */
public final class ResultListener {
    private ResultListener() {
    }

    public static boolean isPermitted(AdSettings2 settings, int action) {
        return settings.permittedActions != null && settings.permittedActions.contains(action);
    }
}
