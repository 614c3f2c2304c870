/*
 * Validator for Long values that hands the check to DivAnimationJsonParser.isNonNegative and
 * returns its answer unchanged.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivAnimationJsonParser;

public final class AnimationIdValidator implements ValueValidator {
    public AnimationIdValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        // A non-Long input throws ClassCastException here instead of returning false.
        Long value = (Long) obj;
        return DivAnimationJsonParser.isNonNegative(value);
    }

    public AnimationIdValidator(int i) {}
}
