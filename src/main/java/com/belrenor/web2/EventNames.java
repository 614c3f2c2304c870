/*
 * Maps event types 1 to 9 to a code string and to a name string. Types 3 and 4 share a name, as do
 * 8 and 9. UrlUtils builds its lookup table with the codes as keys and the names as values. Any
 * other type reaches throw null, which raises a NullPointerException.
 */
package com.belrenor.web2;

import com.StringDecoder;

public abstract class EventNames {

  public static String getEventCode(int eventType) {
    switch (eventType) {
      case 1:
        return StringDecoder.decode(511);
      case 2:
        return StringDecoder.decode(512);
      case 3:
        return StringDecoder.decode(516);
      case 4:
        return StringDecoder.decode(57731);
      case 5:
        return StringDecoder.decode(517);
      case 6:
        return StringDecoder.decode(523);
      case 7:
        return StringDecoder.decode(518);
      case 8:
        return StringDecoder.decode(57737);
      case 9:
        return StringDecoder.decode(513);
    }
    // throw null raises a NullPointerException, so callers must stay within 1 to 9.
    throw null;
  }

  public static String getEventName(int eventType) {
    switch (eventType) {
      case 1:
        return StringDecoder.decode(57729);
      case 2:
        return StringDecoder.decode(32695);
      case 3:
      case 4:
        return StringDecoder.decode(2406);
      case 5:
        return StringDecoder.decode(2405);
      case 6:
        return StringDecoder.decode(28971);
      case 7:
        return StringDecoder.decode(19873);
      case 8:
      case 9:
        return StringDecoder.decode(250);
    }
    throw null;
  }
}
