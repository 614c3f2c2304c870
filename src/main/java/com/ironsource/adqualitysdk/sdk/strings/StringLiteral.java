/*
 * Represents a string literal value. The constructor unescapes the raw source text through
 * LiteralUnescaper and passes it, with its config, to the KeyframeValue base. toString places the
 * base class's text after one decoded string and combines the result with a second decoded string
 * through Signer.concat. decode builds each string as a running sum of table deltas. It keeps its
 * position, key, current and previous characters and count in DeltaCipherState, and holds that
 * class's lock throughout.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import evbelor.vfito.Signer;

public final class StringLiteral extends KeyframeValue<String> {

	// Opaque counters updated on each call
	private static int cycle;
	private static int phase = 1;
	private static int keyS = 320533002;
	private static short[] keyP;
	private static int keyDeflt = 59;
	private static int keyL = -960068359;
	private static byte[] keyA = {0};

	public StringLiteral(String _raw, ConfigHolder _config) {
		super(LiteralUnescaper.unescape(_raw), _config);
	}

	// Decodes a string as running sums of table deltas, starting from the given first character
	private static String decode(int start, short delta, int firstChar, byte xorKey, int lengthCode) {
		String result;
		synchronized (DeltaCipherState.lock) {
			StringBuilder builder = new StringBuilder();
			int bias = keyDeflt;
			int length = lengthCode + bias;
			int fromTable = 0;
			if (length == -1) {
				fromTable = 1;
			}
			if (fromTable != 0) {
				byte[] bytes = keyA;
				if (bytes != null) {
					length = (byte) (bytes[keyS + start] + bias);
				} else {
					length = (short) (keyP[keyS + start] + bias);
				}
			}
			if (length > 0) {
				// The table is read backwards from this position, one entry for each character
				// after the first.
				DeltaCipherState.position = start + length - 2 + keyS + fromTable;
				DeltaCipherState.key = xorKey;
				// The first character is firstChar + keyL, cut to its low 16 bits by the char
				// cast.
				builder.append(DeltaCipherState.current = (char) (firstChar + keyL));
				DeltaCipherState.previous = DeltaCipherState.current;
				DeltaCipherState.count = 1;
				while (DeltaCipherState.count < length) {
					byte[] bytes = keyA;
					// keyA takes priority; keyP is read only when keyA is null.
					if (bytes != null) {
						byte value = bytes[DeltaCipherState.position--];
						// Each next character adds (entry + delta) XOR key to the previous one.
						// For example, previous 97, entry 2, delta 0 and key 0 give 99.
						DeltaCipherState.current = (char) (DeltaCipherState.previous + ((byte) (value + delta) ^ DeltaCipherState.key));
					} else {
						short value = keyP[DeltaCipherState.position--];
						DeltaCipherState.current = (char) (DeltaCipherState.previous + ((short) (value + delta) ^ DeltaCipherState.key));
					}
					builder.append(DeltaCipherState.current);
					DeltaCipherState.previous = DeltaCipherState.current;
					DeltaCipherState.count++;
				}
			}
			result = builder.toString();
		}
		return result;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder()
				.append(decode(TextUtils.lastIndexOf("", '0', 0) - 320533001,
				(short) ExpandableListView.getPackedPositionType(0L),
				ExpandableListView.getPackedPositionGroup(0L) + 960068393,
				(byte) (Gravity.getAbsoluteGravity(0, 0) - 16), -58 - KeyEvent.getDeadChar(0, 0)).intern())
				.append(super.toString());
		String s = Signer.concat(decode(-320533002 - ExpandableListView.getPackedPositionGroup(0L),
				(short) (ViewConfiguration.getLongPressTimeout() >> 16), 960068393 - KeyEvent.normalizeMetaState(0),
				(byte) (-16 - View.resolveSize(0, 0)), -58 - ExpandableListView.getPackedPositionType(0L)), sb);
		int next = phase + 47;
		cycle = next % 128;
		if (next % 2 != 0) {
			int trap = 31 / 0;
		}
		return s;
	}
}
