/*
 * Stores twelve string values that a bridge sets and reads by command name, and packs nine of them
 * into a JSON object on request. handleCommand narrows the incoming name by its hash code,
 * confirms it with string equality against a decoded literal, maps it to an index, and then calls
 * one private setter or getter or buildJson. Every accessor and buildJson advances the static
 * counters cursor and cursorNext modulo 128, and most accessors then throw depending on a
 * counter's parity. Those counters are shared across all instances, so whether a call succeeds
 * depends on the order of every earlier call. Two static decoders, each serialised on its own lock
 * object, produce the literals used for comparison.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives bridge commands through handleCommand and reads arguments with the inherited getArgAs;
 * the only state is twelve nullable String fields plus the shared static counters.
 */
public class JsBridgeHandler extends ArgumentHelper implements BridgeCommandHandler {
  // Control-flow counters; some parities make the accessors below fail on purpose
  private static int cursorNext = 1;
  /**
   * Both counters start at 0 and 1 and always stay in 0..127, because every update is taken modulo
   * 128; since 128 is even, the modulo keeps the parity that the checks test.
   */
  private static int cursor = 0;

  private static char[] charTable = {};
  /**
   * Used by decodeXorString as a multiplier whose product is truncated to a char and mixed into
   * every decoded character.
   */
  private static long initSeed = 5147170450295727915L;

  /**
   * Written by setSdkVersion and read by getSdkVersion; buildJson leaves this field, language and
   * sessionId out of its object.
   */
  private String sdkVersion;
  private String language;
  private String screenSize;
  private String connectionType;
  private String deviceModel;
  private String appVersion;
  private String osVersion;
  private String bundleId;
  private String country;
  private String sessionId;
  private String timestamp;
  private String adId;

  /**
   * Starting from cursor 0, cursorNext becomes 69 and step is 170, so cursor becomes 42 and the
   * even step lets the stored language return.
   */
  private Object getLanguage() {
    int next = cursorNext = (cursor + 69) % 128;
    String language = this.language;
    int step = next + 101;
    cursor = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return language;
  }

  /**
   * putOpt skips null values, so unset fields produce no key; if a put throws, the exception is
   * swallowed and the object keeps only the keys added before it.
   */
  private JSONObject buildJson() {
    JSONObject data = IronSourceVideoBridge.jsonObjectInit();

    try {
      data.putOpt(JsonKeys.BUNDLE_ID, bundleId);
      data.putOpt(JsonKeys.TIMESTAMP, timestamp);
      data.putOpt(JsonKeys.AD_ID, adId);
      data.putOpt(JsonKeys.COUNTRY, country);
      data.putOpt(JsonKeys.DEVICE_MODEL, deviceModel);
      data.putOpt(JsonKeys.CONNECTION_TYPE, connectionType);
      data.putOpt(JsonKeys.APP_VERSION, appVersion);
      data.putOpt(JsonKeys.SCREEN_SIZE, screenSize);
      data.putOpt(JsonKeys.OS_VERSION, osVersion);
    } catch (JSONException ignore) {
    }

    // This counter update has no parity check, so buildJson itself never throws on that account.
    cursor = (cursorNext + 71) % 128;
    return data;
  }

  /**
   * The field is assigned before the parity check, so the new value stays stored even when the
   * call then throws. With cursor 0, step is 25 (odd, no throw), and then value 77 is odd, so the
   * second check passes too.
   */
  private void setSdkVersion(String sdkVersion) {
    int value = cursor;
    int step = value + 25;
    cursorNext = step % 128;
    int parity = step % 2;
    this.sdkVersion = sdkVersion;
    if (parity == 0) {
      throw null;
    }
    // When the first check passes, value was even, so value plus 77 is odd and this second check
    // can never fire.
    value += 77;
    cursorNext = value % 128;
    if (value % 2 == 0) {
      int trap = 74 / 0;
    }
  }

  /**
   * With cursor 0, step is 5, which is odd, so the value returns and cursorNext ends at 27.
   */
  private Object getSdkVersion() {
    int value = cursor;
    int step = value + 5;
    cursorNext = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    String sdkVersion = this.sdkVersion;
    value += 27;
    cursorNext = value % 128;
    return sdkVersion;
  }

  /**
   * The field is stored before the parity test, so a throw here still leaves the new language in
   * place.
   */
  private void setLanguage(String language) {
    int step = cursorNext + 67;
    cursor = step % 128;
    int parity = step % 2;
    this.language = language;
    if (parity != 0) {
      int trap = 65 / 0;
    }
  }

