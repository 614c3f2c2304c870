package com.bykv.vk.openvk.preload.core.signal;

/**
 * A listener kept per pipeline step class.
 */
public interface AcSignals {
}
