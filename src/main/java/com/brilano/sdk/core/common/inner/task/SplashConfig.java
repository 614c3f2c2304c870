package com.brilano.sdk.core.common.inner.task;

/**
 * The splash show's settings that it hands to the splash view it builds (AsseblemSplashATView's
 * constructor); the view reads none of them.
 */
public final class SplashConfig {
}
