/*
 * Identifies the Pangle SDK through two concrete variants, TtAdSdkRef and PagSdkRef, which share
 * this class's descriptor and JsonRequest factory but supply their own source name and SDK class.
 * decodeShifted rebuilds the descriptor from baseChars: it takes a window of the table, unpacks it
 * against per-position byte flags from a StringDecoder string, then optionally rotates, reverses
 * and shifts it. The variants decode their source names with decodeWithKeys, XORing text from
 * CharCipher.hashAndTransform against its first four characters and a per-class key. Each class
 * keeps its own flowSeed and flowState counters, stepped modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public abstract class PangleSdkRef extends BaseInfoProvider {
  // Counters driving the opaque branch checks below.
  private static int flowSeed = 1;
  private static int flowState = 0;
  private static char[] baseChars = {'1', 'm', 'v', 'l', 'd', 'b', 'g', 'h', 'd'};

  @Override
  public final String getDescriptor() {
    flowSeed = (flowState + 13) % 128;
    // params {0, 9, 0, 0} take all nine table chars from offset 0 with no shift or rotation, and
    // reverse is off.
    String intern = decodeShifted(new int[]{0, 9, 0, 0}, StringDecoder.decode(81116), false).intern();
    flowSeed = (flowState + 53) % 128;
    return intern;
  }

  @Override
  public final BaseAdapter2 createSource() {
    JsonRequest jsonRequest = new JsonRequest(getDescriptor());
    flowState = (flowSeed + 49) % 128;
    return jsonRequest;
  }

  // Rebuilds a string from the base table using bit flags, rotation, reversal and shift.
  private static String decodeShifted(int[] params, String str, boolean reverse) {
    try {
      // Flags are read one byte per position, so the encoded string must yield at least length
      // bytes in the charset named by the decoded id.
      byte[] bits = (byte[]) (str != null ? str.getBytes(StringDecoder.decode(20243)) : str);
      synchronized (CipherState.lock) {
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = baseChars;
        char[] chars = new char[length];
        System.arraycopy(table, offset, chars, 0, length);
        if (bits != null) {
          char[] unpacked = new char[length];
          CipherState.cursor = 0;
          char previous = 0;
          while (true) {
            int pos = CipherState.cursor;
            if (pos >= length) {
              break;
            }
            // Each value is twice the table char minus the previous result, plus 1 when the flag
            // byte is exactly 1. For example, table values 10 then 12 with flags 1 and 0 give 21,
            // then 24 - 21 = 3.
            if (bits[pos] == 1) {
              unpacked[pos] = (char) ((chars[pos] << 1) + 1 - previous);
            } else {
              unpacked[pos] = (char) ((chars[pos] << 1) - previous);
            }
            previous = unpacked[CipherState.cursor];
            CipherState.cursor++;
          }
          chars = unpacked;
        }
        // Rotates left by rotation places: length 5 and rotation 2 turn abcde into cdeab.
        if (rotation > 0) {
          char[] copy = new char[length];
          System.arraycopy(chars, 0, copy, 0, length);
          System.arraycopy(copy, 0, chars, length - rotation, rotation);
          System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
          char[] reversed = new char[length];
          CipherState.cursor = 0;
          while (true) {
            int pos = CipherState.cursor;
            if (pos >= length) {
              break;
            }
            reversed[pos] = chars[(length - pos) - 1];
            CipherState.cursor++;
          }
          chars = reversed;
        }
        if (shift > 0) {
          CipherState.cursor = 0;
          while (true) {
            int pos = CipherState.cursor;
            if (pos >= length) {
              break;
            }
            // Every char is lowered by params[2], the same value as shift.
            chars[pos] = (char) (chars[pos] - params[2]);
            CipherState.cursor++;
          }
        }
        return new String(chars);
      }
    } catch (Throwable thrown) {
      // Checked exceptions, such as an unsupported charset from getBytes, pass through unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
    // return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

  /**
   * Pangle variant backed by TTAdSdk; its static counters shadow the outer class's.
   */
  public static final class TtAdSdkRef extends PangleSdkRef {
    private static int flowSeed = 1;
    private static int flowState = 0;
    private static long key = -2504831861112177843L;

    @Override
    public final String getSourceName() {
      int step = flowSeed + 75;
      flowState = step % 128;
      int parity = step % 2;
      String encoded = StringDecoder.decode(81118);
      // AndroidCharacter.getMirror returns digits unchanged, so the seed is 49 * 69 = 3381 or 49 -
      // 48 = 1.
      String intern = (parity != 0 ? decodeWithKeys(encoded, AndroidCharacter.getMirror('1') * 69)
          : decodeWithKeys(encoded, 49 - AndroidCharacter.getMirror('0'))).intern();
      int exitStep = flowSeed + 113;
      flowState = exitStep % 128;
      if (exitStep % 2 != 0) {
        int fault = 63 / 0;
      }
      return intern;
    }

    @Override
    public final Class getSdkClass() {
      int step = flowState + 73;
      flowSeed = step % 128;
      Class<TTAdSdk> cls;
      if (step % 2 == 0) {
        cls = TTAdSdk.class;
        int fault = 82 / 0;
      } else {
        cls = TTAdSdk.class;
      }
      return cls;
    }

    // XORs each character past the 4-char header with the header and a position-scaled key.
    private static String decodeWithKeys(String str, int seed) {
      char[] input = (char[]) (str != null ? str.toCharArray() : str);
      synchronized (CharCipher.lock) {
        char[] hashAndTransform = CharCipher.hashAndTransform(key, input, seed);
        // The first four transformed chars form a header that serves as XOR material and is
        // dropped from the result.
        CharCipher.cursor = 4;
        while (true) {
          int pos = CharCipher.cursor;
          if (pos >= hashAndTransform.length) {
            return new String(hashAndTransform, 4, hashAndTransform.length - 4);
          }
          CharCipher.temp = pos - 4;
          char[] chars = hashAndTransform;
          int at = CharCipher.cursor;
          // Each later char is XORed with header char at % 4 and with (at - 4) * key. At index 6
          // that is header char 2 and 2 * key, cut to 16 bits by the char cast.
          hashAndTransform[at] = (char) (chars[at] ^ (chars[at % 4] ^ (CharCipher.temp * key)));
          CharCipher.cursor++;
        }
      }
    }
  }

  /**
   * Pangle variant backed by PAGSdk, with its own key and counters.
   */
  public static final class PagSdkRef extends PangleSdkRef {
    private static int flowSeed = 1;
    private static int flowState = 0;
    private static long key = 93071209712816154L;

    @Override
    public final String getSourceName() {
      flowSeed = (flowState + 87) % 128;
      // The seed is the default scroll delay shifted right 16 bits, so any delay under 65536 gives
      // 0.
      String intern = decodeWithKeys(StringDecoder.decode(81117), ViewConfiguration.getScrollDefaultDelay() >> 16).intern();
      int step = flowState + 11;
      flowSeed = step % 128;
      if (step % 2 == 0) {
        throw null;
      }
      return intern;
    }

    @Override
    public final Class getSdkClass() {
      // flowSeed is set first, and flowState is derived from the new flowSeed.
      flowState = ((flowSeed = (flowState + 81) % 128) + 23) % 128;
      return PAGSdk.class;
    }

    // XORs each character past the 4-char header with the header and a position-scaled key.
    private static String decodeWithKeys(String str, int seed) {
      char[] input = (char[]) (str != null ? str.toCharArray() : str);
      synchronized (CharCipher.lock) {
        char[] hashAndTransform = CharCipher.hashAndTransform(key, input, seed);
        CharCipher.cursor = 4;
        while (true) {
          int pos = CharCipher.cursor;
          if (pos >= hashAndTransform.length) {
            return new String(hashAndTransform, 4, hashAndTransform.length - 4);
          }
          CharCipher.temp = pos - 4;
          char[] chars = hashAndTransform;
          int at = CharCipher.cursor;
          hashAndTransform[at] = (char) (chars[at] ^ (chars[at % 4] ^ (CharCipher.temp * key)));
          CharCipher.cursor++;
        }
      }
    }
  }
}
