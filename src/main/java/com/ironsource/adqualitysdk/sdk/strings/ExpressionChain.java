/*
 * Runs an ordered block of child nodes and renders the block as text. execute gives every child
 * one new Scope built from the caller's and runs the children in order. It stops early at a result
 * that is done, a return or a break. toString puts a decoded separator before each child's text
 * and a decoded terminator after it, and wraps the whole in decoded opening and closing text.
 * equals and hashCode use the children array's own equals and hashCode, which work by reference.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;

import java.util.List;

import evbelor.vfito.Signer;

public final class ExpressionChain extends Node {

	private Node[] children;

	private static long keyH = 5358680608451962287L;
	private static int keyC;
	private static char keyS;
	// Opaque counters updated on each call
	private static int phase = 1;
	private static int cycle;

	public ExpressionChain(List<Node> children) {

		// The list is copied into a new array, so later changes to the list do not reach the
		// chain.
		this.children = new Node[children.size()];
		children.toArray(this.children);

	}

	// Decodes with a rolling key stream built from the seed and state texts
	private static String decode(String encoded, char first, String state, int offset, String seed) {
		char[] seedChars = seed != null ? seed.toCharArray() : null;
		char[] stateChars = state != null ? state.toCharArray() : null;
		char[] input = encoded != null ? encoded.toCharArray() : null;
		synchronized (StreamCipherState.lock) {
			char[] keys = seedChars.clone();
			char[] carries = stateChars.clone();
			// Mixing first into key slot 0 and offset into carry slot 2 lets the same seed and
			// state give different streams.
			keys[0] = (char) (first ^ keys[0]);
			carries[2] += (char) offset;
			int length = input.length;
			char[] output = new char[length];
			StreamCipherState.index = 0;
			while (true) {
				int pos = StreamCipherState.index;
				if (pos >= length) {
					return new String(output);
				}
				int carryIndex = (pos + 2) % 4;
				int keyIndex = (pos + 3) % 4;
				int product = keys[pos % 4] * 32718;
				char carry = carries[carryIndex];
				// For example, key 2 and carry 1 give 2 * 32718 + 1 = 65437. That is below 65535,
				// so it is kept as it is.
				char value = (char) ((product + carry) % 65535);
				StreamCipherState.value = value;
				// The slot three places ahead gets the quotient as its new carry and the value as
				// its new key, so each output depends on all earlier steps.
				carries[keyIndex] = (char) ((keys[keyIndex] * 32718 + carry) / 65535);
				keys[keyIndex] = value;
				int outPos = StreamCipherState.index;
				// keyH makes the XOR a long, and the char cast keeps its low 16 bits.
				output[outPos] = (char) (value ^ input[outPos] ^ keyH ^ keyC ^ keyS);
				StreamCipherState.index = outPos + 1;
			}
		}
	}

	@Override
	public final boolean equals(Object obj) {

		cycle = (phase + 107) % 128;
		if (this == obj)
			return true;
		if (obj != null) {
			Class<?> objClass = obj.getClass();
			if (ExpressionChain.class == objClass) {
				ExpressionChain other = (ExpressionChain) obj;
				Node[] nodes = children;
				if (nodes != null) {
					int next = cycle + 57;
					phase = next % 128;
					int parity = next % 2;
					Node[] otherChildren = other.children;
					if (parity == 0) {
						nodes.equals(otherChildren);
						throw null;
					}
					return nodes.equals(otherChildren);
				}
				if (other.children == null)
					return true;
				int next = cycle + 71;
				phase = next % 128;
				if (next % 2 == 0) {
					throw null;
				}
				return false;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {

		Node[] nodes = children;
		if (nodes != null) {
			phase = (cycle + 35) % 128;
			int hash = nodes.hashCode();
			cycle = (phase + 55) % 128;
			return hash;
		}
		return 0;
	}

	@Override
	public final String toString() {

		StringBuilder sb = new StringBuilder();
		long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
		// A packed child position has its top bit set, so it is negative and firstKey becomes
		// 20158 + 1 = 20159.
		char firstKey = (char) (20158 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
		int offset = Color.blue(0);
		String seed = StringDecoder.get(81087);
		String encoded = StringDecoder.get(81088);
		String state = StringDecoder.get(81089);
		sb.append(decode(encoded, firstKey, state, offset, seed).intern());

		// With no children, only the opening and closing text are produced.
		for (Node child: children) {

			phase = (cycle + 3) % 128;
			float complex = TypedValue.complexToFloat(0);
			char separatorKey = (char) ((complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 25278);
			int separatorOffset = ViewConfiguration.getEdgeSlop() >> 16;
			String separatorSeed = StringDecoder.get(81090);
			sb.append(decode(StringDecoder.get(81091), separatorKey, state, separatorOffset, separatorSeed).intern());

			sb.append(child.toString());

			char terminatorKey = (char) (5652 - (ViewConfiguration.getTouchSlop() >> 8));
			int terminatorOffset = 1492044179 - KeyEvent.getDeadChar(0, 0);
			String terminatorSeed = StringDecoder.get(81092);
			sb.append(decode(StringDecoder.get(81093), terminatorKey, state, terminatorOffset, terminatorSeed).intern());
			cycle = (phase + 113) % 128;

		}

		char closingKey = (char) (TextUtils.getOffsetAfter("", 0) + 37966);
		int closingOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1644217965;
		String closingSeed = StringDecoder.get(81094);
		return Signer.concat(decode(StringDecoder.get(81095), closingKey, state, closingOffset, closingSeed), sb);
	}

	@Override
	public final EvalResult execute(Scope file, Session sess) {

		EvalResult result = new EvalResult(null);
		final Scope subSection = new Scope(file);

		for (Node e : children) {
			phase = (cycle + 11) % 128;
			result = e.execute(subSection, sess);
			if (result.isDone()) {
				break;
			}
			int next = cycle + 17;
			phase = next % 128;
			if (next % 2 == 0) {
				result.isReturn();
				throw null;
			}
			if (result.isReturn() || result.isBreak()) {
				break;
			}
		}
		// If no child stops the loop, the last child's result is returned. With no children, the
		// fresh null-valued result is returned.
		return result;
	}

}
