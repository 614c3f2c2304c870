/*
 * Holds one ByteBuffer with flag bits and a timestamp, and allocates new buffers on the heap or in
 * direct memory according to the mode fixed at construction.
 */
package com.belrenor.buffer;

import com.SigL360;

import java.nio.ByteBuffer;

import evbelor.vfito.py3;

public class BufferSlot {
    public final int mode;
    public final BufferInfo pool = new BufferInfo();

    public ByteBuffer buffer;
    public int flags;
    public long timestamp;

    // mode 1 allocates on the heap, mode 2 allocates direct memory, any other mode refuses to allocate
    public final ByteBuffer allocate(int capacity) {
        if (this.mode == 1) {
            return ByteBuffer.allocate(capacity);
        }
        if (this.mode == 2) {
            return ByteBuffer.allocateDirect(capacity);
        }

        int currentCapacity = 0;
        if (this.buffer != null) {
            currentCapacity = this.buffer.capacity();
        }

        // The message carries the current buffer's capacity (0 when no buffer is held) and the
        // requested capacity.
        String errMsg = py3.concat(SigL360.d(9563), currentCapacity,
                SigL360.d(3021), capacity, SigL360.d(323));
        throw new IllegalStateException(errMsg);
    }

    public BufferSlot(int bufferMode) {
        this.mode = bufferMode;
    }

    public final void reset() {
        this.flags = 0;
        if (this.buffer != null) {
            // clear resets position and limit but leaves the bytes in place.
            this.buffer.clear();
        }
    }

    public final boolean hasFlag(int flag) {
        // True only when every bit of flag is set. For flags 6, flag 2 gives true and flag 3 gives
        // false; flag 0 is always true.
        return (this.flags & flag) == flag;
    }
}
