/*
 * Reports the BidMachine SDK's source name, descriptor and class, and wraps the descriptor in a
 * FormRequest. Strings come from StringDecoder ids and are decoded by decodeShifted, which XORs a
 * four-slot multiply-with-carry keystream over the text. A small tweak c and a carry offset are
 * chosen by counter parity. flowSeed and flowState are shared static counters that each method
 * steps modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;

import com.StringDecoder;

import io.bidmachine.BidMachine;

public final class BidMachineSdkRef extends BaseInfoProvider {
  // Counters driving the opaque branch checks below.
  private static int flowState;
  private static char maskChar = '\u627c';
  private static long maskLong;
  private static int flowSeed = 1;
  private static int maskInt;

  @Override
  public final String getDescriptor() {
    int carryOffset;
    char c;
    int i = flowSeed + 117;
    flowState = i % 128;
    String data = StringDecoder.decode(91611);
    String carry = StringDecoder.decode(21947);
    String state = StringDecoder.decode(91612);
    if (i % 2 != 0) {
      // c is 0 either way. Color.rgb(0,0,0) is 0xFF000000, i.e. -16777216, so the difference is 0.
      // In this branch the shift count is the low five bits of 0xFF000100, which are 0, and the
      // low 16 bits of -16777216 are 0.
      c = (char) (-16777216 >> Color.rgb(0, 1, 0));
      carryOffset = 1 << Process.getGidForName("");
    } else {
      c = (char) (-16777216 - Color.rgb(0, 0, 0));
      carryOffset = Process.getGidForName("") + 1;
    }
    // The roles are crossed: the string in state becomes the text XORed by the keystream, and the
    // string in data seeds the four state words.
    String intern = decodeShifted(state, c, carry, carryOffset, data).intern();
    flowSeed = (flowState + 83) % 128;
    return intern;
  }

  @Override
  public final String getSourceName() {
    int i = flowSeed + 75;
    flowState = i % 128;
    String data = StringDecoder.decode(91609);
    String carry = StringDecoder.decode(21947);
    String state = StringDecoder.decode(91610);
    int carryOffset;
    char c;
    if (i % 2 != 0) {
      c = (char) TextUtils.getOffsetBefore("", 0);
      carryOffset = TextUtils.getCapsMode("", 0, 1);
    } else {
      c = (char) TextUtils.getOffsetBefore("", 0);
      carryOffset = TextUtils.getCapsMode("", 0, 0);
    }
    String intern = decodeShifted(state, c, carry, carryOffset, data).intern();
    int i2 = flowSeed + 109;
    flowState = i2 % 128;
    if ((i2 % 2 != 0 ? 'L' : '-') == '-') {
      return intern;
    }
    throw null;
  }

  @Override
  public final BaseAdapter2 createSource() {
    FormRequest formRequest = new FormRequest(getDescriptor());
    flowSeed = (flowState + 111) % 128;
    return formRequest;
  }

  @Override
  public final Class getSdkClass() {
    int step = flowState + 23;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return BidMachine.class;
  }

  // Multiply-with-carry keystream XORed over the input characters.
  private static String decodeShifted(String str, char c, String str2, int i, String str3) {
    char[] stateChars = (char[]) (str3 != null ? str3.toCharArray() : str3);
    char[] carryChars = (char[]) (str2 != null ? str2.toCharArray() : str2);
    char[] dataChars = (char[]) (str != null ? str.toCharArray() : str);
    synchronized (CipherState2.lock) {
      // Working copies: the keystream rewrites states and carries, and the c and i tweaks below
      // apply only to them.
      char[] states = stateChars.clone();
      char[] carries = carryChars.clone();
      states[0] = (char) (c ^ states[0]);
      carries[2] += (char) i;
      int length = dataChars.length;
      char[] output = new char[length];
      CipherState2.cursor = 0;
      while (true) {
        int pos = CipherState2.cursor;
        if (pos >= length) {
          return new String(output);
        }
        // Keystream step: value = (states[pos%4] * 32718 + carries[(pos+2)%4]) mod 65535. Slot
        // (pos+3)%4 then gets carry (its old state * 32718 + that carry) / 65535 and takes value
        // as its new state. For pos 0, state 0 and carry 2 are read and slot 3 is rewritten.
        int carryIndex = (pos + 2) % 4;
        int nextIndex = (pos + 3) % 4;
        int product = states[pos % 4] * 32718;
        char carryValue = carries[carryIndex];
        char value = (char) ((product + carryValue) % 65535);
        CipherState2.value = value;
        carries[nextIndex] = (char) ((states[nextIndex] * 32718 + carryValue) / 65535);
        states[nextIndex] = value;
        int at = CipherState2.cursor;
        output[at] = (char) (int) (value ^ dataChars[at] ^ maskLong ^ maskInt ^ maskChar);
        CipherState2.cursor = at + 1;
      }
    }
  }
}
