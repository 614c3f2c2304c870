package com.kwai.network.core

import com.StringDecoder

import java.util.Collections
import java.util.IdentityHashMap

import shared.helper.PairConcat

object ThrowablePrinter {

    @JvmStatic
    fun printThrowable(throwable: Throwable, printer: StackPrinter) {
        // Identity, not equals, decides whether a throwable was already printed, so a cycle in the
        // cause or suppressed chain still ends.
        val seen: MutableSet<Throwable> = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
        seen.add(throwable)
        val writer = (printer as PrintWriterStackPrinter).writer
        // Holding the writer's lock keeps the whole trace from interleaving with other output.
        synchronized(writer) {
            writer.println(throwable)
            for (element in throwable.stackTrace) {
                writer.println((StringDecoder.decode(72162) + element) as Any)
            }
            for (suppressed in throwable.suppressed) {
                printEnclosedThrowable(suppressed, printer, StringDecoder.decode(72166), StringDecoder.decode(1948), seen)
            }
            val cause = throwable.cause
            if (cause != null) {
                printEnclosedThrowable(cause, printer, StringDecoder.decode(12756), "", seen)
            }
        }
    }

    /** Prints a suppressed or causing throwable once; a repeated one is only referenced. */
    @JvmStatic
    fun printEnclosedThrowable(
        throwable: Throwable,
        printer: StackPrinter,
        caption: String,
        prefix: String,
        seen: MutableSet<Throwable>
    ) {
        // A throwable seen before is referenced in one line instead of being printed again.
        if (seen.contains(throwable)) {
            val line = StringDecoder.decode(72168) + throwable + StringDecoder.decode(824)
            (printer as PrintWriterStackPrinter).writer.println(line as Any)
        } else {
            seen.add(throwable)
            val stackTrace = throwable.stackTrace
            val header = prefix + caption + throwable
            val writer = (printer as PrintWriterStackPrinter).writer
            writer.println(header as Any)
            for (element in stackTrace) {
                writer.println((prefix + StringDecoder.decode(72162) + element) as Any)
            }
            for (suppressed in throwable.suppressed) {
                // Each suppressed level deepens the prefix, while a cause keeps its parent's
                // prefix.
                val nestedPrefix = PairConcat.concat(prefix, StringDecoder.decode(1948))
                printEnclosedThrowable(suppressed, printer, StringDecoder.decode(72166), nestedPrefix, seen)
            }
            val cause = throwable.cause
            if (cause != null) {
                printEnclosedThrowable(cause, printer, StringDecoder.decode(12756), prefix, seen)
            }
        }
    }
}
