package com.kwai.network.core;

/** Whether this process runs as a 32-bit or a 64-bit runtime. */
public enum RuntimeBitness {
    BIT_32,
    BIT_64
}
