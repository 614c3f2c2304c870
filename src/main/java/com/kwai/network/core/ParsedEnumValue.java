/*
 * Key path option parsed from strings that start with a fixed prefix. The text after the prefix
 * names a Signals.AcSignals constant and may carry a suffix after a dot. PARSER builds instances,
 * and evaluate yields Integer 0 for any input.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class ParsedEnumValue extends NamedOption
{
    public final String suffix;
    public final Signals.AcSignals valueType;

    public static final KeyPathFactory PARSER = new KeyPathFactory()
    {
        @Override
        public int getPriority()
        {
            return 23;
        }

        @Override
        public NamedOption create(String str)
        {
            if (str.startsWith(StringDecoder.decode(30847)))
            {
                // Everything from index 5 on is split at the first dot. For "A.b.c" the class name
                // is "A" and the suffix is "b.c", and with no dot the suffix stays null.
                String keyStr = str.substring(5);
                int firstDot = keyStr.indexOf('.');
                String className = keyStr;
                String suffix = null;
                if (firstDot >= 0)
                {
                    className = className.substring(0, firstDot);
                    suffix = keyStr.substring(firstDot + 1);
                }
                try
                {
                    return new ParsedEnumValue(str, Signals.AcSignals.valueOf(className), suffix);
                } catch (IllegalArgumentException exception)
                {
                    // valueOf throws for a name that is not an AcSignals constant, and that case
                    // falls back to b instead of failing.
                    return new ParsedEnumValue(str, Signals.AcSignals.b, suffix);
                }
            }
            return null;
        }
    };

    public ParsedEnumValue(String enumName, Signals.AcSignals valueType, String suffix)
    {
        super(enumName);
        this.valueType = valueType;
        this.suffix = suffix;
    }


    @Override
    public Object evaluate(CommandContext pathData, Object value)
    {
        return 0;
    }
}
