package evbelor.vfito;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;

public final class FlacExtractorsFactory implements ExtractorsFactory {
    public FlacExtractorsFactory() {}

    /**
     * Returns the array from FlacExtractor.ydqcr77cL unchanged; this class adds no extractors.
     */
    @Override
    public final Extractor[] createExtractors() {
        return FlacExtractor.ydqcr77cL();
    }

    public FlacExtractorsFactory(int i) {}
}
