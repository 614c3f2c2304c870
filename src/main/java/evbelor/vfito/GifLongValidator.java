/*
 * Validates a Long value with DivGifImageJsonParser.isNonNegative as a ValueValidator.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivGifImageJsonParser;

public final class GifLongValidator implements ValueValidator {

    public GifLongValidator() {}

    @Override
    public final boolean isValid(Object value) {
        // An argument that is not a Long throws ClassCastException; null is passed on unchanged.
        return DivGifImageJsonParser.isNonNegative((Long) value);
    }

    public GifLongValidator(int i) {}
}
