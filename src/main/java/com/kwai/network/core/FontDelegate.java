package com.kwai.network.core;

/** What supplies an animation's fonts in place of its assets; FontCache keeps it, nothing asks it yet. */
public interface FontDelegate {
}
