package com.kwai.network.core;

import java.io.PrintWriter;

/** A StackPrinter that writes to a PrintWriter. */
public class PrintWriterStackPrinter implements StackPrinter {
    public final PrintWriter writer;

    public PrintWriterStackPrinter(PrintWriter writer) {
        this.writer = writer;
    }
}
