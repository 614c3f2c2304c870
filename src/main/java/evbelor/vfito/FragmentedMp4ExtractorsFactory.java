/*
 * ExtractorsFactory for the bidmachine media3 extractor types, whose createExtractors returns the
 * array from FragmentedMp4Extractor.qiXHkK unchanged.
 */
package evbelor.vfito;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor;

public final class FragmentedMp4ExtractorsFactory implements ExtractorsFactory {
    public FragmentedMp4ExtractorsFactory() {}

    @Override
    public final Extractor[] createExtractors() {
        return FragmentedMp4Extractor.qiXHkK();
    }

    public FragmentedMp4ExtractorsFactory(int i) {}
}
