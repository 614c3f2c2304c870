package com.kwai.network.core;

/** Where ThrowablePrinter.printThrowable writes a throwable's trace. */
public interface StackPrinter {
}
