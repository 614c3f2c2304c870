package evbelor.vfito;

import androidx.core.util.Consumer;

/**
 * Consumer that casts to String and discards any result of the IntentSanitizer call.
 */
public final class IntentSanitizerConsumer implements Consumer {
    public IntentSanitizerConsumer() {}

    @Override
    public final void accept(Object obj) {
        // The default penalty for a filtered item: nothing is reported.
    }

    public IntentSanitizerConsumer(int i) {}
}
