/*
 * A stateless ValueValidator that defers to DivRadialGradientColorPointJsonParser.isFraction.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivRadialGradientColorPointJsonParser;

public final class RadialGradientValidator implements ValueValidator {
    public RadialGradientValidator() {
    }

    public RadialGradientValidator(int i) {
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // The cast needs a Double; Long input throws ClassCastException.
        return DivRadialGradientColorPointJsonParser.isFraction((Double) obj);
    }
}
