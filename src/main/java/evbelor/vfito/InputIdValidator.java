/*
 * Long validator whose verdict is whatever DivInputJsonParser.isNonNegative returns; a non-Long
 * input throws ClassCastException rather than failing validation.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivInputJsonParser;

public final class InputIdValidator implements ValueValidator {
    public InputIdValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        Long value = (Long) obj;
        return DivInputJsonParser.isNonNegative(value);
    }

    public InputIdValidator(int i) {}
}
