/*
 * Serves as the ConstructorSupplier for the extension loader of DefaultExtractorsFactory and
 * returns the reflective Constructor that DefaultExtractorsFactory.qiXHkK() yields on each
 * getConstructor call.
 */
package evbelor.vfito;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import java.lang.reflect.Constructor;

public final class ExtractorConstructorSupplier implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
    public ExtractorConstructorSupplier() {
    }

    public ExtractorConstructorSupplier(int i) {
    }

    @Override // com.google.android.exoplayer2.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.qiXHkK();
    }
}
