package com.ironsource.adqualitysdk.sdk.strings;

import android.view.View;

import com.StringDecoder;

import evbelor.vfito.ModMath;

public final class CommandRegistry extends Expression {

	private static char[] keyP;
	private static char keyC;
	// Opaque counters updated on each call
	private static int cycle;
	private static int phase;
	private static CommandRegistry instance;

	static {
		phase = 1;
		initTables();
		instance = new CommandRegistry();
		int next = cycle + 111;
		phase = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

	public CommandRegistry() {
		super(ConfigHolder.of("", -1));
	}

	public static void initTables() {
		keyC = '\u0002';
		keyP = new char[]{};
	}

	public static synchronized CommandRegistry getInstance() {
		int current = phase = (cycle + 81) % 128;
		CommandRegistry registry = instance;
		int next = current + 99;
		cycle = next % 128;
		if (next % 2 == 0) {
			return registry;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	// Decodes character pairs through the keyP grid, which is keyC characters wide
	private static String decode(String encoded, int length, byte shift) {
		char[] input = encoded != null ? encoded.toCharArray() : null;
		String result;
		synchronized (GridCipherState.lock) {
			char[] grid = keyP;
			char width = keyC;
			char[] output = new char[length];
			if (length % 2 != 0) {
				length--;
				output[length] = (char) (input[length] - shift);
			}
			if (length > 1) {
				GridCipherState.index = 0;
				while (true) {
					int pos = GridCipherState.index;
					if (pos >= length) {
						break;
					}
					GridCipherState.first = input[pos];
					GridCipherState.second = input[GridCipherState.index + 1];
					if (GridCipherState.first == GridCipherState.second) {
						output[GridCipherState.index] = (char) (GridCipherState.first - shift);
						output[GridCipherState.index + 1] = (char) (GridCipherState.second - shift);
					} else {
						GridCipherState.firstRow = GridCipherState.first / width;
						GridCipherState.firstCol = GridCipherState.first % width;
						GridCipherState.secondRow = GridCipherState.second / width;
						GridCipherState.secondCol = GridCipherState.second % width;
						if (GridCipherState.firstCol == GridCipherState.secondCol) {
							GridCipherState.firstRow = ModMath.wrap(GridCipherState.firstRow, width, 1, width);
							GridCipherState.secondRow = ModMath.wrap(GridCipherState.secondRow, width, 1, width);
							int firstIndex = GridCipherState.firstRow * width + GridCipherState.firstCol;
							int secondIndex = GridCipherState.secondRow * width + GridCipherState.secondCol;
							int outPos = GridCipherState.index;
							output[outPos] = grid[firstIndex];
							output[outPos + 1] = grid[secondIndex];
						} else if (GridCipherState.firstRow == GridCipherState.secondRow) {
							GridCipherState.firstCol = ModMath.wrap(GridCipherState.firstCol, width, 1, width);
							GridCipherState.secondCol = ModMath.wrap(GridCipherState.secondCol, width, 1, width);
							int firstIndex = GridCipherState.firstRow * width + GridCipherState.firstCol;
							int secondIndex = GridCipherState.secondRow * width + GridCipherState.secondCol;
							int outPos = GridCipherState.index;
							output[outPos] = grid[firstIndex];
							output[outPos + 1] = grid[secondIndex];
						} else {
							int firstIndex = GridCipherState.firstRow * width + GridCipherState.secondCol;
							int secondIndex = GridCipherState.secondRow * width + GridCipherState.firstCol;
							int outPos = GridCipherState.index;
							output[outPos] = grid[firstIndex];
							output[outPos + 1] = grid[secondIndex];
						}
					}
					GridCipherState.index += 2;
				}
			}
			result = new String(output);
		}
		return result;
	}

	@Override
	public final String toString() {
		int next = phase + 103;
		cycle = next % 128;
		int parity = next % 2;
		String encoded = StringDecoder.get(81086);
		int length;
		byte shift;
		if (parity != 0) {
			length = 2 >>> View.MeasureSpec.getMode(0);
			shift = (byte) (53 / (android.os.Process.myPid() * 121));
		} else {
			length = View.MeasureSpec.getMode(0) + 4;
			shift = (byte) (91 - (android.os.Process.myPid() >> 22));
		}
		String text = decode(encoded, length, shift).intern();
		cycle = (phase + 13) % 128;
		return text;
	}

	@Override
	public final EvalResult evaluate(ConfigHolder2 file, Session sess) {
		EvalResult result = new EvalResult(null);
		int next = cycle + 71;
		phase = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return result;
	}

}