  /**
   * Reaching the read requires step to be even, which means value was odd; value plus 121 is then
   * even, so the second check never throws once the first has passed.
   */
  private String getConnectionType() {
    int value = cursorNext;
    int step = value + 7;
    cursor = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    String connectionType = this.connectionType;
    value += 121;
    cursor = value % 128;
    if (value % 2 != 0) {
      throw null;
    }
    return connectionType;
  }

  private void setAppVersion(String appVersion) {
    int step = cursor + 31;
    cursorNext = step % 128;
    int parity = step % 2;
    this.appVersion = appVersion;
    if (parity == 0) {
      int trap = 76 / 0;
    }
  }

  /**
   * The read is reached only when step is odd, so value is odd and value plus 49 is even, which
   * means the division below is never reached.
   */
  private String getAppVersion() {
    int step = cursor + 91;
    int value = step % 128;
    cursorNext = value;
    if (step % 2 == 0) {
      throw null;
    }
    String appVersion = this.appVersion;
    value += 49;
    cursor = value % 128;
    if (value % 2 != 0) {
      int trap = 86 / 0;
    }
    return appVersion;
  }

  /**
   * Throws in no case; it just advances both counters, by 93 and then 89.
   */
  private void setDeviceModel(String deviceModel) {
    int next = cursorNext = (cursor + 93) % 128;
    this.deviceModel = deviceModel;
    cursor = (next + 89) % 128;
  }

  /**
   * Throws exactly when cursorNext is even, because cursorNext plus 91 is then odd.
   */
  private String getDeviceModel() {
    int value = cursorNext;
    String deviceModel = this.deviceModel;
    int step = value + 91;
    cursor = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return deviceModel;
  }

  /**
   * The field is stored before the check; on success cursorNext is overwritten with cursor plus
   * 63.
   */
  private void setConnectionType(String connectionType) {
    int value = cursor;
    int step = value + 1;
    cursorNext = step % 128;
    int parity = step % 2;
    this.connectionType = connectionType;
    if (parity == 0) {
      int trap = 46 / 0;
    }
    value += 63;
    cursorNext = value % 128;
  }

  /**
   * The read is reached only when cursorNext is odd; cursor keeps the step value and cursorNext
   * then moves on by 5.
   */
  private String getOsVersion() {
    int step = cursorNext + 83;
    int value = step % 128;
    cursor = value;
    if (step % 2 != 0) {
      throw null;
    }
    String osVersion = this.osVersion;
    value += 5;
    cursorNext = value % 128;
    return osVersion;
  }

  private void setScreenSize(String screenSize) {
    int value = cursor;
    this.screenSize = screenSize;
    int step = value + 65;
    cursorNext = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
  }

  /**
   * The first check passes only when step is even; value then has the same parity, so value plus
   * 87 is odd and the second check never fires.
   */
  private String getScreenSize() {
    int step = cursorNext + 87;
    int value = step % 128;
    cursor = value;
    if (step % 2 != 0) {
      throw null;
    }
    String screenSize = this.screenSize;
    value += 87;
    cursorNext = value % 128;
    if (value % 2 == 0) {
      throw null;
    }
    return screenSize;
  }

  private void setOsVersion(String osVersion) {
    int value = cursor;
    this.osVersion = osVersion;
    int step = value + 111;
    cursorNext = step % 128;
    if (step % 2 == 0) {
      int trap = 38 / 0;
    }
  }

  private String getTimestamp() {
    int next = cursor = (cursorNext + 53) % 128;
    String timestamp = this.timestamp;
    int step = next + 87;
    cursorNext = step % 128;
    if (step % 2 == 0) {
      int trap = 6 / 0;
    }
    return timestamp;
  }

  // Decodes an obfuscated string: the first four chars are a header, the rest is XOR-masked
  private static String decodeXorString(final String input, final int key) {
    // A null input is passed on to prepare as a null array.
    final char[] chars = input != null ? input.toCharArray() : null;

    // The loop index and offset are static fields of XorDecoderState, so without this lock two
    // concurrent decodes would overwrite each other's position.
    synchronized (XorDecoderState.lock) {
      final char[] decoded = XorDecoderState.prepare(initSeed, chars, key);

      // The first four characters serve as a repeating key and the loop never writes them, because
      // index is always 4 or more.
      for (XorDecoderState.index = 4; XorDecoderState.index < decoded.length; XorDecoderState.index++) {
        XorDecoderState.offset = XorDecoderState.index - 4;
        final int current = XorDecoderState.index;
        // Each character is XORed with one of the four header characters and with the low 16 bits
        // of offset times initSeed. At index 4 the offset is 0, so only decoded[0] applies; at
        // index 5 it is decoded[1] together with initSeed truncated to a char.
        decoded[current] = (char) (decoded[current] ^ decoded[current % 4] ^ XorDecoderState.offset * initSeed);
      }

      // Drops the four header characters, so an array of length n yields a string of n minus 4
      // characters.
      return new String(decoded, 4, decoded.length - 4);
    }
  }

