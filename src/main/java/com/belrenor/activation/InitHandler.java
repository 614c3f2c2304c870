/*
 * Runs the one-time setup of a request, which starts cache processing and timing. It then either
 * continues at once when the core is already validated and started, or posts an InitContext to
 * initialize it, whose InitCallback later resumes or fails the request.
 */
package com.belrenor.activation;

import com.SigL360;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.cache4.CacheManager;
import com.belrenor.cache4.ProcessNextTask;
import com.belrenor.core.SdkCore;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.metrics.AdDimensions;
import com.belrenor.thread.TaskExecutor;

public final class InitHandler extends AdLoader2 {

    @Override
    public final boolean tryLoad(final AdConfig2 request) {
        // A second pass over the same request is rejected with an error, so the setup below runs
        // at most once per request.
        if (request.initStarted) {
            request.setError(LocaleResolver.resolveCode(SigL360.d(16931), ""));
            return false;
        }
            request.initStarted = true;
            CacheManager cacheManager = CacheManager.getInstance();
            TaskExecutor.getInstance().schedule(new ProcessNextTask(cacheManager), 0L, 17);
            request.dimensions = new AdDimensions();
            long requestTime = System.currentTimeMillis();
            AdDimensions dimensions = request.dimensions;
            if (dimensions != null) {
                dimensions.startTime = requestTime;
            }
            SdkCore core = SdkCore.getInstance();
            // Both flags must be set; if either is missing, initialization runs asynchronously and
            // this call returns false.
            if (core.validated && core.started) {
                return true;
            }
            final InitContext task = new InitContext(this, core, request);
            TaskExecutor.getInstance().post(task);
            return false;
    }
}
