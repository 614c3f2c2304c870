package com.brilano.sdk.core.common.module;

/**
 * SdkCore's start step that loads the SDK's optional modules. The modules the tree has are
 * ExtensionHandlers' extensions, which SdkCore loads by class name itself; no caller reads a
 * result, so loading has nothing more to do.
 */
public class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    public void load() {
    }
}
