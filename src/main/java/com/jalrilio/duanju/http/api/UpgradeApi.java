/*
 * Parameterless request defined only by the path that StringDecoder returns for its fixed number.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 检查更新
 */
public final class UpgradeApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(35752);
    }
}
