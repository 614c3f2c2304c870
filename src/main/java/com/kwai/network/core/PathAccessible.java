package com.kwai.network.core;

/** A value that resolves (and, if it allows it, sets) a dotted path below itself (ViewUtils.getPathValue, setPath). */
public interface PathAccessible {
    boolean canSetPath();

    Object getPath(String path);

    void setPath(String path, Object value);
}
