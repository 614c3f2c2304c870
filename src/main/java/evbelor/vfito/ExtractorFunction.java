package evbelor.vfito;

import androidx.media3.exoplayer.MediaExtractorCompat;
import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;

public final class ExtractorFunction implements Function {
    public ExtractorFunction() {}

    @Override
    public final Object apply(Object obj) {
        // The input must be an Extractor; other non-null types throw ClassCastException before
        // delegation.
        Extractor extractor = (Extractor) obj;
        return MediaExtractorCompat.ydqcr77cL(extractor);
    }

    public ExtractorFunction(int i) {}
}
