/*
 * A protobuf message with a kind, a 64-bit timestamp, a count, a repeated float list and two
 * optional FloatValueMessage children, parsed from a wire stream by accept. clear resets every
 * field. accept merges into the current values and appends floats to any already read.
 */
package com.kwai.network.core;

public final class SampleMessage extends Node2 {
  public int kind;
  public long timestamp;
  public int count;
  public float[] values;
  public FloatValueMessage header;
  public FloatValueMessage footer;

  public SampleMessage() {
    this.clear();
  }

  public SampleMessage clear() {
    this.kind = 0;
    this.timestamp = 0L;
    this.count = 0;
    this.values = AudSignalProvider.EMPTY_FLOATS;
    this.header = null;
    this.footer = null;
    return this;
  }

  @Override
  public Node2 accept(CodedInputReader input) throws ProtoParseException {
    while (true) {
      int key = input.readTag();

      if (key == 0) {
        return this;
      }

      int arrayLength;
      int nestedLimit;
      int originalLength;

      switch (key) {
        case 8:
          int enumValue = input.readRawVarint32();

          // Only values 0 to 6 are stored; any other value is read and dropped, and the previous
          // kind is kept.
          switch (enumValue) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
              this.kind = enumValue;
              break;
            default:
              break;
          }
          break;

        case 16:
          this.timestamp = input.readRawVarint64();
          break;

        case 24:
          this.count = input.readRawVarint32();
          break;

        case 34: {
          // 打包编码的 float 数组
          nestedLimit = input.readRawVarint32();
          // pushLimit returns the enclosing limit, which is put back after the floats are read so
          // the rest of the message parses.
          originalLength = input.pushLimit(nestedLimit);
          // Tag 34 is field 4, and each float takes 4 bytes; for example, a length of 12 appends 3
          // values after any existing ones.
          arrayLength = nestedLimit / 4;

          int offset = 0;
          int currentSize = this.values == null ? 0 : this.values.length;
          int total = arrayLength + currentSize;

          float[] newElements = new float[total];

          if (currentSize != 0) {
            System.arraycopy(this.values, 0, newElements, 0, currentSize);
            offset = currentSize;
          }

          for (int i = offset; i < total; ++i) {
            newElements[i] = Float.intBitsToFloat(input.readRawLittleEndian32());
          }

          this.values = newElements;
          input.currentLimit = originalLength;
          input.recomputeBufferSizeAfterLimit();
          break;
        }

        case 37: {
          // Tag 37 is field 4 sent one fixed32 float per tag. The readTag between floats consumes
          // the repeated tag, and the last float is read without one so the outer loop sees the
          // next tag.
          int repeatedCount = AudSignalProvider.getRepeatedFieldArrayLength(input, 37);

          int offset = this.values == null ? 0 : this.values.length;
          int total = repeatedCount + offset;

          float[] newArray = new float[total];

          int i = 0;
          if (offset != 0) {
            System.arraycopy(this.values, 0, newArray, 0, offset);
            i = offset;
          }

          while (i < total - 1) {
            newArray[i] = Float.intBitsToFloat(input.readRawLittleEndian32());
            input.readTag();
            ++i;
          }

          newArray[i] = Float.intBitsToFloat(input.readRawLittleEndian32());
          this.values = newArray;
          break;
        }

        case 42:
          // A repeated header or footer field merges into the existing child instead of replacing
          // it.
          if (this.header == null) {
            this.header = new FloatValueMessage();
          }

          input.readMessage(this.header);
          break;

        case 50:
          if (this.footer == null) {
            this.footer = new FloatValueMessage();
          }

          input.readMessage(this.footer);
          break;

        default:
          if (!input.skipField(key)) {
            return this;
          }
      }
    }
  }
}
