package com.brilano.sdk.core.common.config2;

/**
 * Base of the settings objects read from the server's JSON (PlacementConfig); its subclasses
 * call no member of it.
 */
public abstract class BaseConfig {
}
