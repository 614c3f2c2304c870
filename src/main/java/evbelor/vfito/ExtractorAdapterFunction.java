package evbelor.vfito;

import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;

public final class ExtractorAdapterFunction implements Function {

    public ExtractorAdapterFunction() {}

    @Override
    public final Object apply(Object obj) {
        // obj must be an Extractor; any other value throws ClassCastException before
        // BundledExtractorsAdapter.ydqcr77cL runs.
        return BundledExtractorsAdapter.ydqcr77cL((Extractor) obj);
    }

    public ExtractorAdapterFunction(int i) {}
}
