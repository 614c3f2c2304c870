/*
 * Collects values as Record objects in call order for later serialisation into a ByteBuffer. Each
 * record reports its byte size, so a caller can sum the sizes before allocating, and then writes
 * itself. Ints take 4 bytes; strings take a 4-byte length followed by their encoded bytes.
 */
package sg.bigo.ads.response2;

import com.StringDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class PacketWriter {

    public final List<Record> records = new ArrayList<>();

    public final void write(int value) {
        records.add(new Record() {

            @Override
            public final int size() {
                return 4;
            }

            @Override
            public final void write(ByteBuffer buf) {
                buf.putInt(value);
            }
        });
    }

    public final void write(String str) {
        records.add(new Record() {

            final byte[] data;

            {
                byte[] temp;
                // If encoding fails, the record holds zero bytes, so it still writes a length of 0
                // instead of throwing; a string that encodes to 5 bytes has size 9.
                try {
                    temp = str.getBytes(StringDecoder.decode(251));
                } catch (Exception e) {
                    temp = new byte[0];
                }
                data = temp;
            }

            @Override
            public final int size() {
                return 4 + data.length;
            }

            @Override
            public final void write(ByteBuffer buf) {
                buf.putInt(data.length);
                buf.put(data);
            }
        });
    }

    public static abstract class Record {
        public abstract int size();

        public abstract void write(ByteBuffer byteBuffer);
    }
}
