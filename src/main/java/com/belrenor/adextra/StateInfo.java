/*
 * Carries a level, three boolean switches and a tag; toString writes them after decoded separators
 * in declaration order and ends with the locked flag.
 */
package com.belrenor.adextra;

import com.StringDecoder;

import evbelor.vfito.BuilderAppender;

public final class StateInfo {
   
    public int level;
    public boolean enabled;
    public boolean visible;
    public String tag;
    public boolean locked;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(16577));
        sb.append(level);
        sb.append(StringDecoder.decode(16578));
        sb.append(enabled);
        sb.append(StringDecoder.decode(16579));
        sb.append(visible);
        sb.append(StringDecoder.decode(16580));
        sb.append(tag);
        sb.append(StringDecoder.decode(16581));
        // locked goes through the helper with the same decoded suffix argument that LabelValue and
        // CreativeInfo use.
        return BuilderAppender.finishWithBoolean(sb, locked, StringDecoder.decode(8891));
    }
}
