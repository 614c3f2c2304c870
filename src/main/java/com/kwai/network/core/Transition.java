package com.kwai.network.core;

/**
 * How DisplayOptions shows a loaded image. The loader sets the bitmap on its target itself, so no
 * member is called; the default (ViewUtils.createDefault) shows it as it is.
 */
public interface Transition {
}
