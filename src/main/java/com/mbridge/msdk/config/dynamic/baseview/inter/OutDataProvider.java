package com.mbridge.msdk.config.dynamic.baseview.inter;

import java.util.Map;

/** A dynamic child view that hands out data (DynamicViewUtils.collectOutData merges each one's data). */
public interface OutDataProvider {
    Map<String, Object> getOutData();
}
