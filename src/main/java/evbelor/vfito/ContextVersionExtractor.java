package evbelor.vfito;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class ContextVersionExtractor implements LibraryVersionComponent.VersionExtractor {
    public ContextVersionExtractor() {}

    /**
     * The argument must be a Context; the string extractTargetSdkVersion returns is passed back unchanged.
     */
    @Override
    public final String extract(Object p0) {
        return FirebaseCommonRegistrar.extractTargetSdkVersion((Context) p0);
    }

    public ContextVersionExtractor(int i) {}
}
