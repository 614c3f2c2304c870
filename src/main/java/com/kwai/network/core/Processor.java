package com.kwai.network.core;

import android.graphics.Bitmap;

/** A step DisplayOptions runs on a loaded bitmap before it is cached (pre) or shown (post). */
public interface Processor {
    Bitmap process(Bitmap bitmap);
}
