package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTextJsonParser;

public final class TextValidator implements ValueValidator {
    public TextValidator() {
    }

    public TextValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Expects a Long; the verdict comes solely from DivTextJsonParser.isNonNegative.
        return DivTextJsonParser.isNonNegative((Long) obj);
    }
}
