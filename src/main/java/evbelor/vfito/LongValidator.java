package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionAnimatorStartJsonParser;

public final class LongValidator implements ValueValidator {
    public LongValidator() {
    }

    public LongValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Input must be a Long or null; the verdict comes from
        // DivActionAnimatorStartJsonParser.isNonNegative.
        return DivActionAnimatorStartJsonParser.isNonNegative((Long) obj);
    }
}
