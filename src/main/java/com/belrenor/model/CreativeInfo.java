/*
 * Holds the descriptive fields of an ad creative (id, title, description, icon and click URLs,
 * width, height and text). toString writes them after decoded separators in declaration order.
 */
package com.belrenor.model;

import com.StringDecoder;
import com.belrenor.text.StringFormatter;

public final class CreativeInfo {
   
    public String id;
    public String title;
    public String description;
    public String iconUrl;
    public int width;
    public int height;
    public String clickUrl;
    public String text;
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(24357));
        sb.append(id);
        sb.append(StringDecoder.decode(24358));
        sb.append(title);
        sb.append(StringDecoder.decode(24359));
        sb.append(description);
        sb.append(StringDecoder.decode(24360));
        sb.append(iconUrl);
        sb.append(StringDecoder.decode(24361));
        sb.append(width);
        sb.append(StringDecoder.decode(24362));
        sb.append(height);
        sb.append(StringDecoder.decode(24363));
        sb.append(clickUrl);
        sb.append(StringDecoder.decode(24364));
        // text is appended last by the formatter with the closing decoded suffix; the fields
        // before it go through StringBuilder.append, which writes a null field as "null".
        return StringFormatter.finishWithString(sb, text, StringDecoder.decode(8891));
    }
}
