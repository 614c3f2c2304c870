package com.belrenor.cache7;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** The output of a cache edit, writing the entry's temporary file. */
public final class CacheSink extends FileOutputStream {
    CacheSink(File file) throws FileNotFoundException {
        super(file);
    }
}
