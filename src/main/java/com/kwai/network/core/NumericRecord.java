/*
 * Holds a five-field record decoded from protobuf wire format. reset sets every field to its
 * default, and accept reads tags in a loop, filling fields until the input ends or an unknown
 * field can't be skipped.
 */
package com.kwai.network.core;

public final class NumericRecord extends Node2
{
    public int kind;
    public boolean enabled;
    public long timestamp;
    public double ratio;
    public String label;

    public NumericRecord() {
        this.reset();
    }

    public NumericRecord reset() {
        this.kind = 0;
        this.enabled = false;
        this.timestamp = 0L;
        this.ratio = 0.0;
        this.label = "";
        return this;
    }

    @Override
    public Node2 accept(final CodedInputReader codedInputReader) throws ProtoParseException {
        while (true) {
            final int tag = codedInputReader.readTag();
            switch (tag) {
                default: {
                    // Tag 0 marks the end of input. A false result from skipField also stops
                    // parsing and returns the fields read so far.
                    if (tag == 0 || !codedInputReader.skipField(tag)) {
                        return this;
                    }
                    continue;
                }
                // Tag 8 is field 1 as a varint. Only values 0 to 4 are taken; any other value is
                // read and ignored, which leaves kind unchanged.
                case 8: {
                    final int rawVarint32 = codedInputReader.readRawVarint32();
                    switch (rawVarint32) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            this.kind = rawVarint32;
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
                case 16: {
                    this.enabled = codedInputReader.readBool();
                    continue;
                }
                case 24: {
                    this.timestamp = codedInputReader.readRawVarint64();
                    continue;
                }
                // Tag 33 is field 4 with the 64-bit fixed wire type, read as the IEEE bits of a
                // double.
                case 33: {
                    this.ratio = Double.longBitsToDouble(codedInputReader.readRawLittleEndian64());
                    continue;
                }
                // Tag 42 is field 5, length-delimited, read as a string.
                case 42: {
                    this.label = codedInputReader.readString();
                    continue;
                }
            }
        }
    }
}
