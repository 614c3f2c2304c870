package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivVisibilityActionJsonParser;

public final class VisibilityActionValidator implements ValueValidator {
    public VisibilityActionValidator() {
    }

    public VisibilityActionValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Expects a Long and delegates to DivVisibilityActionJsonParser.isNonNegative; Double input
        // throws ClassCastException.
        return DivVisibilityActionJsonParser.isNonNegative((Long) obj);
    }
}
