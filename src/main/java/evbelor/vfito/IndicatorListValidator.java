/*
 * Validates that a list parsed from indicator div JSON is not empty.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div2.DivIndicatorJsonParser;

import java.util.List;

public final class IndicatorListValidator implements ListValidator {
    public IndicatorListValidator() {}

    @Override
    public final boolean isValid(List list) {
        // An empty list fails validation; the list's contents are not checked here.
        return DivIndicatorJsonParser.isNotEmpty(list);
    }

    public IndicatorListValidator(int i) {}
}
