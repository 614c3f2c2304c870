/*
 * Long validator whose verdict is whatever DivGalleryJsonParser.isNonNegative returns; a non-Long
 * input throws ClassCastException rather than failing validation.
 */
package evbelor.vfito;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivGalleryJsonParser;

public final class GalleryIdValidator implements ValueValidator {
    public GalleryIdValidator() {}

    @Override
    public final boolean isValid(Object obj) {
        Long value = (Long) obj;
        return DivGalleryJsonParser.isNonNegative(value);
    }

    public GalleryIdValidator(int i) {}
}
