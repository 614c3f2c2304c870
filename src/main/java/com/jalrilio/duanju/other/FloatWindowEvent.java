/*
 * Carries one final boolean, set at construction and exposed both as a public field and through
 * getShown.
 */
package com.jalrilio.duanju.other;

/**
 * 悬浮窗显示/隐藏事件
 */
public final class FloatWindowEvent {

    /** 是否显示 */
    public final boolean shown;

    public FloatWindowEvent(boolean shown) {
        this.shown = shown;
    }

    public final boolean getShown() {
        return shown;
    }
}
