/*
 * Long validator whose verdict is whatever DivSelectJsonParser.isNonNegative returns; a non-Long
 * input throws ClassCastException rather than failing validation.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivSelectJsonParser;

public final class SelectIdValidator implements ValueValidator {
    public SelectIdValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        Long value = (Long) obj;
        return DivSelectJsonParser.isNonNegative(value);
    }

    public SelectIdValidator(int i) {}
}
