package com.belrenor.deviceinfo2;

import java.io.File;
import java.util.Comparator;

// Orders cached files oldest first, so that FileUtils2.trimOldFiles deletes the oldest half.
public final class IlrdSignalProvider implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
