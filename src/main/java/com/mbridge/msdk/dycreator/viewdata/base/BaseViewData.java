package com.mbridge.msdk.dycreator.viewdata.base;

/** The data a dynamic view is built from: the object its values are bound from and its effect settings. */
public class BaseViewData {
    private final Object bindData;
    private final EffectData effectData;

    public BaseViewData(Object bindData, EffectData effectData) {
        this.bindData = bindData;
        this.effectData = effectData;
    }

    public Object getBindData() {
        return bindData;
    }

    public EffectData getEffectData() {
        return effectData;
    }

    /** A view's effect settings: whether a click anywhere on the screen counts. */
    public static class EffectData {
        private final boolean clickScreen;

        public EffectData(boolean clickScreen) {
            this.clickScreen = clickScreen;
        }

        public boolean isClickScreen() {
            return clickScreen;
        }
    }
}
