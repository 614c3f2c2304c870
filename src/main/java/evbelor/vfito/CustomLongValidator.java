/*
 * Checks that a parsed Long from custom div JSON is non-negative, for the parser's value
 * validation.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivCustomJsonParser;

public final class CustomLongValidator implements ValueValidator {
    public CustomLongValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        // A value that is not a Long throws ClassCastException instead of returning false.
        return DivCustomJsonParser.isNonNegative((Long) obj);
    }

    public CustomLongValidator(int i) {}
}
