/*
 * Logs the incoming result and forwards it unchanged to the next pipeline stage. The cast to Pair
 * means a non-Pair input throws ClassCastException before anything is forwarded.
 */
package com.bykv.vk.openvk.preload.geckox.status;

import android.util.Pair;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.Interceptor;

public class ResultForwardTask extends Interceptor {

    @Override
    public final Object intercept(Chain returnValue, Object result) throws Throwable {
        GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84211), (Pair) result);

        return returnValue.proceed(result);
    }
}
