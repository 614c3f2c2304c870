/*
 * Constructor supplier for the media3 extractor extension loader; getConstructor returns whatever
 * DefaultExtractorsFactory.qiXHkK yields, with no lookup or checks of its own.
 */
package evbelor.vfito;

import androidx.media3.extractor.DefaultExtractorsFactory;

import java.lang.reflect.Constructor;

public final class ExtensionConstructorSupplier implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
    public ExtensionConstructorSupplier() {}

    @Override
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.qiXHkK();
    }

    public ExtensionConstructorSupplier(int i) {}
}
