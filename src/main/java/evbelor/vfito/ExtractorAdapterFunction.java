package evbelor.vfito;

import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;

public final class ExtractorAdapterFunction implements Function {

    public ExtractorAdapterFunction() {}

    @Override
    public final Object apply(Object obj) {
        // obj must be an Extractor; the result names the class that does its work.
        return ((Extractor) obj).getUnderlyingImplementation().getClass().getSimpleName();
    }

    public ExtractorAdapterFunction(int i) {}
}
