package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivVideoJsonParser;

public final class VideoValidator implements ValueValidator {
    public VideoValidator() {
    }

    public VideoValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Expects a Long; a null passes the cast and reaches DivVideoJsonParser.isNonNegative.
        return DivVideoJsonParser.isNonNegative((Long) obj);
    }
}
