/*
 * Decodes a message whose only recognised field is tag 10 (field 1, length-delimited), merging
 * each occurrence into entries through ProtoUtil.readMap and skipping any other field. entries
 * stays null if no such field appears. Reading stops at end of input or at the limit (tag 0), or
 * at an end-group tag, where skipField returns false.
 */
package com.kwai.network.core;

import java.util.Map;

public final class MapFieldMessage extends Node2
{

    public Map<String, String> entries;

    public MapFieldMessage()
    {
        clear();
    }

    public MapFieldMessage clear()
    {
        entries = null;
        return this;
    }

    @Override
    public Node2 accept(CodedInputReader input)
        throws ProtoParseException
    {
        PreloadRecord.MapFactory mapFactory = PreloadRecord.DEFAULT;
        while (true)
        {
            int tag = input.readTag();
            if (tag == 0)
            {
                return this;
            }
            if (tag == 10)
            {
                entries = ProtoUtil.readMap(input, entries, mapFactory, 9, 9, null, 10, 18);
                continue;
            }
            if (!input.skipField(tag))
            {
                break;
            }
        }
        return this;
    }
}
