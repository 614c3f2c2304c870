/*
 * Decodes a tag-and-varint binary wire format from a slice of a byte array, reading forward from
 * bufferPos. Message parsers call readTag in a loop, read field values with the read* methods and
 * pass unknown fields to skipField. readMessage handles a nested message: it reads its length,
 * narrows the readable window with pushLimit and restores the window afterwards. A limit works by
 * lowering bufferSize to currentLimit and keeping the excess in bufferSizeAfterLimit, so each raw
 * read only compares bufferPos with bufferSize. Errors are thrown as ProtoParseException and
 * rethrown unchecked.
 */
package com.kwai.network.core;

import com.StringDecoder;

import helpers.strings.IntConcat;
import helpers.strings.IntConcatBuilder;

/**
 * 反序列化(解码)
 **/

public final class CodedInputReader {

    /**
     * The array is read in place and not copied, so later changes the caller makes to it show up
     * in later reads.
     */
    public final byte[] buffer;

    /**
     * Exclusive end index that reads may reach. It starts at off + len and is lowered to
     * currentLimit while a smaller limit is active.
     */
    public int bufferSize;

    /**
     * Bytes between the active limit and the real end of the slice. They are held back from
     * bufferSize so they can be restored when the limit is lifted.
     */
    public int bufferSizeAfterLimit;

    public int bufferPos;

    /**
     * Offset given to the constructor; getTotalBytesRead and setPosition measure from it.
     */
    public int bufferStart;

    /**
     * Most recent value returned by readTag, or 0 at end of input; checkLastTagWas compares
     * against it.
     */
    public int lastTag;

    /**
     * An absolute index, not a length, at which the current nested message ends; Integer.MAX_VALUE
     * means no limit.
     */
    public int currentLimit = Integer.MAX_VALUE;

    /**
     * Number of readMessage calls currently nested; readMessage refuses to go deeper once this
     * reaches recursionLimit.
     */
    public int recursionDepth;

    public int recursionLimit = 64;

    /**
     * For off 4 and len 10, reads cover indexes 4 to 13 and bufferSize is 14.
     */
    public CodedInputReader(byte[] buffer, int off, int len) {
        this.buffer = buffer;
        this.bufferStart = off;
        this.bufferSize = off + len;
        this.bufferPos = off;
    }

