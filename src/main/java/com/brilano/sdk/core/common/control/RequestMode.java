package com.brilano.sdk.core.common.control;

/**
 * The request mode a splash load carries (SplashAdHolder.load hands it to the load's
 * AdLoadParams.mode). No caller reads anything from it.
 */
public class RequestMode {
}
