/*
 * Checked exception whose message is a fixed decoded prefix joined to the given reason; getMessage
 * returns that stored text.
 */
package com.belrenor.config2;

import com.StringDecoder;

import evbelor.vfito.StringConcat;

public final class LoadException extends Exception {
	public final String message;

	public LoadException(final String reason) {
		final String prefix=StringDecoder.decode(58802);
		final String text=StringConcat.concatStrings(prefix,reason);
		message=text;
	}

	@Override
	public final String getMessage() {
		final String text=message;
		return text;
	}
}
