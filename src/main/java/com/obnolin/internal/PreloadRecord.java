package com.obnolin.internal;

import java.io.File;

public final class PreloadRecord {

  /** The given name as a normalized file path. */
  public static String getPath(String name) {
    return new File(name).getPath();
  }
}
