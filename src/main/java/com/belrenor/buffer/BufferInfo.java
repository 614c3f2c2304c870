package com.belrenor.buffer;

// Side information kept with a buffer slot; nothing reads it yet.
public final class BufferInfo {
}