  private void setCountry(String country) {
    int value = cursorNext;
    this.country = country;
    int step = value + 99;
    cursor = step % 128;
    if (step % 2 != 0) {
      int trap = 70 / 0;
    }
  }

  private String getCountry() {
    int next = cursor = (cursorNext + 39) % 128;
    String country = this.country;
    int step = next + 91;
    cursorNext = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return country;
  }

  /**
   * The first check passes only when step is even; value is then even as well, so value plus 103
   * is odd and the second check never fires.
   */
  private void setSessionId(String sessionId) {
    int step = cursorNext + 1;
    int value = step % 128;
    cursor = value;
    int parity = step % 2;
    this.sessionId = sessionId;
    if (parity != 0) {
      throw null;
    }
    value += 103;
    cursorNext = value % 128;
    if (value % 2 == 0) {
      throw null;
    }
  }

  private String getAdId() {
    int step = cursorNext + 1;
    cursor = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return adId;
  }

  private void setAdId(String adId) {
    int step = cursorNext + 105;
    cursor = step % 128;
    int parity = step % 2;
    this.adId = adId;
    if (parity != 0) {
      throw null;
    }
  }

  private String getBundleId() {
    int step = cursor + 107;
    cursorNext = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return bundleId;
  }

  private void setBundleId(String bundleId) {
    int next = cursorNext = (cursor + 113) % 128;
    this.bundleId = bundleId;
    cursor = (next + 63) % 128;
  }

  /**
   * step is value plus 63 and must be even, so value is odd; value plus 35 is then even, and the
   * second check passes.
   */
  private Object getSessionId() {
    int value = cursorNext;
    int step = value + 63;
    cursor = step % 128;
    String sessionId = this.sessionId;
    if (step % 2 != 0) {
      int trap = 54 / 0;
    }
    value += 35;
    cursor = value % 128;
    if (value % 2 != 0) {
      throw null;
    }
    return sessionId;
  }

