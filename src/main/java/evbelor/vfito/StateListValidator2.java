/*
 * Accepts a list only when DivStateJsonParser.isNotEmpty approves it, acting as a Div
 * ListValidator.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div2.DivStateJsonParser;

import java.util.List;

public final class StateListValidator2 implements ListValidator {

    public StateListValidator2() {}

    @Override
    public final boolean isValid(List list) {
        return DivStateJsonParser.isNotEmpty(list);
    }

    public StateListValidator2(int i) {}
}
