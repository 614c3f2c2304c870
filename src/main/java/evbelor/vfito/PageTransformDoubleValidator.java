/*
 * Validates that the overlap value parsed from page transformation div JSON is non-negative.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivPageTransformationOverlapJsonParser;

public final class PageTransformDoubleValidator implements ValueValidator {
    public PageTransformDoubleValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        // The argument must be a Double; a Long or other type throws ClassCastException.
        return DivPageTransformationOverlapJsonParser.isNonNegative((Double) obj);
    }

    public PageTransformDoubleValidator(int i) {}
}
