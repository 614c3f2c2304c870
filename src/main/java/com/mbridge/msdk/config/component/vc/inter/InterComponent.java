package com.mbridge.msdk.config.component.vc.inter;

/** Marks a component that registers itself in the bind data's component list. */
public interface InterComponent {
}
