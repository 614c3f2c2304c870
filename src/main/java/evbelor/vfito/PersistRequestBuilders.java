/*
 * Creates an empty PersistAdSelectionResultRequest builder; each call returns a new builder for
 * the caller to fill.
 */
package evbelor.vfito;

import android.adservices.adselection.PersistAdSelectionResultRequest;

public final class PersistRequestBuilders {

    public static PersistAdSelectionResultRequest.Builder newBuilder() {
        return new PersistAdSelectionResultRequest.Builder();
    }
}
