/*
 * Wraps an exception as a Throwable whose string form gives this class name and the cause, joined
 * by a decoded separator.
 */
package com.belrenor.exception;

import com.StringDecoder;

public final class WrappedException extends Throwable {
    public WrappedException(Exception exc) {
        super(exc);
    }

    @Override
    public final String toString() {
        if (getCause() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(WrappedException.class.getName());
            sb.append(StringDecoder.decode(461));
            sb.append(getCause());
            return sb.toString();
        }
        // Without a cause, the standard Throwable text is returned.
        return super.toString();
    }
}
