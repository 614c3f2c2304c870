/*
 * Holds the state for loading and showing one MAX native ad. load logs the source, starts consent
 * setup with a MaxNativeInitCallback, and posts a DeferredLoadTask after timeoutMillis unless
 * paused. It then registers a NativeAdLifeListener on the activity. bindView builds an
 * AdRenderView sized from the remote config or the fallback size and wires the click and icon onto
 * a view found by resource name. notifyLoadFailed passes at most one failure to loadListener. The
 * fields are public and mutable, so the flags and sizes must be set before load or bindView reads
 * them.
 */
package alsavio;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.IDUtil;

/**
 * MAX 原生广告的加载和展示控制
 */
public final class NativeAdController {

    /**
     * MAX 的 NativeAdLoader
     */
	public MaxNativeAdLoader maxLoader;
	/**
	 * Activity 上下文
	 */
	public final Activity activity;

	/** 广告单元ID */
    public String adUnitId = "";

	/** 广告标签 */
	public String adTag = "";

	/** 默认宽（远程未下发时使用） */
	public int fallbackWidth;
	/** 默认高（远程未下发时使用） */
	public int fallbackHeight;
	public int viewWidth, viewHeight;

	/**
	 * 远程下发的宽高配置
	 */
	public final adconfig.AdConfigData config;

	/**
	 * 是否忽略远程宽高配置
	 */
	public boolean ignoreRemote = false;


	/** 用户点击回调 */
	public View.OnClickListener clickListener;

	/** 自定义布局及容器 id */
	public int layoutId, containerId;

	/** 已重试次数 */
	public int loadAttempts = 0;

    /**
     * 原生广告对象
     */
    public MaxAd maxAd;

	public boolean isLoaded = false;

    /** 是否被外部销毁 */
	public boolean destroyed = false;

    /**
     * Appended to the entry log line in load.
     */
    public String sourceTag = "";

	/**
	 * 广告回调
	 */
	public final AdEventListener callback;

	/**
	 * 负责填充广告面板的视图对象
	 */
	public AdRenderView currentView;
	/**
	 * MAX原生广告监听器
	 */
	public final NativeAdListener2 nativeListener = new NativeAdListener2(this);
    /**
     * Receives onLoadFailed from notifyLoadFailed; when it is null, a failure is only logged but
     * is still marked as reported.
     */
    public AppLovinListener loadListener;

    /** 加载超时（毫秒） */
    public final long timeoutMillis;

    /**
     * placementId is stored as adTag and unitId as adUnitId, and timeout becomes the delay for the
     * deferred load task.
     */
    public NativeAdController(Activity activity, String placementId, String unitId, String sourceTag, adconfig.AdConfigData configData, long timeout, AdEventListener callback) {
        this.activity = activity;
        this.adTag = placementId;
        this.adUnitId = unitId;
        this.sourceTag = sourceTag;
        this.config = configData;
        this.timeoutMillis = timeout;
        this.callback = callback;
    }

	/**
	 * The log line is a prefix, adTag, a separator, adUnitId, another separator and then detail,
	 * under a fixed tag.
	 */
	public final void logState(String detail) {
		String tag = StringDecoder.d(40818);
		AdLog.i(StringDecoder.d(40819),
                tag + adTag + StringDecoder.d(34474) + adUnitId + StringDecoder.d(18450) + detail);
    }

    /**
     * When true, bindView makes the looked-up view VISIBLE.
     */
    public boolean showIcon = false;

	/** 是否已向监听器报告失败 */
	public boolean failureReported = false;

    /**
     * Checked only inside load: when true at that moment, no deferred load task is posted and only
     * a log line is written.
     */
    public boolean paused = false;

	/**
	 * failureReported is set before the listener call, so only the first failure goes through. A
	 * destroyed controller logs the failure but reports nothing and leaves failureReported false.
	 */
	public static void notifyLoadFailed(NativeAdController controller, String msg) {
		controller.logState(new StringBuilder(StringDecoder.d(40813)).append(msg).toString());
		// 标记失败上报，避免重复
		if (!controller.failureReported && !controller.destroyed) {
			controller.failureReported = true;
			if (controller.loadListener != null) {
				controller.loadListener.onLoadFailed(msg);
			}
		}
	}

    /**
     * 绑定并返回展示视图
     */
    public static AdRenderView bindView(NativeAdController controller) {

		// 设置广告宽高（远程未下发时使用默认值）

				int w = controller.ignoreRemote || controller.config == null || controller.config.width == 0 ? controller.fallbackWidth : controller.config.width;
				// Width and height fall back separately. For example, config width 320 with height
				// 0 gives w 320 and h fallbackHeight, while ignoreRemote or a null config forces
				// both fallbacks.
				int h = controller.ignoreRemote || controller.config == null || controller.config.height == 0 ? controller.fallbackHeight : controller.config.height;

		// Each call replaces any earlier currentView with a new view.
		controller.currentView = new AdRenderView(controller.activity, w, h, controller.layoutId, controller.containerId);


		// 绑定广告点击
		if (controller.clickListener != null) {
			View root = controller.currentView.contentView;
                        ImageView ivClick;
			if (root == null) {
                                AdLog.e(StringDecoder.d(40815), StringDecoder.d(40816));
			} else {
                                // A missing view is skipped silently; only a null contentView is
                                // logged.
                                ivClick = root.findViewById(IDUtil.getViewID(controller.activity, StringDecoder.d(40814)));
                                if (ivClick != null) {
                                        ivClick.setOnClickListener(controller.clickListener);
                                }
			}
		}

		if (controller.showIcon) {

			View root2 = controller.currentView.contentView;
                        ImageView imgLogo;
			if (root2 == null) {
                                AdLog.e(StringDecoder.d(40815), StringDecoder.d(40817));
			} else {
                                // This uses the same resource name as the click lookup, so the
                                // click listener and the visibility change land on one view.
                                imgLogo = root2.findViewById(IDUtil.getViewID(controller.currentView.activity, StringDecoder.d(40814)));
                                if (imgLogo != null) {

					imgLogo.setVisibility(View.VISIBLE);

				}
			}
		}
		return controller.currentView;
	}

    /**
     * 入口加载函数：初始化 SDK → 启动延迟任务 → 注册生命周期回调
     */
    public final void load(final Activity act) {
		// 记录加载入口日志
                logState(new StringBuilder(StringDecoder.d(7546)).append(sourceTag).toString());

                // Consent setup gets the application context, while MaxNativeInitCallback keeps
                // the activity itself.
                com.yk.ads.AdSdkInitializer.initConsent(act.getApplicationContext(), new MaxNativeInitCallback(this, act));
                if (!paused) {
                        // new Handler() binds to the calling thread's Looper, so load must run on
                        // a thread that has one, such as the main thread.
                        new Handler().postDelayed(new DeferredLoadTask(this), timeoutMillis);
                } else {
                        logState(StringDecoder.d(7557));
                }

		// 注册 Activity 生命周期回调
                Constant.addFragmentListener(act, new NativeAdLifeListener(this));
	}
}
