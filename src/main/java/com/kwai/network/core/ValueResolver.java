package com.kwai.network.core;

/** A render task's service that gives the value of a template text's ${key} placeholder (ViewUtils.resolveTemplate). */
public interface ValueResolver {
    String resolve(String key);
}