    /**
     * Returns the next tag, or 0 when bufferPos has reached bufferSize, which is either the slice
     * end or the active limit. A tag that decodes to 0 throws, so a 0 result always means end.
     */
    public int readTag() {
        try {
            if (this.bufferPos == this.bufferSize) {
                this.lastTag = 0;
                return 0;
            } else {
                int tag = this.readRawVarint32();
                this.lastTag = tag;
                if (tag != 0) {
                    return tag;
                } else {
                    throw new ProtoParseException(StringDecoder.decode(1109));
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Used after a group or nested message to confirm that reading stopped on the expected tag;
     * any mismatch throws.
     */
    public void checkLastTagWas(int lastTag) {
        try {
            if (this.lastTag != lastTag) {
                throw new ProtoParseException(StringDecoder.decode(1108));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public int getTotalBytesRead() {
        return this.bufferPos - this.bufferStart;
    }

    /**
     * Skips one value according to the wire type in the low three bits of tag: 0 is a varint, 1 is
     * eight bytes, 2 is length-prefixed bytes, 3 is a group skipped recursively and 5 is four
     * bytes. Type 4 ends a group and returns false without reading, which stops the caller's loop.
     * Types 6 and 7 throw.
     */
    public boolean skipField(int tag) {
        try {
            int i = tag & 7;
            if (i == 0) {
                this.readRawVarint32();
                return true;
            }
            if (i == 1) {
                this.readRawLittleEndian64();
                return true;
            }
            if (i == 2) {
                int length = readRawVarint32();
                this.skipRawBytes(length);
                return true;
            }
            if (i == 3) {
                int tag2;
                do {
                    tag2 = readTag();
                    if (tag2 == 0) {
                        break;
                    }
                } while (skipField(tag2));
                // The group must close with an end-group tag for the same field number; for
                // example, tag 11 (field 1, type 3) expects 12.
                this.checkLastTagWas(tag >>> 3 << 3 | 4);
                return true;
            }
            if (i == 4) {
                return false;
            }
            if (i == 5) {
                this.readRawLittleEndian32();
                return true;
            }
            throw new ProtoParseException(
                    StringDecoder.decode(1111));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a length prefix, limits reading to that many bytes and lets message parse them.
     * checkLastTagWas(0) requires the message to stop by reaching the limit rather than at an
     * end-group tag. Restoring oldLimit afterwards makes the bytes after the nested message
     * readable again.
     */
    public void readMessage(Node2 message) {
        try {
            int length = this.readRawVarint32();
            if (this.recursionDepth >= this.recursionLimit) {
                throw new ProtoParseException(
                        StringDecoder.decode(1115));
            }

            int oldLimit = this.pushLimit(length);
            ++this.recursionDepth;
            message.accept(this);
            this.checkLastTagWas(0);
            --this.recursionDepth;
            this.currentLimit = oldLimit;
            this.recomputeBufferSizeAfterLimit();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the limit to byteLimit bytes past bufferPos and returns the previous limit, which the
     * caller must restore. A limit cannot extend past the enclosing one: with bufferPos 10 and
     * currentLimit 30, pushLimit(25) would end at 35 and throws.
     */
    public int pushLimit(int byteLimit) {
        try {
            if (byteLimit >= 0) {
                byteLimit += this.bufferPos;
                int oldLimit = this.currentLimit;
                if (byteLimit > oldLimit) {
                    throw ProtoParseException.unexpectedInput();
                } else {
                    this.currentLimit = byteLimit;
                    this.recomputeBufferSizeAfterLimit();
                    return oldLimit;
                }
            } else {
                throw ProtoParseException.invalidInput();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Adds back the previously hidden bytes to get the real slice end, then hides whatever lies
     * beyond currentLimit. With the slice ending at 100 and a limit at 30, bufferSizeAfterLimit
     * becomes 70 and bufferSize 30. Restoring the limit to Integer.MAX_VALUE brings bufferSize
     * back to 100 and bufferSizeAfterLimit to 0.
     */
    public final void recomputeBufferSizeAfterLimit() {
        this.bufferSize += this.bufferSizeAfterLimit;
        int bufferEnd = this.bufferSize;
        int limit = this.currentLimit;
        if (bufferEnd > limit) {
            this.bufferSizeAfterLimit = bufferEnd - limit;
            this.bufferSize = bufferEnd - this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
    }

    /**
     * Returns -1 when no limit is set; otherwise returns the bytes left before the limit.
     */
    public int getBytesUntilLimit() {
        int limit = this.currentLimit;
        return limit == Integer.MAX_VALUE ? -1 : limit - this.bufferPos;
    }

    /**
     * Reads one value by type number and boxes it. 1 and 2 give a double and a float from
     * little-endian bits; 3 and 4 give 64-bit varints; 5, 13 and 14 give 32-bit varints; 6 and 16
     * give fixed 64-bit values; 7 and 15 give fixed 32-bit values; 8 gives a bool; 9 a string; 12
     * a byte array; 17 and 18 zigzag varints. Any other number throws IllegalArgumentException.
     */
    public Object readPrimitiveField(int type) throws ProtoParseException {
        switch (type) {
            case 1:
                return Double.longBitsToDouble(this.readRawLittleEndian64());
            case 2:
                return Float.intBitsToFloat(this.readRawLittleEndian32());
            case 3:
            case 4:
                return readRawVarint64();
            case 5:
            case 13:
            case 14:
                return readRawVarint32();
            case 6:
            case 16:
                return readRawLittleEndian64();
            case 7:
            case 15:
                return readRawLittleEndian32();
            case 8:
                return readBool();
            case 9:
                return readString();
            case 12: {
                byte[] result;
                int size = readRawVarint32();
                // Sizes from 1 up to the readable bytes are copied directly. A size of 0 returns
                // the shared empty array, and a negative or too-large size goes to readRawBytes,
                // which throws for both.
                if (size > this.bufferSize - this.bufferPos || size <= 0) {
                    if (size == 0) {
                        result = AudSignalProvider.EMPTY;
                    } else {
                        result = readRawBytes(size);
                    }
                } else {
                    // Fast path:  We already have the bytes in a contiguous buffer, so
                    //   just copy directly from it.
                    result = new byte[size];
                    System.arraycopy(this.buffer, this.bufferPos, result, 0, size);
                    this.bufferPos += size;
                }
                return result;
            }
            case 17: {
                // zigzag decoding
                int n = readRawVarint32();
                // Zigzag maps the unsigned value back to a signed one (0→0, 1→-1, 2→1, 3→-2); for
                // n = 3 this gives -(1) ^ 1 = -2.
                return -(n & 1) ^ n >>> 1;
            }
            case 18: {
                long n = readRawVarint64();
                // Same mapping on 64 bits; the unsigned shift keeps the top bit of large values
                // from spreading.
                return -(n & 1L) ^ n >>> 1;
            }
            default:
                throw new IllegalArgumentException(
                        IntConcat.concat(StringDecoder.decode(40893), type));
        }
    }

    /**
     * Any non-zero varint reads as true.
     */
    public boolean readBool() {
        return this.readRawVarint32() != 0;
    }

    /**
     * Reads a length-prefixed string in ProtoUtil.charset. A length of 0 goes through readRawBytes
     * and yields an empty string; a negative length, or one beyond the readable bytes, throws
     * there.
     */
    public String readString() {
        int length = readRawVarint32();
        if (length > this.bufferSize - this.bufferPos || length <= 0) {
            byte[] raw = readRawBytes(length);
            return new String(raw, ProtoUtil.charset);
        }

        String result = new String(this.buffer, this.bufferPos, length, ProtoUtil.charset);
        this.bufferPos += length;
        return result;
    }

    /**
     * Decodes seven bits per byte, low group first, with the high bit set on every byte but the
     * last. For example, bytes 0x96 0x01 give 0x16 | 1 << 7 = 150. A non-negative byte is always
     * the final one.
     */
    public int readRawVarint32() {
        try {
            byte b0 = readRawByte();
            if (b0 >= 0) {
                return b0;
            }

            int result = b0 & 0x7f;
            if ((b0 = readRawByte()) >= 0) {
                result |= b0 << 7;
            } else {
                result |= (b0 & 0x7f) << 7;
                if ((b0 = readRawByte()) >= 0) {
                    result |= b0 << 14;
                } else {
                    result |= (b0 & 0x7f) << 14;
                    if ((b0 = readRawByte()) >= 0) {
                        result |= b0 << 21;
                    } else {
                        result |= (b0 & 0x7f) << 21;
                        // The fifth byte supplies bits 28 to 31. If it still carries the
                        // continuation bit, the value was written as a 64-bit varint; up to five
                        // more bytes are read and discarded, and a longer run throws.
                        result |= (b0 = readRawByte()) << 28;

                        if (b0 < 0) {
                            for (int i = 0; i < 5; i++) {
                                if (readRawByte() >= 0) {
                                    return result;
                                }
                            }

                            throw new ProtoParseException(
                                    StringDecoder.decode(1112));
                        }
                    }
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same decoding into a long. Shifts 0 through 63 allow ten bytes, and if the tenth byte still
     * carries the continuation bit the method throws.
     */
    public long readRawVarint64() throws ProtoParseException {
        long i = 0L;

        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            i |= (long) (b & 127) << shift;
            if ((b & 128) == 0) {
                return i;
            }
        }
        throw new ProtoParseException(StringDecoder.decode(1112));
    }

    /**
     * Assembles four bytes low byte first, so 01 02 03 04 gives 0x04030201. Masking with 255 stops
     * negative bytes from sign-extending.
     */
    public int readRawLittleEndian32() throws ProtoParseException {
        byte b1 = this.readRawByte();
        byte b2 = this.readRawByte();
        byte b3 = this.readRawByte();
        byte b4 = this.readRawByte();
        return b1 & 255 | (b2 & 255) << 8 | (b3 & 255) << 16 | (b4 & 255) << 24;
    }

    /**
     * Each byte is widened to long before shifting, because an int shift by 32 or more would wrap.
     */
    public long readRawLittleEndian64() throws ProtoParseException {
        byte b1 = this.readRawByte();
        byte b2 = this.readRawByte();
        byte b3 = this.readRawByte();
        byte b4 = this.readRawByte();
        byte b5 = this.readRawByte();
        byte b6 = this.readRawByte();
        byte b7 = this.readRawByte();
        byte b8 = this.readRawByte();
        return (long) b1 & 255L | ((long) b2 & 255L) << 8 | ((long) b3 & 255L) << 16 | ((long) b4 & 255L) << 24
                | ((long) b5 & 255L) << 32 | ((long) b6 & 255L) << 40 | ((long) b7 & 255L) << 48
                | ((long) b8 & 255L) << 56;

    }

    /**
     * Every raw read passes through this check against bufferSize, so no read goes past the active
     * limit or the slice end.
     */
    public byte readRawByte() throws ProtoParseException {
        if (this.bufferPos == this.bufferSize) {
            throw ProtoParseException.unexpectedInput();
        }
        byte[] bytes = this.buffer;
        int bufferPos = this.bufferPos;
        this.bufferPos = bufferPos + 1;
        return bytes[bufferPos];
    }

    /**
     * Copies size bytes and advances. If the copy would cross currentLimit, the position is first
     * moved to the limit and then the read fails; if it only runs past the slice end, the position
     * stays unchanged and the read fails.
     */
    public byte[] readRawBytes(int size) {
        try {
            if (size < 0) {
                throw ProtoParseException.invalidInput();
            }
            int tempPos = bufferPos;
            if (tempPos + size > currentLimit) {
                skipRawBytes(currentLimit - tempPos);
                throw ProtoParseException.unexpectedInput();
            }
            if (size > bufferSize - tempPos) {
                throw ProtoParseException.unexpectedInput();
            }
            byte[] result = new byte[size];
            System.arraycopy(buffer, tempPos, result, 0, size);
            bufferPos += size;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same checks as readRawBytes, without copying. The inner call at the limit asks for exactly
     * the bytes up to the limit, so it passes the limit check and does not recurse further.
     */
    public void skipRawBytes(int size) throws ProtoParseException {
        if (size < 0) {
            throw ProtoParseException.invalidInput();
        }
        int tempPos = this.bufferPos;
        if (tempPos + size > this.currentLimit) {
            this.skipRawBytes(this.currentLimit - tempPos);
            throw ProtoParseException.unexpectedInput();
        }
        if (size > this.bufferSize - tempPos) {
            throw ProtoParseException.unexpectedInput();
        }
        this.bufferPos = tempPos + size;
    }

    /**
     * Moves the read position to position bytes after bufferStart. Only positions already read are
     * allowed, so it can rewind or stay put but never skip ahead. With bufferStart 4 and bufferPos
     * 14, setPosition(3) gives delta -7 and bufferPos 7.
     */
    public void setPosition(int position) {
        int pos = this.bufferPos;
        int start = this.bufferStart;
        int delta = position - (pos - start);
        if (position > pos - start) {
            throw new IllegalArgumentException(IntConcatBuilder.start(StringDecoder.decode(45856), position,
                    StringDecoder.decode(45857)).append(this.bufferPos - this.bufferStart).toString());
        } else if (position < 0) {
            throw new IllegalArgumentException(
                    IntConcat.concat(StringDecoder.decode(45855), position));
        } else {
            this.bufferPos += delta;
        }
    }

    /**
     * Throws the given Throwable unchanged while callers need not declare checked exceptions,
     * since T is inferred as an unchecked type at each call. The RuntimeException return type lets
     * callers write throw rethrow(e); the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
