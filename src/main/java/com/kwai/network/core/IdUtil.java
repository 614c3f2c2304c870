package com.kwai.network.core;

/** A page's view and item ids: 0 is none (as RuleKeys and NodeBuilderRegistry treat it), any other id is valid. */
public final class IdUtil {
    private IdUtil() {
    }

    public static boolean isValid(int id) {
        return id != 0;
    }

    public static boolean isNone(int id) {
        return id == 0;
    }

    /** A page item's id. */
    public static int id(SceneItem item) {
        return item.id;
    }
}
