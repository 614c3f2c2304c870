package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivPagerJsonParser;

public final class PagerLongValidator implements ValueValidator {

    public PagerLongValidator() {}

    /**
     * A non-Long value throws ClassCastException here; null is passed on to isNonNegative.
     */
    @Override
    public final boolean isValid(Object value) {
        return DivPagerJsonParser.isNonNegative((Long) value);
    }

    public PagerLongValidator(int i) {}
}
