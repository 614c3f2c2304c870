/*
 * Builds one constant string at class load by formatting a decoded pattern with six decoded
 * arguments under Locale.ENGLISH.
 */
package sg.bigo.ads.common.utils;

import com.StringDecoder;

import java.util.Locale;

public final class InfoHolder {
    public static final String info = String.format(Locale.ENGLISH, StringDecoder.decode(52605), new Object[]{StringDecoder.decode(46764), StringDecoder.decode(46681), StringDecoder.decode(46685), StringDecoder.decode(25684), StringDecoder.decode(5212), StringDecoder.decode(46682)});

}
