package com.belrenor.deviceinfo2;

import java.io.File;
import java.io.FileFilter;

// The filter FileUtils2 lists a cache folder with: every entry that is still there.
public final class SignalData implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.exists();
    }
}
