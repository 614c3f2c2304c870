package com.belrenor.splash;

/** The material load flow that SplashController keeps a slot for; nothing in the tree calls into it. */
public final class SplashFlowController {
}
