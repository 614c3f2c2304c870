package evbelor.vfito;

import android.os.Bundle;

import com.google.common.base.Function;

import io.bidmachine.media3.common.Format;

public final class MediaFormatMapper implements Function {
    public MediaFormatMapper() {
    }

    public MediaFormatMapper(int i) {
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Builds the io.bidmachine.media3 Format, not androidx; non-Bundle input throws
        // ClassCastException.
        return Format.fromBundle((Bundle) obj);
    }
}
