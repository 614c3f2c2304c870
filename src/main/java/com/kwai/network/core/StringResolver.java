/*
 * Turns a template string into text by reading it as an integer index into the source container's
 * store. It then formats the matching entry's child value according to the child's kind; every
 * other outcome gives an empty string rather than null.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.regex.Pattern;

public class StringResolver implements ValueResolver {

    public final Container source;

    public StringResolver(final Container source) {
        this.source = source;
    }

    @Override
    public String resolve(final String template) {
        final String logTag = StringDecoder.decode(2686);
        String resolved = null;

        // A template matching the pattern is looked up as an entry index.
        if (template != null && Pattern.compile(StringDecoder.decode(30873)).matcher(template).find()) {
            final RuleEvaluator entityMap = source.store;
            try {
                int index = Integer.parseInt(template);
                ProtoRecordArray modelItem = entityMap.getEntry(index);

                // An invalid entry is logged at info level and resolves to an empty string.
                if (RuleEvaluator.isValid(modelItem)) {
                    if (RuleEvaluator.isValid(modelItem)) {
                        NumericRecord child = modelItem.child;

                        // Kinds 1 to 4 select the boolean, timestamp, ratio or label field. Any
                        // other kind, or a null label, leaves the result empty.
                        switch (child.kind) {
                            case 1:
                                resolved = String.valueOf(child.enabled);
                                break;
                            case 2:
                                resolved = String.valueOf(child.timestamp);
                                break;
                            case 3:
                                resolved = String.valueOf(child.ratio);
                                break;
                            case 4:
                                resolved = child.label;
                                break;
                        }
                    }
                } else {
                    Logger4.logInfo(logTag, StringDecoder.decode(70254));
                }
            } catch (NumberFormatException nfe) {
                Logger4.logWarn(logTag, StringDecoder.decode(70255) + template);
            }

        }

        // 保证返回的必然为非null。
        if (resolved == null) {
            resolved = "";
        }

        return resolved;
    }
}
