package com.brilano.sdk.core.common.module;

/**
 * The last of SdkCore's start steps, after ModuleRegistry has loaded the modules. No caller reads a
 * result and the tree holds no more of its job, so it has nothing more to do.
 */
public final class ModuleInitializer {
    private ModuleInitializer() {
    }

    public static void init() {
    }
}
