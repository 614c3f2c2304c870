/*
 * Long validator whose verdict is whatever DivStateJsonParser.isNonNegative returns; a non-Long
 * input throws ClassCastException rather than failing validation.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivStateJsonParser;

public final class StateIdValidator implements ValueValidator {
    public StateIdValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        Long value = (Long) obj;
        return DivStateJsonParser.isNonNegative(value);
    }

    public StateIdValidator(int i) {}
}
