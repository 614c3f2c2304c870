package com.belrenor.seek;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;

import com.StringDecoder;

import java.lang.reflect.Constructor;

/**
 * Supplies the two default extractors, plus an optional one located by reflection when the class
 * is initialised. A media3 ExtractorsFactory; its two defaults are media3's fragmented and plain
 * MP4 extractors (nothing in the tree names their kind; MP4 is the ads' video container). Nothing
 * in the tree creates it.
 */
public final class ExtractorFactory implements ExtractorsFactory {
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
        extractors[0] = new FragmentedMp4Extractor();
        extractors[1] = new Mp4Extractor();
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
