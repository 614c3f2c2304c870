package com.kwai.network.core;

/**
 * The keys a rule record may be stored under (RuleEvaluator). A key is a view or item id, and id 0
 * means none, as NodeBuilderRegistry registers no view with id 0.
 */
public final class RuleKeys {
    private RuleKeys() {
    }

    public static boolean isSupported(int key) {
        return key != 0;
    }
}
