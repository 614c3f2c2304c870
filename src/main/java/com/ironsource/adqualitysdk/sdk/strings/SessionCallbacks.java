/*
 * Forwards activity-created and activity-started callbacks to a session. Each callback decodes an
 * event name with a per-call offset and passes it to reportActivity. reportActivity checks the
 * activity against the target list, reports the event through Session.reportEvent, and then queues
 * a background task that carries the same name and activity. The static counters tokenCounter and
 * savedIndex are shared by every instance and are rewritten on each call without locking.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;
import android.graphics.PointF;
import android.media.AudioTrack;

import com.StringDecoder;

import runtime.util.StringMixer;

import java.util.Collections;
import java.util.List;

final class SessionCallbacks implements ActivityCallbacks {
	/**
	 * Static counter shared with savedIndex across all instances; each call derives the other one
	 * from it modulo 128.
	 */
	private static int tokenCounter = 1;
	private static int savedIndex = 0;
	private static long cipherKey = -6294769124750872179L;
	private List targets;
	final Session session;


	public SessionCallbacks(Session session, List targets) {
		this.session = session;
		this.targets = targets;
	}

	// Decodes an obfuscated string; the first four chars act as key and are dropped from the result.
	private static String decryptString(String encrypted, int offset) {
		char[] sc = encrypted != null ? encrypted.toCharArray() : null;
		// The lock is held because the loop index and shift are static fields of CharCipher that
		// every caller shares.
		synchronized(CharCipher.lock) {
			char[] array = CharCipher.transform(cipherKey, sc, offset);

			for(CharCipher.position = 4; CharCipher.position < array.length; ++CharCipher.position) {
				CharCipher.shift = CharCipher.position - 4;
				// Each char after the first four is XORed with one of those four chars, chosen by
				// position % 4, and with its zero-based index times cipherKey, truncated to a
				// char. For example, position 5 uses array[1] and shift 1.
				array[CharCipher.position] = (char) ((int)(array[CharCipher.position] ^ array[CharCipher.position % 4] ^ (long)CharCipher.shift * cipherKey));
			}

			return new String(array, 4, array.length - 4);
		}
	}

	/**
	 * Nothing is reported unless Session.isMonitored accepts the activity for targetList. The name
	 * is first combined by StringMixer with a decoded prefix, and that combined name goes to both
	 * the synchronous report and the background task.
	 */
	private void reportActivity(String eventName, Activity activity, List<String> targetList) {
		int counter = tokenCounter + 45;
		savedIndex = counter % 128;
		if (counter % 2 != 0) {
			Session.isMonitored(activity, targetList);
			throw null;
		} else if (Session.isMonitored(activity, targetList)) {
			StringBuilder builder = new StringBuilder();
			float length = PointF.length(0.0F, 0.0F);
			// PointF.length(0, 0) is 0, so the sign term is 0 and offset is 1.
			int offset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
			eventName = StringMixer.mix(decryptString(StringDecoder.decode(69971), offset), builder, eventName);
			Session.reportEvent(session, eventName, true, false, Collections.singletonList(activity));
			MainThread.runOffMainThread(new SessionCallbacks$3(this, eventName, activity));
		}

		tokenCounter = (savedIndex + 61) % 128;
	}

	@Override
	public final void onActivityCreated(Activity activity) {
		int counter = tokenCounter + 1;
		savedIndex = counter % 128;
		int parity = counter % 2;
		String encrypted = StringDecoder.decode(69972);
		int offset;
		if (parity != 0) {
			AudioTrack.getMinVolume();
			offset = 0;
		} else {
			float volume = AudioTrack.getMinVolume();
			// Offset is 1 minus the sign of the minimum volume: it is 1 when that volume is zero
			// and 0 when it is positive.
			offset = 1 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1);
		}

		this.reportActivity(decryptString(encrypted, offset).intern(), activity, this.targets);
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		tokenCounter = (savedIndex + 11) % 128;
		// myPid() >> 22 is 0 for any pid below 4194304, which gives an offset of 1.
		int offset = 1 - (android.os.Process.myPid() >> 22);
		this.reportActivity(decryptString(StringDecoder.decode(69973), offset).intern(), activity, this.targets);
		tokenCounter = (savedIndex + 103) % 128;
	}
}
