package com.belrenor.adextra;

import java.io.Serializable;

/** Extra info that an ad record carries beside its material; held by {@link AdData#extraInfo}. */
public final class AdExtraInfo implements Serializable {
}
