package evbelor.vfito;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

public final class TsExtractorsFactory implements ExtractorsFactory {
    public TsExtractorsFactory() {}

    /**
     * Uses exoplayer2 extractor types; the array from TsExtractor.FACTORY is returned unchanged.
     */
    @Override
    public final Extractor[] createExtractors() {
        return TsExtractor.FACTORY.createExtractors();
    }

    public TsExtractorsFactory(int i) {}
}
