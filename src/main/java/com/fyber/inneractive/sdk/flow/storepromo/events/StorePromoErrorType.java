package com.fyber.inneractive.sdk.flow.storepromo.events;

/** Why a store promo could not be prepared; reported by name. */
public enum StorePromoErrorType {
    DOWNLOAD_RESOURCE_ERROR, FILE_SIZE_EXCEEDS_LIMIT, MODEL_VALIDATION_FAILED
}
