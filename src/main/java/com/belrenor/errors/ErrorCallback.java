package com.belrenor.errors;

/** What hears a load's or show's error events (AdErrorReporter.dispatchCallback routes them to one). */
public interface ErrorCallback {
}
