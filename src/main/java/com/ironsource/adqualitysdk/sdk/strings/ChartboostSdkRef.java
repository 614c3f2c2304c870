/*
 * Reports the Chartboost SDK's source name, descriptor and class, and wraps the descriptor in an
 * XmlRequest. Each string is fetched by StringDecoder id and run through decodeShifted. It
 * decrypts two characters at a time with 16 rounds keyed by the four key chars, then keeps only
 * the first length characters, a count chosen by the caller. flowSeed and flowState are static
 * counters stepped modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.chartboost.sdk.Chartboost;

public final class ChartboostSdkRef extends BaseInfoProvider {
  // Counters driving the opaque branch checks below.
  private static int flowSeed = 1;
  private static int flowState = 0;
  private static char key0 = '\ud700';
  private static char key3 = '\u74b6';
  private static char key1 = '\ua246';
  private static char key2 = '\u9bf4';

  @Override
  public final String getDescriptor() {
    int i = flowSeed;
    flowState = (i + 93) % 128;
    // TextUtils.getOffsetBefore on empty text at offset 0 returns 0, so 10 decrypted characters
    // are kept.
    int offsetBefore = (TextUtils.getOffsetBefore("", 0) + 10);
    String intern = decodeShifted(StringDecoder.decode(81115), offsetBefore).intern();
    flowState = (flowSeed + 25) % 128;
    return intern;
  }

  @Override
  public final String getSourceName() {
    int step = flowSeed + 119;
    flowState = step % 128;
    int parity = step % 2;
    return decodeShifted(StringDecoder.decode(81114),
        parity != 0 ? 79 - ViewConfiguration.getJumpTapTimeout() / 115
        : (ViewConfiguration.getJumpTapTimeout() >> 16) + 29).intern();
  }

  @Override
  public final Class getSdkClass() {
    int step = flowState + 123;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      Class<Chartboost> sdkClass = Chartboost.class;
      throw null;
    }
    return Chartboost.class;
  }

  @Override
  public final BaseAdapter2 createSource() {
    XmlRequest xmlRequest = new XmlRequest(getDescriptor());
    flowSeed = (flowState + 113) % 128;
    return xmlRequest;
  }

  // 16-round TEA-style block decryption on pairs of characters.
  private static String decodeShifted(String str, int length) {
    char[] input = (char[]) (str != null ? str.toCharArray() : str);
    synchronized (DecryptState.lock) {
      char[] output = new char[input.length];
      DecryptState.cursor = 0;
      char[] block = new char[2];
      while (true) {
        int pos = DecryptState.cursor;
        if (pos >= input.length) {
          // Input is consumed in pairs, so its length must be even; length trims the padding, for
          // example keeping 10 decoded chars out of a 12-char input.
          return new String(output, 0, length);
        }
        block[0] = input[pos];
        pos++;
        block[1] = input[pos];
        // 58224 is 16 * 40503 mod 65536, so the 16 decrements bring the low 16 bits of sum to 0,
        // and only those bits survive the char casts.
        int sum = 58224;
        for (int round = 0; round < 16; round++) {
          char right = block[1];
          char left = block[0];
          // Each round undoes a mixing step in reverse order: block[1] is reduced using block[0],
          // then block[0] is reduced using the new block[1].
          char newRight = (char) (right - (left + sum ^ (left << 4) + key0 ^ (left >>> 5) + key1));
          block[1] = newRight;
          int mix = newRight + sum ^ (newRight << 4) + key2;
          block[0] = (char) (left - ((newRight >>> 5) + key3 ^ mix));
          sum -= 40503;
        }
        int at = DecryptState.cursor;
        output[at] = block[0];
        output[at + 1] = block[1];
        DecryptState.cursor = at + 2;
      }
    }
  }
}
