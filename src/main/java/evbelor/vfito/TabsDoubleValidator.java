/*
 * Validates that a Double parsed from tabs div JSON is non-negative.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTabsJsonParser;

public final class TabsDoubleValidator implements ValueValidator {
    public TabsDoubleValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        // A value of any other boxed type throws ClassCastException instead of failing validation.
        return DivTabsJsonParser.isNonNegative((Double) obj);
    }

    public TabsDoubleValidator(int i) {}
}
