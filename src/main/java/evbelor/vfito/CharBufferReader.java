/*
 * Encodes a string with a named charset, reads the bytes two at a time as big-endian chars, and
 * copies them into a caller array.
 */
package evbelor.vfito;

import java.nio.ByteBuffer;

public final class CharBufferReader {
    public static void readChars(String data, String charset, char[] dest, int offset, int length) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(data.getBytes(charset));
            // Each char uses two encoded bytes, so length above half the byte count throws
            // BufferUnderflowException, and offset plus length must fit dest.
            buf.asCharBuffer().get(dest, offset, length);
        } catch (Throwable thrown) {
            // The failure is rethrown unwrapped, including an UnsupportedEncodingException from an
            // unknown charset name.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
