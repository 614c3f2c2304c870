package com.belrenor.seek;

import com.StringDecoder;
import com.belrenor.extractors.DefaultExtractorA;
import com.belrenor.extractors.DefaultExtractorB;

import java.lang.reflect.Constructor;

/**
 * Supplies the two default extractors, plus an optional one located by reflection when the class
 * is initialised.
 */
public final class ExtractorFactory implements ExtractorProvider {
    public static final Constructor optionalExtractorCtor;

    static {
        Constructor<?> constructor = null;
        try {
            Class<?> extractorClass = Class.forName(StringDecoder.decode(102732));
            // The class must be an Extractor with a public no-arg constructor. Any failure other
            // than the class being absent aborts class initialisation.
            constructor = extractorClass.asSubclass(Extractor.class).getConstructor();
        } catch (ClassNotFoundException e) {
            // the optional extractor is not present
        } catch (Exception e) {
            throw new RuntimeException(StringDecoder.decode(57780), e);
        }
        // Null means createExtractors returns only two entries.
        optionalExtractorCtor = constructor;
    }



    @Override
    public synchronized Extractor[] createExtractors() {
        Extractor[] extractors = new Extractor[optionalExtractorCtor == null ? 2 : 3];
        extractors[0] = new DefaultExtractorA();
        extractors[1] = new DefaultExtractorB();
        if (optionalExtractorCtor != null) {
            try {
                // Every call builds new instances. A constructor failure surfaces as
                // IllegalStateException.
                extractors[2] = (Extractor) optionalExtractorCtor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(StringDecoder.decode(54406), e);
            }
        }
        return extractors;
    }
}
