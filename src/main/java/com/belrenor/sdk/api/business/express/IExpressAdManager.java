package com.belrenor.sdk.api.business.express;

/** The express-ad plug-in: SdkManager loads its implementation by class name when the host ships it. */
public interface IExpressAdManager {
}
