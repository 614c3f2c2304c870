/*
 * Div value validator whose verdict comes from DivTextJsonParser.isNonNegative on the argument
 * cast to Long; other types throw ClassCastException.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTextJsonParser;

public final class TextValueValidator implements ValueValidator {
    public TextValueValidator() {}

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object p0) {
        return DivTextJsonParser.isNonNegative((Long) p0);
    }

    public TextValueValidator(int i) {}
}
