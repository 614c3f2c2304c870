/*
 * Validates that a Long parsed from text range div JSON is non-negative during parsing.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTextRangeJsonParser;

public final class TextRangeLongValidator implements ValueValidator {
    public TextRangeLongValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        // The argument must be a Long; other numeric types throw ClassCastException.
        return DivTextRangeJsonParser.isNonNegative((Long) obj);
    }

    public TextRangeLongValidator(int i) {}
}
