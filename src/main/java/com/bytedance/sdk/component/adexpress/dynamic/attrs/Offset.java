package com.bytedance.sdk.component.adexpress.dynamic.attrs;

/** A point of a dynamic template's layout (dp). */
public class Offset {
    public float x;
    public float y;

    public Offset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
