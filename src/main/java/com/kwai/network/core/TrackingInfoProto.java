/*
 * Protocol-buffer message holding a key type, flags, three nested FloatPair messages and a 64-bit
 * timestamp. accept loops over tags until the input ends or a field cannot be skipped. reset sets
 * the nested messages to null, so each exists only after its field has been read.
 */
package com.kwai.network.core;

public final class TrackingInfoProto extends Node2
{
    public int keyType;
    public int flags;
    public FloatPair first;
    public FloatPair second;
    public FloatPair third;
    public long timestamp;

    public TrackingInfoProto()
    {
        reset();
    }

    public TrackingInfoProto reset()
    {
        keyType = 0;
        flags = 0;
        first = null;
        second = null;
        third = null;
        timestamp = 0L;
        return this;
    }

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException
    {
        while (true)
        {
            int tag = input.readTag();
            // Tag 0 marks the end of the input.
            if (tag == 0)
            {
                return this;
            }
            else if (tag == 8)
            {
                keyType = input.readRawVarint32();
            }
            else if (tag == 16)
            {
                flags = input.readRawVarint32();
            }
            else if (tag == 26)
            {
                // Tags 26, 34 and 42 are fields 3, 4 and 5 with the length-delimited wire type 2
                // (3 * 8 + 2 = 26). An existing FloatPair is reused, so a repeated field is read
                // into the same object rather than replacing it.
                if (first == null)
                {
                    first = new FloatPair();
                }
                input.readMessage(first);
            }
            else if (tag == 34)
            {
                if (second == null)
                {
                    second = new FloatPair();
                }
                input.readMessage(second);
            }
            else if (tag == 42)
            {
                if (third == null)
                {
                    third = new FloatPair();
                }
                input.readMessage(third);
            }
            else if (tag == 48)
            {
                // Tag 48 is field 6 as a varint, read with 64 bits so the timestamp is not
                // truncated.
                timestamp = input.readRawVarint64();
            }
            else if (!input.skipField(tag))
            {
                // A field that cannot be skipped ends parsing with the values read so far.
                return this;
            }
        }
    }
}
