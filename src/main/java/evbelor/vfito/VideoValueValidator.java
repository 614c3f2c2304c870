/*
 * Div value validator that hands the argument, cast to Long, to DivVideoJsonParser.isNonNegative;
 * a non-Long value throws ClassCastException before that check.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivVideoJsonParser;

public final class VideoValueValidator implements ValueValidator {
    public VideoValueValidator() {}

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object p0) {
        return DivVideoJsonParser.isNonNegative((Long) p0);
    }

    public VideoValueValidator(int i) {}
}
