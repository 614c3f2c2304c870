package evbelor.vfito;

import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;

public final class ExtractorFunction implements Function {
    public ExtractorFunction() {}

    @Override
    public final Object apply(Object obj) {
        // The input must be an Extractor; the result names the class that does its work.
        Extractor extractor = (Extractor) obj;
        return extractor.getUnderlyingImplementation().getClass().getSimpleName();
    }

    public ExtractorFunction(int i) {}
}
