package com.fyber.inneractive.sdk.util;

/** Handles a store click that could not be opened. */
public final class RedirectHelper {
}
