package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivPagerJsonParser;

public final class PagerLongValidator implements ValueValidator {

    public PagerLongValidator() {}

    /**
     * A non-Long value throws ClassCastException here; null is passed on to ydqcr77cL.
     */
    @Override
    public final boolean isValid(Object value) {
        return DivPagerJsonParser.ydqcr77cL((Long) value);
    }

    public PagerLongValidator(int i) {}
}
