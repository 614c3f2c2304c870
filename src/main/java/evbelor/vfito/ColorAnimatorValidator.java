/*
 * Plugs DivColorAnimatorJsonParser.isNonNegative into the Div parser as a ValueValidator and keeps
 * no state between calls.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivColorAnimatorJsonParser;

public final class ColorAnimatorValidator implements ValueValidator {
    public ColorAnimatorValidator() {
    }

    /**
     * The int is ignored, so both constructors yield interchangeable validators.
     */
    public ColorAnimatorValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Validates a Long via DivColorAnimatorJsonParser.isNonNegative; non-Long input throws
        // ClassCastException.
        return DivColorAnimatorJsonParser.isNonNegative((Long) obj);
    }
}
