/*
 * Protocol-buffer message with two integers, a float and two mode values limited to 0 to 4. accept
 * reads tagged fields from a CodedInputReader until the tag is 0 or a field cannot be skipped.
 * reset sets every field back to zero, and the constructor relies on it for initial values.
 */
package com.kwai.network.core;

public final class ScoreProto extends Node2
{
    public static volatile ScoreProto[] cache;
    public int kind;
    public int level;
    public float ratio;
    public int minMode;
    public int maxMode;

    public ScoreProto()
    {
        reset();
    }

    /**
     * Builds one shared zero-length array on first use. The volatile field and the second null
     * check under ProtoUtil.lock make every caller get the same instance.
     */
    public static ScoreProto[] emptyArray()
    {
        if (cache == null)
        {
            synchronized (ProtoUtil.lock)
            {
                if (cache == null)
                {
                    cache = new ScoreProto[0];
                }
            }
        }
        return cache;
    }

    public ScoreProto reset()
    {
        kind = 0;
        level = 0;
        ratio = 0.0F;
        minMode = 0;
        maxMode = 0;
        return this;
    }

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException
    {
        while (true)
        {
            int tag = input.readTag();
            if (tag == 0)
            {
                return this;
            }
            // A tag is the field number shifted left by three plus the wire type. So 8, 16, 32 and
            // 40 are fields 1, 2, 4 and 5 as varints, and 29 is field 3 as a fixed 32-bit value (3
            // * 8 + 5).
            if (tag == 8)
            {
                kind = input.readRawVarint32();
            }
            else if (tag == 16)
            {
                level = input.readRawVarint32();
            }
            else if (tag == 29)
            {
                ratio = Float.intBitsToFloat(input.readRawLittleEndian32());
            }
            else if (tag == 32)
            {
                int value = input.readRawVarint32();
                // Values outside 0 to 4 are dropped, and minMode keeps its previous value.
                switch (value)
                {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        minMode = value;
                        break;
                }
            }
            else if (tag == 40)
            {
                int value = input.readRawVarint32();
                // maxMode follows the same 0 to 4 range rule as minMode.
                switch (value)
                {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        maxMode = value;
                        break;
                }
            }
            else if (!input.skipField(tag))
            {
                // skipField returning false ends parsing, and the message is returned as read so
                // far.
                break;
            }
        }
        return this;
    }
}