  // Decodes a string from the char table: bit-driven difference decoding, rotation, optional reversal and a subtraction
  private static String decodeString(final int[] keys, final String input, final boolean reverse) {
    try {
      // The charset name comes from StringDecoder; an unsupported name throws here and is rethrown
      // by the catch below.
      final byte[] bits = input != null ? input.getBytes(StringDecoder.decode(20243)) : null;
      final String result;

      synchronized (ShiftDecoderState.lock) {
        // keys holds, in order, the start offset in charTable, the length, the amount subtracted
        // from each char, and the rotation count.
        final int offset = keys[0];
        final int len = keys[1];
        final int subtract = keys[2];
        final int rot = keys[3];

        final char[] encoded = charTable;

        char[] data = new char[len];
        System.arraycopy(encoded, offset, data, 0, len);

        // Each output char is twice the table char, plus the bit when it is 1, minus the previous
        // output. For data {3,5} and bits {1,0}, this gives 6+1-0=7 and then 10-7=3. bits must
        // have at least len entries.
        if (bits != null) {
          final char[] subst = new char[len];
          char previous = '\0';

          for (ShiftDecoderState.index = 0; ShiftDecoderState.index < len; ShiftDecoderState.index++) {
            final int k = ShiftDecoderState.index;
            subst[k] = bits[k] == 1
                ? (char) ((data[k] << 1) + 1 - previous)
                : (char) ((data[k] << 1) - previous);
            previous = subst[k];
          }
          data = subst;
        }

        // Rotates left by rot. With len 5 and rot 2, "abcde" becomes "cdeab": the first two chars
        // move to the end.
        if (rot > 0) {
          final char[] subst = new char[len];
          System.arraycopy(data, 0, subst, 0, len);
          System.arraycopy(subst, 0, data, len - rot, rot);
          System.arraycopy(subst, rot, data, 0, len - rot);
        }

        if (reverse) {
          final char[] subst = new char[len];

          for (ShiftDecoderState.index = 0; ShiftDecoderState.index < len; ShiftDecoderState.index++) {
            subst[ShiftDecoderState.index] = data[len - ShiftDecoderState.index - 1];
          }

          data = subst;
        }

        // Subtracts keys[2], which is the same value as subtract, from every character after the
        // rotation and the optional reversal.
        if (subtract > 0) {
          for (ShiftDecoderState.index = 0; ShiftDecoderState.index < len; ShiftDecoderState.index++) {
            data[ShiftDecoderState.index] = (char) (data[ShiftDecoderState.index] - keys[2]);
          }
        }

        result = new String(data);
      }

      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void setTimestamp(String timestamp) {
    int step = cursor + 99;
    cursorNext = step % 128;
    int parity = step % 2;
    this.timestamp = timestamp;
    if (parity == 0) {
      throw null;
    }
  }

  /**
   * A name whose hash matches but whose text differs from the decoded literal gets index -1, so
   * the call does nothing and returns null. Some matches choose between two indices by counter
   * parity, and indices 95 and 118 fall to the default case.
   */
  @Override
  public final Object handleCommand(String method, List<Object> args, BridgeCallback cb) {
    int command;

    // Maps the command name to an accessor index
    switch (method.hashCode()) {
      case -2118395364: {
        int key = -MotionEvent.axisFromString("");
        // The hash code only narrows the choice; this equality check rejects other strings that
        // share the same hash.
        if (!method.equals(decodeXorString(StringDecoder.decode(81004), key).intern())) {
          command = -1;
          break;
        }
        cursorNext = (cursor + 101) % 128;
        command = 7;
        break;
      }
      case -2061646392:
        command = method.equals(decodeString(new int[]{}, StringDecoder.decode(81003), false).intern()) ? 12 : -1;
        break;
      case -1670022962:
        if (method.equals(decodeString(new int[]{}, StringDecoder.decode(81000), true).intern())) {
          int step = cursor + 115;
          cursorNext = step % 128;
          // The same name stores the argument either as the timestamp (6) or as the SDK version
          // (20), depending on the parity of cursor plus 115.
          command = step % 2 == 0 ? 6 : 20;
          break;
        }
        command = -1;
        break;
      case -1616003519: {
        int key = 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        command = method.equals(decodeXorString(StringDecoder.decode(81002), key).intern()) ? 3 : -1;
        break;
      }
      case -1585083924:
        command = method.equals(decodeString(new int[]{}, StringDecoder.decode(81001), false).intern()) ? 4 : -1;
        break;
      case -1581443134:
        command = method.equals(decodeString(new int[]{}, StringDecoder.decode(81000), true).intern()) ? 21 : -1;
        break;
      case -1448564938: {
        int key = TextUtils.indexOf("", "", 0, 0) + 1;
        if (method.equals(decodeXorString(StringDecoder.decode(80999), key).intern())) {
          cursorNext = (cursor + 33) % 128;
          command = 19;
          break;
        }
        command = -1;
        break;
      }
      case -1295434132:
        command = method.equals(decodeString(new int[]{}, StringDecoder.decode(80998), false).intern()) ? 22 : -1;
        break;
      case -1207642840:
        if (method.equals(decodeString(new int[]{}, StringDecoder.decode(80997), true).intern())) {
          cursorNext = (cursor + 101) % 128;
          command = 6;
          break;
        }
        command = -1;
        break;
      case -1027873480:
        command = method.equals(decodeString(new int[]{}, StringDecoder.decode(80996), true).intern()) ? 10 : -1;
        break;
      case -869156349: {
        // Color.green(0) is 0, so the key here is 1.
        int key = 1 - Color.green(0);
        if (method.equals(decodeXorString(StringDecoder.decode(80995), key).intern())) {
          cursorNext = (cursor + 121) % 128;
          command = 24;
          break;
        }
        command = -1;
        break;
      }
      case -841872307: {
        int key = Color.alpha(0) + 1;
        command = method.equals(decodeXorString(StringDecoder.decode(80994), key).intern()) ? 2 : -1;
        break;
      }
      case -587837303: {
        int key = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
        if (method.equals(decodeXorString(StringDecoder.decode(80993), key).intern())) {
          cursorNext = (cursor + 109) % 128;
          command = 16;
          break;
        }
        command = -1;
        break;
      }
      case -75693804: {
        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
        int key = -Long.signum(packed);
        command = method.equals(decodeXorString(StringDecoder.decode(80992), key).intern()) ? 1 : -1;
        break;
      }
      case 476302072: {
        int key = (ViewConfiguration.getPressedStateDuration() >> 16) + 1;
        command = method.equals(decodeXorString(StringDecoder.decode(80991), key).intern()) ? 23 : -1;
        break;
      }
      case 684328276: {
        int key = 1 - View.resolveSizeAndState(0, 0, 0);
        command = method.equals(decodeXorString(StringDecoder.decode(80990), key).intern()) ? 13 : -1;
        break;
      }
      case 1014959530:
        command = method.equals(decodeString(new int[]{}, StringDecoder.decode(80989), false).intern()) ? 18 : -1;
        break;
      case 1076166944: {
        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
        int key = -Long.signum(packed);
        if (method.equals(decodeXorString(StringDecoder.decode(80988), key).intern())) {
          int step = cursorNext + 31;
          cursor = step % 128;
          command = step % 2 != 0 ? 95 : 9;
          break;
        }
        command = -1;
        break;
      }
      case 1243605525: {
        int key = -TextUtils.indexOf("", '0', 0);
        command = method.equals(decodeXorString(StringDecoder.decode(80987), key).intern()) ? 17 : -1;
        break;
      }
      case 1330288580: {
        int key = -TextUtils.indexOf("", '0');
        command = method.equals(decodeXorString(StringDecoder.decode(80986), key).intern()) ? 11 : -1;
        break;
      }
      case 1390601082:
        // A null input skips the bit-driven stage in decodeString, so only rotation, reversal and
        // subtraction apply.
        command = method.equals(decodeString(new int[]{}, null, true).intern()) ? 14 : -1;
        break;
      case 1799130848:
        command = method.equals(decodeString(new int[]{}, null, true).intern()) ? 5 : -1;
        break;
      case 1850298156:
        if (method.equals(decodeString(new int[]{}, null, true).intern())) {
          int step = cursorNext + 67;
          cursor = step % 128;
          command = step % 2 != 0 ? 118 : 8;
          break;
        }
        command = -1;
        break;
      case 1951713542: {
        int key = -ExpandableListView.getPackedPositionChild(0L);
        command = method.equals(decodeXorString(StringDecoder.decode(80985), key).intern()) ? 15 : -1;
        break;
      }
      case 1984415776:
        command = method.equals(decodeString(new int[]{}, StringDecoder.decode(80984), false).intern()) ? 0 : -1;
        break;
      default:
        command = -1;
        break;
    }

    // Even indices from 0 to 22 are setters, and each takes the first argument as a String; odd
    // indices from 1 to 23 return the matching field, and 24 builds the JSON.
    switch (command) {
      case 0:
        setBundleId(getArgAs(args, 0, String.class));
        break;
      case 1:
        return getBundleId();
      case 2:
        setAdId(getArgAs(args, 0, String.class));
        break;
      case 3:
        return getAdId();
      case 4:
        setSessionId(getArgAs(args, 0, String.class));
        break;
      case 5:
        return getSessionId();
      case 6:
        setTimestamp(getArgAs(args, 0, String.class));
        break;
      case 7:
        return getTimestamp();
      case 8:
        setCountry(getArgAs(args, 0, String.class));
        break;
      case 9:
        return getCountry();
      case 10:
        setDeviceModel(getArgAs(args, 0, String.class));
        break;
      case 11:
        return getDeviceModel();
      case 12:
        setConnectionType(getArgAs(args, 0, String.class));
        break;
      case 13:
        return getConnectionType();
      case 14:
        setAppVersion(getArgAs(args, 0, String.class));
        break;
      case 15:
        return getAppVersion();
      case 16:
        setScreenSize(getArgAs(args, 0, String.class));
        break;
      case 17:
        return getScreenSize();
      case 18:
        setOsVersion(getArgAs(args, 0, String.class));
        break;
      case 19:
        return getOsVersion();
      case 20:
        setSdkVersion(getArgAs(args, 0, String.class));
        break;
      case 21:
        return getSdkVersion();
      case 22:
        setLanguage(getArgAs(args, 0, String.class));
        break;
      case 23:
        return getLanguage();
      case 24:
        // Builds a new JSONObject on each call from the current field values.
        return buildJson();
      default:
        break;
    }

    // Setters, unknown names and out-of-range indices all end here with null.
    return null;
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so the original throwable propagates unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(x) so the compiler treats
    // that path as ending.
    throw (T) thrown;
  }
}
