/*
 * Div value validator for visibility actions: the argument is cast to Long and
 * DivVisibilityActionJsonParser.isNonNegative gives the answer; any other type throws
 * ClassCastException.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivVisibilityActionJsonParser;

public final class VisibilityActionValidator2 implements ValueValidator {
    public VisibilityActionValidator2() {}

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object p0) {
        return DivVisibilityActionJsonParser.isNonNegative((Long) p0);
    }

    public VisibilityActionValidator2(int i) {}
}
