/*
 * Holds compiled URL patterns, a lookup table from file name to event name filled at class load
 * from EventNames, a JavaScript-style escaper used by ScriptInjector2, and getFileType, which
 * looks up the last path segment of a URL in that table.
 */
package com.belrenor.web2;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.util.ArrayUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public abstract class UrlUtils {

  public static final String[] names = new String[]{
      StringDecoder.decode(49576),
      StringDecoder.decode(49575),
      StringDecoder.decode(57745),
      StringDecoder.decode(57746)
  };

  public static final Pattern jsPattern;
  public static final Pattern cssPattern;
  public static final Pattern imagePattern;
  public static final HashMap typeByFileName;

  static {
    Pattern.compile(StringDecoder.decode(57747));
    jsPattern = Pattern.compile(StringDecoder.decode(57748));
    cssPattern = Pattern.compile(StringDecoder.decode(57749));
    imagePattern = Pattern.compile(StringDecoder.decode(57750));

    typeByFileName = new HashMap();

    // Each value from ArrayUtils.values(9) is passed to both EventNames methods, so a value
    // outside 1 to 9 would throw during class initialization.
    int[] types = ArrayUtils.values(9);
    int length = types.length;
    for (int i = 0; i < length; i++) {
      typeByFileName.put(EventNames.getEventCode(types[i]), EventNames.getEventName(types[i]));
    }
  }

  /**
   * Characters above 0xFF become a prefix followed by the high and low bytes in uppercase hex,
   * each padded to two digits. For example, U+4E2D gives 4E and 2D, and U+0100 gives 01 and 00. A
   * single quote or backslash gets an escape prefix, and all other characters are copied as they
   * are. A null input throws.
   */
  public static String escapeJs(String input) {
    char[] convertChar = {'\'', '\\'};
    StringBuffer output = new StringBuffer(1000);
    output.setLength(0);
    for (int k = 0; k < input.length(); k++) {
      char c = input.charAt(k);
      if (c > 0xff) {
        output.append(StringDecoder.decode(52673));
        String tmp = Integer.toHexString(c >>> 8).toUpperCase();
        if (tmp.length() == 1) {
          output.append(StringDecoder.decode(1183));
        }
        output.append(tmp);
        tmp = Integer.toHexString(c & 0xff).toUpperCase();
        if (tmp.length() == 1) {
          output.append(StringDecoder.decode(1183));
        }
        output.append(tmp);
      } else {
        boolean escaped = false;
        for (char aConvertChar : convertChar) {
          if (aConvertChar == c) {
            output.append(StringDecoder.decode(2086) + c);
            escaped = true;
            break;
          }
        }
        if (!escaped) {
          output.append(c);
        }
      }
    }
    return new String(output);
  }


  /**
   * Takes the part of the URL path after the last separator and returns its mapped name, or ""
   * when the table has no entry. A null or empty URL, a missing path or a path with no separator
   * leaves the name empty, and that empty name is still looked up.
   */
  public static String getFileType(String url) {
    String filename = "";
    if (!TextUtils.isEmpty(url)) {
      String URLPath = Uri.parse(url).getPath();
      if (URLPath != null) {
        int index = URLPath.lastIndexOf(StringDecoder.decode(475));
        if (index != -1) {
          filename = URLPath.substring(index + 1);
        }
      }
    }
    String type = (String) typeByFileName.get(filename);
    if (type == null) {
      return "";
    }
    return type;
  }
}
