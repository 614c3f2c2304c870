/*
 * Provides a statement node that does nothing when run: execute returns a result with a null value
 * that is marked empty. Its toString text comes from decode. decode copies params[1] characters of
 * decChars starting at params[0], then may undo a bit-driven running difference, rotate left by
 * params[3], reverse the characters and subtract params[2]. It holds ShiftCipherState's lock
 * throughout and uses that class's index field as its loop counter.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import com.StringDecoder;

public final class EmptyNode extends Node {

	// Opaque counters updated on each call
	private static int phase = 1;
	private static int cycle;
	private static char[] decChars = {};

	// Rebuilds a string from decChars using the bit pattern, rotation, reversal and shift given in params
	private static String decode(int[] params, String bits, boolean reverse) {
		try {
			// The bits text is encoded with the charset named by StringDecoder and is read one
			// byte per output position, so it needs at least length bytes. An encoding error
			// escapes unchanged through sneakyThrow.
			byte[] bitBytes = bits != null ? bits.getBytes(StringDecoder.get(20243)) : null;
			String result;
			synchronized (ShiftCipherState.lock) {
				int start = params[0];
				int length = params[1];
				int shift = params[2];
				int rotation = params[3];
				char[] table = decChars;
				char[] chars = new char[length];
				System.arraycopy(table, start, chars, 0, length);
				if (bitBytes != null) {
					char[] decoded = new char[length];
					ShiftCipherState.index = 0;
					char previous = '\0';
					while (true) {
						int index = ShiftCipherState.index;
						if (index >= length) {
							break;
						}
						if (bitBytes[index] == 1) {
							// Each character is twice the table character, plus 1 where the bit
							// byte is 1, minus the previous output. For example, 5 with bit 1
							// after 3 gives 10 + 1 - 3 = 8.
							decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
						} else {
							decoded[index] = (char) ((chars[index] << 1) - previous);
						}
						previous = decoded[index];
						index++;
						ShiftCipherState.index = index;
					}
					chars = decoded;
				}
				if (rotation > 0) {
					char[] copy = new char[length];
					System.arraycopy(chars, 0, copy, 0, length);
					// With length 5 and rotation 2, abcde becomes cdeab.
					int rest = length - rotation;
					System.arraycopy(copy, 0, chars, rest, rotation);
					System.arraycopy(copy, rotation, chars, 0, rest);
				}
				if (reverse) {
					char[] reversed = new char[length];
					ShiftCipherState.index = 0;
					while (true) {
						int index = ShiftCipherState.index;
						if (index >= length) {
							break;
						}
						reversed[index] = chars[length - index - 1];
						index++;
						ShiftCipherState.index = index;
					}
					chars = reversed;
				}
				if (shift > 0) {
					ShiftCipherState.index = 0;
					while (true) {
						int index = ShiftCipherState.index;
						if (index >= length) {
							break;
						}
						// Subtracts params[2], which equals shift. This step runs only when shift
						// is positive.
						chars[index] -= params[2];
						index++;
						ShiftCipherState.index = index;
					}
				}
				result = new String(chars);
			}
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final EvalResult execute(Scope file, Session sess) {

		EvalResult res = new EvalResult(null);
		res.markEmpty();
		cycle = (phase + 15) % 128;
		return res;
	}

	@Override
	public final String toString() {

		cycle = (phase + 119) % 128;
		String text = decode(new int[]{}, StringDecoder.get(81096), true).intern();
		cycle = (phase + 103) % 128;
		return text;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
