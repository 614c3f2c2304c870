package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivInputJsonParser;

public final class InputLongValidator implements ValueValidator {

    public InputLongValidator() {}

    /**
     * A non-Long value throws ClassCastException here; null is passed on to isNonNegative.
     */
    @Override
    public final boolean isValid(Object value) {
        return DivInputJsonParser.isNonNegative((Long) value);
    }

    public InputLongValidator(int i) {}
}
