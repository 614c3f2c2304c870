package com.belrenor.adresponse;

/**
 * One parsed response of a wrapper chain, as the chain hands it on (its first and last one) to be
 * read into the ad.
 */
public abstract class BaseResponse {
}
