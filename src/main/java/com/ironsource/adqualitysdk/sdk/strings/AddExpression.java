/*
 * Implements an addition node for an expression tree. evaluate resolves the left operand and then
 * the right one through evaluateResolved, then joins them as text or adds them as numbers in the
 * widest type involved. getOperator returns the node's operator text, which a local decoder builds
 * from a stored encoded string while holding BlockCipherState's lock and using its index field as
 * the loop position.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;

import com.StringDecoder;

public final class AddExpression extends BinaryExpression2 {

	// Opaque counters updated on each call
	private static int phase = 1;
	private static int cycle;

	// Round keys for the string decoder
	private static char key1 = '\uf8cd';
	private static char key0 = '\ua2df';
	private static char key2 = '\u2a9f';
	private static char key3 = '\uf3a6';

	public AddExpression(Expression left, Expression right, ConfigHolder config) {
		super(left, right, config);
	}

	// Decrypts the encoded text in two-character blocks with 16 rounds each
	private static String decode(String encoded, int length) {
		char[] input = encoded != null ? encoded.toCharArray() : null;
		synchronized (BlockCipherState.lock) {
			char[] output = new char[input.length];
			BlockCipherState.index = 0;
			char[] block = new char[2];
			while (true) {
				int pos = BlockCipherState.index;
				if (pos >= input.length) {
					return new String(output, 0, length);
				}
				block[0] = input[pos];
				pos++;
				block[1] = input[pos];
				// sum starts at 58224 and drops by 40503 after each round, wrapping as an int.
				int sum = 58224;
				for (int round = 0; round < 16; round++) {
					char second = block[1];
					char first = block[0];
					char newSecond = (char) (second - (first + sum ^ (first << 4) + key0 ^ (first >>> 5) + key1));
					block[1] = newSecond;
					int mixed = newSecond + sum ^ (newSecond << 4) + key2;
					block[0] = (char) (first - ((newSecond >>> 5) + key3 ^ mixed));
					sum -= 40503;
				}
				int outPos = BlockCipherState.index;
				output[outPos] = block[0];
				output[outPos + 1] = block[1];
				BlockCipherState.index = outPos + 2;
			}
		}
	}

	@Override
	public final String getOperator() {
		int next = cycle + 5;
		phase = next % 128;
		int parity = next % 2;
		String encoded = StringDecoder.get(81085);
		// Color.blue keeps the low 8 bits, so the even branch asks for 1 + 1 = 2 characters and
		// the odd branch asks for 1 - 0 = 1.
		String operator = (parity == 0 ? decode(encoded, Color.blue(1) + 1) : decode(encoded, 1 - Color.blue(0))).intern();
		phase = (cycle + 41) % 128;
		return operator;
	}

	@Override
	public final EvalResult evaluate(ConfigHolder2 file, Session sess) {
		EvalResult r1 = getLeft().evaluateResolved(file, sess);
		EvalResult r2 = getRight().evaluateResolved(file, sess);
		// Text takes priority over numbers, so a String "a" plus the number 1 gives "a1".
		if (r1.getValue() instanceof String || r2.getValue() instanceof String) {
			return new EvalResult(r1.getValue() + ""+ r2.getValue());
		} else {
			Number n1 = r1.getNumber();
			Number n2 = r2.getNumber();
			// A Double on either side makes the sum a double. Otherwise a Long on either side
			// gives a long sum, and two numbers that are neither long nor double are added as int.
			if (!(n1 instanceof Double)) {
				int next = cycle + 51;
				phase = next % 128;
				if (next % 2 == 0) {
					throw null;
				}
				if (!(n2 instanceof Double)) {
					if ((n1 instanceof Long) || (n2 instanceof Long)) {
						return new EvalResult(n1.longValue() + n2.longValue());
					} else {
						// int addition wraps, so 2147483647 + 1 gives -2147483648.
						return new EvalResult(n1.intValue() + n2.intValue());
					}
				}
			}
			EvalResult result = new EvalResult(n1.doubleValue() + n2.doubleValue());
			cycle = (phase + 45) % 128;
			return result;
		}
	}
}
