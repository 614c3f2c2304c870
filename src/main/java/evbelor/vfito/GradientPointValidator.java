/*
 * A ValueValidator that accepts a value only when DivLinearGradientColorPointJsonParser.isFraction
 * does.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivLinearGradientColorPointJsonParser;

public final class GradientPointValidator implements ValueValidator {
    public GradientPointValidator() {
    }

    public GradientPointValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Input must be a Double; a Long or other type throws ClassCastException before the parser
        // sees it.
        return DivLinearGradientColorPointJsonParser.isFraction((Double) obj);
    }
}
