/*
 * Long validator whose verdict is whatever DivTabsJsonParser.isNonNegative returns; a non-Long
 * input throws ClassCastException rather than failing validation.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTabsJsonParser;

public final class TabsIdValidator implements ValueValidator {
    public TabsIdValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        Long value = (Long) obj;
        return DivTabsJsonParser.isNonNegative(value);
    }

    public TabsIdValidator(int i) {}
}
