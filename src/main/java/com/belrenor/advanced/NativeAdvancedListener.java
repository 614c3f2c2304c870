package com.belrenor.advanced;

/** The developer's listener of a native advanced ad (advanced.NativeAdvancedController.listener). */
public interface NativeAdvancedListener {
}
