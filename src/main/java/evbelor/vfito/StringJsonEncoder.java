/*
 * Writes a String through a Firebase value encoder context by calling
 * JsonDataEncoderBuilder.encodeString.
 */
package evbelor.vfito;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class StringJsonEncoder implements ValueEncoder {
    public StringJsonEncoder() {}

    @Override
    public final void encode(Object obj, Object obj2) {
        // The first argument is the value and the second the context; swapping them or passing
        // other types throws ClassCastException.
        JsonDataEncoderBuilder.encodeString((String) obj, (ValueEncoderContext) obj2);
    }

    public StringJsonEncoder(int i) {}
}
