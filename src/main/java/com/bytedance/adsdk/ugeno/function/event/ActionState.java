package com.bytedance.adsdk.ugeno.function.event;

/** A listener an action keeps for the state of what it started. */
public interface ActionState {
}
