/*
 * ValueValidator that casts each value to Long and accepts it only when
 * DivDisappearActionJsonParser.isNonNegative returns true. A value that is not a Long throws
 * ClassCastException.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivDisappearActionJsonParser;

public final class DisappearActionValidator2 implements ValueValidator {

    public DisappearActionValidator2() {}

    @Override
    public final boolean isValid(Object obj) {
        return DivDisappearActionJsonParser.isNonNegative((Long) obj);
    }

    public DisappearActionValidator2(int i) {}
}
