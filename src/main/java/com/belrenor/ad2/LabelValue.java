/*
 * Holds a label and a value and renders them in toString between decoded text segments.
 */
package com.belrenor.ad2;

import com.StringDecoder;
import com.belrenor.text.StringFormatter;

public final class LabelValue {
   
    /**
     * Both fields start as empty strings, so toString prints no literal null unless a caller
     * assigns null.
     */
    public String label = "";
    public String value = "";

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(16606));
        sb.append(label);
        sb.append(StringDecoder.decode(16607));
        return StringFormatter.finishWithString(sb, value, StringDecoder.decode(8891));
    }
}
