/*
 * Reports the AppLovin SDK's source name, descriptor and class, and builds a StreamRequest from
 * the descriptor. Each string is fetched by numeric id from StringDecoder, XORed character by
 * character in decodeWithKeys, and interned. The seed is picked from the parity of the static
 * counters flowState and flowSeed, which each method advances modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinSdkRef extends BaseInfoProvider {
  // Counters driving the opaque branch checks below.
  private static int flowState = 0;
  private static long xorKey = -1193984871553583857L;
  private static int flowSeed = 1;

  @Override
  public final String getSourceName() {
    int step = flowState + 33;
    flowSeed = step % 128;
    int parity = step % 2;
    String encoded = StringDecoder.decode(81112);
    return (parity == 0 ? decodeWithKeys(encoded, 49697 << ViewConfiguration.getScrollBarFadeDuration() * 79)
        : decodeWithKeys(encoded, 49697 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).intern();
  }

  @Override
  public final Class getSdkClass() {
    int step = flowSeed + 33;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return AppLovinSdk.class;
  }

  @Override
  public final BaseAdapter2 createSource() {
    StreamRequest streamRequest = new StreamRequest(getDescriptor());
    int step = flowState + 63;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return streamRequest;
  }

  @Override
  public final String getDescriptor() {
    int step = flowState + 17;
    flowSeed = step % 128;
    int parity = step % 2;
    return decodeWithKeys(StringDecoder.decode(81113),
        parity == 0 ? 3258 >>> MotionEvent.axisFromString("") : 25236 - MotionEvent.axisFromString("")).intern();
  }

  // XORs each character with a position-dependent value and a fixed key.
  private static String decodeWithKeys(String str, int seed) {
    char[] input = (char[]) (str != null ? str.toCharArray() : str);
    // XorState's key and cursor are shared statics, so the whole pass runs under XorState.lock;
    // otherwise concurrent decodes would overwrite each other's cursor.
    synchronized (XorState.lock) {
      XorState.key = seed;
      char[] output = new char[input.length];
      XorState.cursor = 0;
      while (true) {
        int pos = XorState.cursor;
        if (pos >= input.length) {
          return new String(output);
        }
        // The mask grows with position: with seed 2, the char at index 3 is XORed with 6 and with
        // xorKey, and the char cast keeps only the low 16 bits of the long result.
        output[pos] = (char) (input[pos] ^ (XorState.key * pos) ^ xorKey);
        XorState.cursor++;
      }
    }
  }
}
