/*
 * Plain holder for a capping record that SlotConfig fills; toString renders every field between
 * decoded labels.
 */
package com.belrenor.adconfig;

import com.StringDecoder;
import com.belrenor.text.StringFormatter;

public final class SessionInfo {
    public String label;
    public String source;
    public String tag;
    public int count;
    public int limit;
    public String value;

    @Override
    public final String toString() {
        // The builder with all fields except value goes to StringFormatter.format together with
        // value and one more decoded string. The result depends entirely on that helper.
        return StringFormatter.format(new StringBuilder(StringDecoder.decode(87090))
                .append(label).append(StringDecoder.decode(87091))
                .append(source).append(StringDecoder.decode(87092))
                .append(tag).append(StringDecoder.decode(87093))
                .append(count).append(StringDecoder.decode(87094))
                .append(limit)
                .append(StringDecoder.decode(87095)),
                value, StringDecoder.decode(8891));
    }
}
