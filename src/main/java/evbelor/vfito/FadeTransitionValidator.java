/*
 * Wraps DivFadeTransitionJsonParser.isNonNegative as a stateless ValueValidator for the Div JSON
 * parser.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivFadeTransitionJsonParser;

public final class FadeTransitionValidator implements ValueValidator {
    public FadeTransitionValidator() {
    }

    /**
     * The int argument is unused, so either constructor gives the same validator.
     */
    public FadeTransitionValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Checks a Long through DivFadeTransitionJsonParser.isNonNegative; Double input would throw
        // ClassCastException.
        return DivFadeTransitionJsonParser.isNonNegative((Long) obj);
    }
}
