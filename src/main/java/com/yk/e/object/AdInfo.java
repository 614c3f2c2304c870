package com.yk.e.object;

/**
 * The mediation SDK's description of a shown ad, handed to each onAdShow callback. The app's
 * callers receive it and pass it on; none of them reads a member of it.
 */
public class AdInfo {
}
