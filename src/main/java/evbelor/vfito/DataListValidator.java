/*
 * ListValidator that accepts or rejects a list by returning DivDataJsonParser.isNotEmpty for it,
 * with no check of its own.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div2.DivDataJsonParser;

import java.util.List;

public final class DataListValidator implements ListValidator {
    public DataListValidator() {}

    @Override
    public final boolean isValid(List list) {
        return DivDataJsonParser.isNotEmpty(list);
    }

    public DataListValidator(int i) {}
}
