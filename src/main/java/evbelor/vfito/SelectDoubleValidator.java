/*
 * Validates that a Double parsed from select div JSON is non-negative.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivSelectJsonParser;

public final class SelectDoubleValidator implements ValueValidator {
    public SelectDoubleValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        // The cast requires a Double; any other type throws ClassCastException.
        return DivSelectJsonParser.isNonNegative((Double) obj);
    }

    public SelectDoubleValidator(int i) {}
}
