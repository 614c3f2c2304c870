package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivSelectJsonParser;

public final class SelectLongValidator implements ValueValidator {

    public SelectLongValidator() {}

    /**
     * A non-Long value throws ClassCastException here; null is passed on to isNonNegative.
     */
    @Override
    public final boolean isValid(Object value) {
        return DivSelectJsonParser.isNonNegative((Long) value);
    }

    public SelectLongValidator(int i) {}
}
