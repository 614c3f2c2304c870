/*
 * Media3 extractor factory that yields a one-element array holding only a FlacExtractor.
 */
package evbelor.vfito;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;

public final class FlacExtractorsFactory implements ExtractorsFactory {
    public FlacExtractorsFactory() {}

    /**
     * One new FlacExtractor each call.
     */
    @Override
    public final Extractor[] createExtractors() {
        // A new array is also built on each call, so a caller may keep or change it without
        // affecting later calls.
        return new Extractor[] {new FlacExtractor()};
    }

    public FlacExtractorsFactory(int i) {}
}
