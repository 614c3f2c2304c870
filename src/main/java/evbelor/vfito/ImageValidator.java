/*
 * Adapts DivImageJsonParser.isNonNegative into a ValueValidator; the argument is cast to Long, so
 * a Double throws ClassCastException.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivImageJsonParser;

public final class ImageValidator implements ValueValidator {
    public ImageValidator() {
    }

    public ImageValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        return DivImageJsonParser.isNonNegative((Long) obj);
    }
}
