package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.embedapplog.PangleEncryptConstant;

/**
 * What a payload is sealed for: its scene.
 */
public class EncryptParams {

    private final PangleEncryptConstant.CryptDataScene scene;

    public EncryptParams(PangleEncryptConstant.CryptDataScene scene) {
        this.scene = scene;
    }

    public PangleEncryptConstant.CryptDataScene getScene() {
        return scene;
    }
}
