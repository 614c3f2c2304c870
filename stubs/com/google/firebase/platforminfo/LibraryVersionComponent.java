package com.google.firebase.platforminfo;

/**
 * Stand-in for Firebase's LibraryVersionComponent (not served): a library version read from the
 * app's context.
 */
public final class LibraryVersionComponent {
    private LibraryVersionComponent() {}

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
