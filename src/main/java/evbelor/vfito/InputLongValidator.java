package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivInputJsonParser;

public final class InputLongValidator implements ValueValidator {

    public InputLongValidator() {}

    /**
     * A non-Long value throws ClassCastException here; null is passed on to FK5af4c.
     */
    @Override
    public final boolean isValid(Object value) {
        return DivInputJsonParser.FK5af4c((Long) value);
    }

    public InputLongValidator(int i) {}
}
