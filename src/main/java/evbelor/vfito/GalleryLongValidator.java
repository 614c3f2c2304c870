/*
 * Checks that a parsed Long from gallery div JSON is non-negative during value validation.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivGalleryJsonParser;

public final class GalleryLongValidator implements ValueValidator {
    public GalleryLongValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        // The cast to Long means any other boxed number type throws ClassCastException.
        return DivGalleryJsonParser.isNonNegative((Long) obj);
    }

    public GalleryLongValidator(int i) {}
}
