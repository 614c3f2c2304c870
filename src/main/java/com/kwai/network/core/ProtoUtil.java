/*
 * Helpers for protocol-buffer decoding: a default value for each field-type code, and reading one
 * map entry into a map.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import evbelor.vfito.StringConcat2;

public final class ProtoUtil {
    /**
     * Resolved at class load; Charset.forName throws if the name is not supported.
     */
    public static final Charset charset = Charset.forName(StringDecoder.decrypt(251));
    public static final Object lock;

    static {
        // looked up once; the result is not kept
        Charset.forName(StringDecoder.decrypt(20243));
        lock = new Object();
    }

    /**
     * Maps a type code to a zero value: 1 and 2 give 0.0, 3, 4, 6, 16 and 18 a long 0, 5, 7, 13,
     * 14, 15 and 17 an int 0, 8 false, 9 an empty string and 12 AudSignalProvider.EMPTY; any other
     * code, such as 10 or 11, throws IllegalArgumentException.
     */
    public static Object defaultValueForType(int i10) {
        switch (i10) {
            case 1:
                return Double.valueOf(0.0d);
            case 2:
                return Float.valueOf(0.0f);
            case 3:
            case 4:
            case 6:
            case 16:
            case 18:
                return 0L;
            case 5:
            case 7:
            case 13:
            case 14:
            case 15:
            case 17:
                return 0;
            case 8:
                return Boolean.FALSE;
            case 9:
                return "";
            case 12:
                return AudSignalProvider.EMPTY;
            default:
                throw new IllegalArgumentException(StringConcat2.concat(StringDecoder.decrypt(40705), i10, StringDecoder.decrypt(40706)));
        }
    }

    // Reads one length-delimited map entry and stores it, using type defaults for absent key or value.
    public static final <K, V> Map<K, V> readMap(CodedInputReader reader, Map<K, V> map, PreloadRecord.MapFactory mapFactory, int keyType, int valueType, V value, int keyTag, int valueTag) throws ProtoParseException {
        // A null map is replaced by a new HashMap, so the caller must keep the returned map.
        if (map == null) {
            map = new HashMap<>();
        }
        // The entry is length-prefixed, and the pushed limit keeps reading inside that length
        // until the old limit is restored below.
        int oldLimit = reader.pushLimit(reader.readRawVarint32());
        Object key = null;
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == keyTag) {
                key = reader.readPrimitiveField(keyType);
                continue;
            }
            if (tag == valueTag) {
                if (valueType == 11) {
                    // Type 11 fills the value object passed in, in place of reading a primitive.
                    reader.readMessage((Node2) value);
                    continue;
                }
                value = (V) reader.readPrimitiveField(valueType);
                continue;
            }
            if (!reader.skipField(tag)) {
                break;
            }
        }
        reader.checkLastTagWas(0);
        reader.currentLimit = oldLimit;
        reader.recomputeBufferSizeAfterLimit();
        // A missing key or value gets its type's default: an entry with only a value and key type
        // 9 is stored under "". A repeated key overwrites the earlier value.
        map.put(key == null ? (K) defaultValueForType(keyType) : (K) key, value == null ? (V) defaultValueForType(valueType) : value);
        return map;
    }
}
