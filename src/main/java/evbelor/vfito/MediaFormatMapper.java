package evbelor.vfito;

import android.os.Bundle;

import com.google.common.base.Function;

import androidx.media3.common.Format;

public final class MediaFormatMapper implements Function {
    public MediaFormatMapper() {
    }

    public MediaFormatMapper(int i) {
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Builds media3's Format (BidMachine's renamed copy is the served androidx.media3); non-Bundle input throws
        // ClassCastException.
        return Format.fromBundle((Bundle) obj);
    }
}
