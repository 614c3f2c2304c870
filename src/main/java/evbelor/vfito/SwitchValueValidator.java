/*
 * Div value validator that casts its argument to Long and lets DivSwitchJsonParser.isNonNegative
 * decide; a non-Long throws ClassCastException, while null is passed through.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivSwitchJsonParser;

public final class SwitchValueValidator implements ValueValidator {
    public SwitchValueValidator() {}

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object p0) {
        return DivSwitchJsonParser.isNonNegative((Long) p0);
    }

    public SwitchValueValidator(int i) {}
}
