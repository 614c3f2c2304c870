package com.kwai.network.core;

/** Where ViewUtils.printThrowable writes a throwable's trace. */
public interface StackPrinter {
}
