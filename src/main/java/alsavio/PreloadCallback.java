/*
 * Callback for a preload setup step. On success it starts PreloadManager's timer-based preloading
 * of the cache list for the stored context, and on failure it only logs the message.
 */
package alsavio;

import android.content.Context;

import com.StringDecoder;
import com.yk.e.inf.IComCallback;
import com.yk.e.pl.PreloadManager;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.MainPreloadService;

import evbelor.vfito.StringConcat;

/**
 * 预加载回调：成功时启动定时预加载缓存列表，失败时记录日志
 */
public final class PreloadCallback implements IComCallback {

	/**
	 * 主预加载服务
	 */
	public final MainPreloadService service;
	/**
	 * 上下文对象
	 */
	public final Context context;

    public PreloadCallback(MainPreloadService mainPreloadService, Context ctx) {
        this.service = mainPreloadService;
		this.context = ctx;
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
		// errCode is ignored; only errMsg is logged, after two fixed prefixes.
		String detail = StringConcat.concat(StringDecoder.d(51815), errMsg);
        AdLog.e(PreloadManager.tag, new StringBuilder(StringDecoder.d(51794)).append(detail).toString());
    }

    @Override
    public void onSuccess() {
        Context ctx = context;
        // The same context is used to get the PreloadManager instance and to start the timer
        // preload.
        PreloadManager.getInstance(ctx).preloadCacheList4Timer(ctx);
    }
}
