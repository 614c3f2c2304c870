/*
 * VisualTransformation that delegates to VisualTransformation.None, so text is shown unchanged and
 * offsets map one to one.
 */
package evbelor.vfito;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

public final class VisualTransformationFilter implements VisualTransformation {
    public VisualTransformationFilter() {}

    @Override
    public final TransformedText filter(AnnotatedString text) {
        return VisualTransformation.Companion.getNone().filter(text);
    }

    /**
     * The int argument is unused.
     */
    public VisualTransformationFilter(int i) {}
}
