/*
 * A ValueValidator over Doubles that returns DivSliderJsonParser.isNonNegative; a Long argument
 * throws ClassCastException at the cast.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivSliderJsonParser;

public final class SliderValidator implements ValueValidator {
    public SliderValidator() {
    }

    public SliderValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        return DivSliderJsonParser.isNonNegative((Double) obj);
    }
}
