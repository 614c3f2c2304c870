package evbelor.vfito;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;

public final class FormatBundleCreator implements Bundleable.Creator {
    public FormatBundleCreator() {
    }

    public FormatBundleCreator(int i) {
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Delegates to Format.CREATOR; the int constructor ignores its argument, so instances
        // are interchangeable.
        return Format.CREATOR.fromBundle(bundle);
    }
}
