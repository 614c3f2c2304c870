/*
 * Turns a DefaultTrackSelector.SelectionOverride into a Bundle through its own toBundle, as a
 * Guava Function; other input types throw ClassCastException.
 */
package evbelor.vfito;

import com.google.common.base.Function;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class SelectionOverrideMapper implements Function {
    public SelectionOverrideMapper() {
    }

    public SelectionOverrideMapper(int i) {
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
    }
}
