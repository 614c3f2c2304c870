package evbelor.vfito;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

/**
 * Consumer that casts to String and discards any result of the IntentSanitizer call.
 */
public final class IntentSanitizerConsumer implements Consumer {
    public IntentSanitizerConsumer() {}

    @Override
    public final void accept(Object obj) {
        IntentSanitizer.ydqcr77cL((String) obj);
    }

    public IntentSanitizerConsumer(int i) {}
}
