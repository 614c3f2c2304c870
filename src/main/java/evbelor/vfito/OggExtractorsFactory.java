/*
 * Supplies Ogg extractors by asking OggExtractor.FACTORY for them.
 */
package evbelor.vfito;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

public final class OggExtractorsFactory implements ExtractorsFactory {
    public OggExtractorsFactory() {}

    @Override
    public final Extractor[] createExtractors() {
        // The returned array comes entirely from the delegate factory; nothing is added or
        // filtered here.
        return OggExtractor.FACTORY.createExtractors();
    }

    public OggExtractorsFactory(int i) {}
}
