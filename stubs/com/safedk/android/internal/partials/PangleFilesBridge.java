// Stand-in for SafeDK's file instrumentation bridge of the com.bytedance part (not served): each call does the plain Java call it wraps.
package com.safedk.android.internal.partials;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class PangleFilesBridge {
    private PangleFilesBridge() {
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }
}
