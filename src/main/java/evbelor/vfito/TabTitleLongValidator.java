package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTabsTabTitleStyleJsonParser;

public final class TabTitleLongValidator implements ValueValidator {

    public TabTitleLongValidator() {}

    /**
     * A value that is not a Long throws ClassCastException here; null is passed on to isNonNegative.
     */
    @Override
    public final boolean isValid(Object value) {
        return DivTabsTabTitleStyleJsonParser.isNonNegative((Long) value);
    }

    public TabTitleLongValidator(int i) {}
}
