package com.kwai.network.core;

/** A vibrate action's parameters; VibrateTask reads none of them (it always vibrates 100 ms). */
public class VibrateConfig {
}
