/*
 * Validator for Double values; the answer comes from
 * DivPageTransformationSlideJsonParser.isNonNegative, and a non-Double input, even a Long, throws
 * ClassCastException.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivPageTransformationSlideJsonParser;

public final class PageSlideValidator implements ValueValidator {
    public PageSlideValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        Double value = (Double) obj;
        return DivPageTransformationSlideJsonParser.isNonNegative(value);
    }

    public PageSlideValidator(int i) {}
}
