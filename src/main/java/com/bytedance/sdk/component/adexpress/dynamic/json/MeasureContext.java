package com.bytedance.sdk.component.adexpress.dynamic.json;

/**
 * The measuring of a dynamic template's nodes. Holds the size (in dp) that a measured node takes.
 */
public class MeasureContext {

    public static class MeasuredSize {
        public float width;
        public float height;

        public MeasuredSize() {
        }

        public MeasuredSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
