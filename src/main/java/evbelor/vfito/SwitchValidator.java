/*
 * A stateless ValueValidator that defers to DivSwitchJsonParser.isNonNegative.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivSwitchJsonParser;

public final class SwitchValidator implements ValueValidator {
    public SwitchValidator() {
    }

    public SwitchValidator(int i) {
    }

    /**
     * A Double or other non-Long argument throws ClassCastException at the cast, before the parser
     * runs.
     */
    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Expects a Long; this delegates to isNonNegative.
        return DivSwitchJsonParser.isNonNegative((Long) obj);
    }
}
