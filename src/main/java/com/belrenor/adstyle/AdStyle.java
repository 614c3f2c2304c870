package com.belrenor.adstyle;

/**
 * The style a splash ad's button area is given (splash3.SplashButtonLayout holds one); nothing in
 * the tree reads or sets any of it.
 */
public class AdStyle {
}
