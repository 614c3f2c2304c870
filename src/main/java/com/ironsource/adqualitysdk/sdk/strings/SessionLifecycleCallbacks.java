/*
 * Turns Android activity lifecycle callbacks into session events. Each handler decodes an event
 * name and sends it with the activity, or with the activity and its Bundle, to sendEventAsync;
 * every handler except preCreated and preStart first checks the activity with Session.isMonitored.
 * sendEventAsync reports through sendEventSync with the flag true and then queues a
 * SessionLifecycleCallbacks$5 task off the main thread, while the static sendEvent calls
 * sendEventSync with the flag false and queues nothing. Three decoders produce the names, each
 * guarded by its own static lock, and sequenceA and sequenceB are static counters shared by every
 * instance.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;

import evbelor.vfito.ModMath;
import runtime.util.StringMixer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class SessionLifecycleCallbacks extends ActivityLifecycleHandler {
	private Session session;
	private List targets;
	/**
	 * Grid width used by decryptAlphabetString; together with the 25-entry alphabet it forms a 5x5
	 * grid indexed as row * 5 + column.
	 */
	private static char alphabetSize = (char) 5;
	private static int sequenceA = 1;
	private static int sequenceB = 0;
	private static long cipherSeed = -7895666258947269960L;
	private static char cipherState = 0;
	private static int cipherIndex = 0;
	private static char[] alphabet = new char[]{'o', 'n', 'A', 'c', 't', 'i', 'v', 'y', 'C', 'r', 'e', 'a', 'd', 'S', 'P', 'u', 's', 'I', 'L', 'f', 'l', '.', 'p', 'q', 'w'};

	public SessionLifecycleCallbacks(Session session, List targets) {
		this.session = session;
		this.targets = targets;
	}

	// Decodes an obfuscated string with a keystream derived from the two key strings.
	private static String decryptWithKeys(String data, char firstKey, String secondKey, int offset, String baseKey) {
		char[] baseK = baseKey != null ? baseKey.toCharArray() : null;
		char[] secK = secondKey != null ? secondKey.toCharArray() : null;
		char[] input = data != null ? data.toCharArray() : null;
		synchronized(CipherState2.lock) {
			// The method works on clones so that the per-call tweaks below and the updates inside
			// the loop stay local to this call. Only element 0 of the base key and element 2 of
			// the second key are adjusted before the loop.
			char[] keySpaceA = baseK.clone();
			char[] keySpaceB = secK.clone();
			keySpaceA[0] = (char)(keySpaceA[0] ^ firstKey);
			keySpaceB[2] = (char)(keySpaceB[2] + offset);
			int length = input.length;
			char[] output = new char[length];

			for(CipherState2.position = 0; CipherState2.position < length; ++CipherState2.position) {
				int idxA = (CipherState2.position + 2) % 4;
				int idxB = (CipherState2.position + 3) % 4;

				// The step computes mixed = (keyA[i % 4] * 32718 + keyB[(i + 2) % 4]) % 65535.
				// Slot (i + 3) % 4 of keyB then receives the matching quotient, and the same slot
				// of keyA receives mixed. Because each position depends on the ones before it, the
				// input must be processed in order from index 0.
				int product = keySpaceA[CipherState2.position % 4] * 32718;
				char keyB = keySpaceB[idxA];
				char mixed = (char)((product + keyB) % 65535);
				CipherState2.lastChar = mixed;
				keySpaceB[idxB] = (char)((keySpaceA[idxB] * 32718 + keyB) / 65535);
				keySpaceA[idxB] = mixed;

				int outputIndex = CipherState2.position;
				// The output char is mixed XORed with the input char and with cipherSeed,
				// cipherIndex and cipherState, and the result is truncated to 16 bits.
				output[outputIndex] = (char)((int)(mixed ^ input[outputIndex] ^ cipherSeed ^ (long)cipherIndex ^ (long)cipherState));
			}

			return new String(output);
		}
	}

	/**
	 * The payload is a one-element list that holds only the activity. The counter updates around
	 * the call do not change what is sent.
	 */
	private void dispatchEvent(String eventName, Activity activity) {
		sequenceA = (sequenceB + 83) % 128;
		this.sendEventAsync(eventName, Collections.singletonList(activity));
		sequenceB = (sequenceA + 63) % 128;
	}

	private void dispatchEventWithBundle(String eventName, Activity activity, Bundle bundle) {
		sequenceB = (sequenceA + 93) % 128;
		// The payload is [activity, bundle] in that order; Arrays.asList returns a fixed-size
		// list, so receivers cannot add or remove entries.
		this.sendEventAsync(eventName, Arrays.asList(activity, bundle));
		int counter = sequenceA + 63;
		sequenceB = counter % 128;
		if (counter % 2 != 0) {
			int trap = 39 / 0;
		}

	}

	// Decodes an obfuscated string by digraph substitution over a 5x5 alphabet grid.
	private static String decryptAlphabetString(String encrypted, int length, byte keyOffset) {
		char[] sc = encrypted != null ? encrypted.toCharArray() : null;
		synchronized(DecodeState.lock) {
			char[] chars = alphabet;
			char alphabetLen = alphabetSize;
			char[] output = new char[length];
			// An odd length decodes its last char alone by subtracting keyOffset and leaves an
			// even prefix to be processed in pairs. For example, length 17 leaves 16 chars, which
			// form 8 pairs. The encrypted string must hold at least length chars.
			if (length % 2 != 0) {
				output[length - 1] = (char)(sc[length - 1] - keyOffset);
				--length;
			}

			if (length > 1) {
				for(DecodeState.position = 0; DecodeState.position < length; DecodeState.position += 2) {
					DecodeState.charA = sc[DecodeState.position];
					DecodeState.charB = sc[DecodeState.position + 1];
					// Identical pairs skip the grid and are only shifted back by keyOffset.
					if (DecodeState.charA == DecodeState.charB) {
						output[DecodeState.position] = (char)(DecodeState.charA - keyOffset);
						output[DecodeState.position + 1] = (char)(DecodeState.charB - keyOffset);
					} else {
						// Each input char is read as a grid index, so index 12 maps to row 2,
						// column 2.
						DecodeState.rowA = DecodeState.charA / alphabetLen;
						DecodeState.colA = DecodeState.charA % alphabetLen;
						DecodeState.rowB = DecodeState.charB / alphabetLen;
						DecodeState.colB = DecodeState.charB % alphabetLen;
						// When both chars are in the same column, each row is replaced by
						// ModMath.wrap(row, 5, 1, 5) and the chars are read from the new rows in
						// the same column.
						if (DecodeState.colA == DecodeState.colB) {
							DecodeState.rowA = ModMath.wrap(DecodeState.rowA, alphabetLen, 1, alphabetLen);
							DecodeState.rowB = ModMath.wrap(DecodeState.rowB, alphabetLen, 1, alphabetLen);
							output[DecodeState.position] = chars[DecodeState.rowA * alphabetLen + DecodeState.colA];
							output[DecodeState.position + 1] = chars[DecodeState.rowB * alphabetLen + DecodeState.colB];
						} else if (DecodeState.rowA == DecodeState.rowB) {
							DecodeState.colA = ModMath.wrap(DecodeState.colA, alphabetLen, 1, alphabetLen);
							DecodeState.colB = ModMath.wrap(DecodeState.colB, alphabetLen, 1, alphabetLen);
							output[DecodeState.position] = chars[DecodeState.rowA * alphabetLen + DecodeState.colA];
							output[DecodeState.position + 1] = chars[DecodeState.rowB * alphabetLen + DecodeState.colB];
						} else {
							// In any other case the corners swap. For example, indices 7 (row 1,
							// column 2) and 13 (row 2, column 3) produce alphabet[8] and
							// alphabet[12].
							output[DecodeState.position] = chars[DecodeState.rowA * alphabetLen + DecodeState.colB];
							output[DecodeState.position + 1] = chars[DecodeState.rowB * alphabetLen + DecodeState.colA];
						}
					}
				}
			}
			return new String(output);
		}
	}

	/**
	 * Static entry point that reports with the flag false and, unlike sendEventAsync, schedules no
	 * background task.
	 */
	public static void sendEvent(SessionLifecycleCallbacks cb, String eventName, List eventData) {
		sequenceB = (sequenceA + 87) % 128;
		cb.sendEventSync(eventName, false, eventData);
		sequenceA = (sequenceB + 63) % 128;
	}

	private void sendEventAsync(String eventName, List<Object> eventData) {
		// The event is reported synchronously first, and the same name and data are then handed to
		// a task that runs off the main thread.
		this.sendEventSync(eventName, true, eventData);
		MainThread.runOffMainThread(new SessionLifecycleCallbacks$5(this, eventName, eventData));
		int counter = sequenceA + 95;
		sequenceB = counter % 128;
		if (counter % 2 != 0) {
			throw null;
		}
	}

	private void sendEventSync(String eventName, boolean flag, List<Object> eventData) {
		Session session = this.session;
		StringBuilder builder = new StringBuilder();
		// TextUtils.getOffsetBefore("", 0) returns 0, so length is 18. TextUtils.indexOf("", "",
		// 0) returns the start index 0, so key is 34.
		int length = 18 + TextUtils.getOffsetBefore("", 0);
		byte key = (byte)(34 - TextUtils.indexOf("", "", 0));
		// The incoming name is combined by StringMixer with the decoded prefix, and the combined
		// string is the one reported.
		eventName = StringMixer.mix(decryptAlphabetString(StringDecoder.decode(69976), length, key), builder, eventName);
		Session.reportEvent(session, eventName, flag, false, eventData);
		int counter = sequenceB + 83;
		sequenceA = counter % 128;
		if (counter % 2 == 0) {
			int trap = 36 / 0;
		}

	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
		if (Session.isMonitored(activity, this.targets)) {
			sequenceA = (sequenceB + 95) % 128;
			// TextUtils.lastIndexOf("", '0', 0) finds nothing and returns -1, so length is 17. The
			// key is 46 whenever the key repeat timeout is below 65536 ms.
			int length = 16 - TextUtils.lastIndexOf("", '0', 0);
			byte key = (byte)(46 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
			this.dispatchEventWithBundle(decryptAlphabetString(StringDecoder.decode(69977), length, key).intern(), activity, bundle);
			sequenceB = (sequenceA + 73) % 128;
		}

	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		int counter = sequenceB + 89;
		sequenceA = counter % 128;
		// The label lets an unmonitored activity skip the decode and dispatch while still reaching
		// the trailing counter update.
		monitored: {
			if (counter % 2 == 0) {
				boolean isMonitored = Session.isMonitored(activity, this.targets);
				int trap = 64 / 0;
				if (!isMonitored) {
					break monitored;
				}
			} else if (!Session.isMonitored(activity, this.targets)) {
				break monitored;
			}

			// lastIndexOf on an empty string returns -1, giving firstKey 29984. The int offset is
			// added to a char key slot, so only its low 16 bits affect the result.
			char firstKey = (char)(TextUtils.lastIndexOf("", '0') + 29985);
			int offset = AndroidCharacter.getMirror('0') - 480198943;
			String baseKey = StringDecoder.decode(69978);
			String eventName = decryptWithKeys(StringDecoder.decode(69979), firstKey, StringDecoder.decode(69980), offset, baseKey).intern();
			this.dispatchEvent(eventName, activity);
		}
		int trailing = sequenceA + 111;
		sequenceB = trailing % 128;
		if (trailing % 2 != 0) {
			throw null;
		}
	}

	@Override
	public final void onActivityPaused(Activity first) {
		int counter = sequenceB + 47;
		sequenceA = counter % 128;
		if (counter % 2 == 0) {
			boolean isMonitored = Session.isMonitored(first, this.targets);
			int trap = 27 / 0;
			if (!isMonitored) {
				return;
			}

		} else if (!Session.isMonitored(first, this.targets)) {
			return;
		}

		int times = sequenceB + 37;
		sequenceA = times % 128;

		int times2 = times % 2;
		String encryptedEvent = StringDecoder.decode(69981);
		byte resolvedLen;
		int eventLength;
		if (times2 == 0) {
			eventLength = (ViewConfiguration.getFadingEdgeLength() << 15) + 123;
			resolvedLen = (byte)(87 >>> View.resolveSize(1, 0));
		} else {
			int fading = ViewConfiguration.getFadingEdgeLength() >> 16;
			// For fading edge lengths below 65536 this branch gives a length of 16. resolveSize(0,
			// 0) returns 0, so the key is 44.
			eventLength = 16 - fading;
			resolvedLen = (byte)(44 - View.resolveSize(0, 0));
		}

		String event = decryptAlphabetString(encryptedEvent, eventLength, resolvedLen);
		this.dispatchEvent(event.intern(), first);
		sequenceA = (sequenceB + 89) % 128;
	}

	@Override
	public final void onActivityResumed(Activity first) {
		int counter = sequenceA + 19;
		sequenceB = counter % 128;
		if (counter % 2 != 0) {
			boolean isMonitored = Session.isMonitored(first, this.targets);
			int trap = 94 / 0;
			if (!isMonitored) {
				sequenceB = (sequenceA + 67) % 128;
				return;
			}

		} else if (!Session.isMonitored(first, this.targets)) {
			sequenceB = (sequenceA + 67) % 128;
			return;
		}

		// For touch slops below 256 the shift is 0, giving firstKey 58341. makeMeasureSpec(0, 0)
		// is 0, so offset is -1081474287.
		char firstKey = (char)(57805 + (ViewConfiguration.getWindowTouchSlop() >> 8) + 536);
		int offset = View.MeasureSpec.makeMeasureSpec(0, 0) - 1081474287;
		String baseKey = StringDecoder.decode(69982);
		String eventName = decryptWithKeys(StringDecoder.decode(69983), firstKey, StringDecoder.decode(69980), offset, baseKey).intern();
		this.dispatchEvent(eventName, first);
		sequenceB = (sequenceA + 67) % 128;
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		sequenceB = (sequenceA + 79) % 128;
		if (Session.isMonitored(activity, this.targets)) {
			sequenceB = (sequenceA + 93) % 128;
			int shift = ViewConfiguration.getTapTimeout() >> 16;
			// For tap timeouts below 65536 ms the length is 27. complexToFraction of 0 is 0, so
			// the key is 123.
			int length = 27 - shift;
			float complexFrac = TypedValue.complexToFraction(0, 0.0F, 0.0F);
			byte key = (byte)((complexFrac > 0.0F ? 1 : complexFrac == 0.0F ? 0 : -1) + 123);
			this.dispatchEventWithBundle(decryptAlphabetString(StringDecoder.decode(69984), length, key).intern(), activity, bundle);
			sequenceA = (sequenceB + 119) % 128;
		}

	}

	@Override
	public final void onActivityStarted(Activity activity) {
		sequenceA = (sequenceB + 5) % 128;
		if (Session.isMonitored(activity, this.targets)) {
			sequenceA = (sequenceB + 53) % 128;
			// combineMeasuredStates(0, 0) is 0, so the length is 17. The key is 44 when the
			// long-press timeout is below 65536 ms.
			int length = 17 + View.combineMeasuredStates(0, 0);
			byte key = (byte)((ViewConfiguration.getLongPressTimeout() >> 16) + 44);
			this.dispatchEvent(decryptAlphabetString(StringDecoder.decode(69985), length, key).intern(), activity);
		}

		sequenceB = (sequenceA + 55) % 128;
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		int counter = sequenceA + 83;
		sequenceB = counter % 128;
		if (counter % 2 != 0) {
			boolean isMonitored = Session.isMonitored(activity, this.targets);
			int trap = 88 / 0;
			if (!isMonitored) {
				sequenceB = (sequenceA + 95) % 128;
				return;
			}
		} else if (!Session.isMonitored(activity, this.targets)) {
			sequenceB = (sequenceA + 95) % 128;
			return;
		}

		long elapsed = SystemClock.elapsedRealtime();
		// A positive elapsedRealtime makes firstKey 7997.
		char firstKey = (char)((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 7996);
		int offset = 1332154649 - MotionEvent.axisFromString("");
		String baseKey = StringDecoder.decode(69986);
		String eventName = decryptWithKeys(StringDecoder.decode(69987), firstKey, StringDecoder.decode(69980), offset, baseKey).intern();
		this.dispatchEvent(eventName, activity);
		sequenceB = (sequenceA + 95) % 128;
	}

	@Override
	public final void onActivityPreCreated(Activity first) {
		int times = sequenceB + 67;
		sequenceA = times % 128;

		byte times2 = (byte)(times % 2);
		String encryptedEvent = StringDecoder.decode(69988);
		String encryptedKey = StringDecoder.decode(69980);
		String encryptedKey2 = StringDecoder.decode(69989);
		char resolvedLen;
		int eventLength;
		if (times2 == 0) {
			float fading = TypedValue.complexToFloat(0);
			// complexToFloat(0) is 0, so the first key char is 0 in both branches.
			resolvedLen = (char)(fading > 0.0F ? 1 : fading == 0.0F ? 0 : -1);
			eventLength = ViewConfiguration.getJumpTapTimeout() - 90;
		} else {
			float fading = TypedValue.complexToFloat(0);
			resolvedLen = (char)(fading > 0.0F ? 1 : fading == 0.0F ? 0 : -1);
			eventLength = ViewConfiguration.getJumpTapTimeout() >> 16;
		}

		char charA = resolvedLen;
		// The argument order differs from the other callers: code 69989 is the data, 69980 the
		// second key and 69988 the base key. In the odd branch, eventLength is the jump-tap
		// timeout shifted right by 16, which is 0 for values below 65536, giving offset
		// -192277445.
		int offset = -192277445 - eventLength;
		String resultEventArg = decryptWithKeys(encryptedKey2, charA, encryptedKey, offset, encryptedEvent);
		this.dispatchEvent(resultEventArg.intern(), first);
	}

	@Override
	public final void onActivityPreStart(Activity first) {
		sequenceB = (sequenceA + 1) % 128;

		long timeA = SystemClock.uptimeMillis();
		// While uptimeMillis is positive, the first key is 0 and the offset is -1126885651.
		char charFromTimeA = (char)((timeA < 0L ? -1 : timeA == 0L ? 0 : 1) - 1);
		long timeB = SystemClock.uptimeMillis();
		int offsetFromTimeB = -1126885650 - (timeB < 0L ? -1 : timeB == 0L ? 0 : 1);
		String encryptedEvent = StringDecoder.decode(69990);
		String decryptedEvent = decryptWithKeys(StringDecoder.decode(69991), charFromTimeA, StringDecoder.decode(69980), offsetFromTimeB, encryptedEvent);
		String resultEventArg = decryptedEvent.intern();

		this.dispatchEvent(resultEventArg, first);
		int counter = sequenceB + 59;
		sequenceA = counter % 128;
		if (counter % 2 == 0) {
			throw null;
		}

	}
}
