package com.belrenor.sdk.api;

/** The host's own handler of an offer's click, when it sets one; a click hands it on (to the landing page, in its intent). */
public interface IOfferClickHandler extends java.io.Serializable {
}
