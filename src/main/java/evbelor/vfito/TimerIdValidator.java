/*
 * Long validator whose verdict is whatever DivTimerJsonParser.isNonNegative returns; a non-Long
 * input throws ClassCastException rather than failing validation.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTimerJsonParser;

public final class TimerIdValidator implements ValueValidator {
    public TimerIdValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        Long value = (Long) obj;
        return DivTimerJsonParser.isNonNegative(value);
    }

    public TimerIdValidator(int i) {}
}
