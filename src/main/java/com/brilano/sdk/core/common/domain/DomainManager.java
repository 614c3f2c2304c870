/*
 * Keeps one process-wide set of effective main and backup domains, plus a separate cache of
 * fetched domains, a last-fetch time, an in-progress flag and a queue of waiting requests.
 * initialize picks the starting domains once. fetchDomains goes through requestDomains, which
 * answers at once with the current domains, queues the request while a fetch is running, or hands
 * a DomainFetchTask to TaskExecutor; that task's DomainFetchListener later writes the cache,
 * reports and calls back through the static helpers. The URL methods swap only the host of a URL
 * for a domain chosen by type. When ATSDK.isCnSDK() is true, several methods skip all of this and
 * return config or built-in values.
 */
package com.brilano.sdk.core.common.domain;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATOsDmEntity;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.control.ExtensionHandlers;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Objects;

/**
 * 域名动态获取管理器（单例，全局共享同一份域名状态/缓存/队列/上报）
 * 
 * 使用示例：
 * <pre>
 * // 初始化
 * DomainManager.getInstance().initialize(context);
 * 
 * // 获取域名
 * DomainManager.getInstance().fetchDomains(new DomainCallback() {
 *     @Override
 *     public void onDomains(String mainDomain, String backupDomain) {
 *         // 使用域名
 *     }
 * });
 * 
 * // 替换URL
 * String newUrl = DomainManager.getInstance().resolveUrl(originalUrl);
 * </pre>
 */
public class DomainManager {
    private static final String TAG = "DomainManager";
    private static final String SDK_NAME = "sample_sdk";

    /**
     * 包装后的回调，保证域名结果只回调一次
     */
    public static final class GuardedDomainCallback implements Callback, DomainCallback {
        private final Callback delegate;
        private boolean called;

        public GuardedDomainCallback(Callback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSuccess(int code, Object msgObject, Object result, long id) {
            if (delegate != null) {
                delegate.onSuccess(code, msgObject, result, id);
            }
            // Null values become empty strings, so onDomains never receives null from this path.
            onDomains(msgObject != null ? msgObject.toString() : "", result != null ? result.toString() : "");
        }

        @Override
        public void onFailure(int code, String errorMsg, AdError adError, long id) {
            if (delegate != null) {
                delegate.onFailure(code, errorMsg, adError, id);
            }
            // A failure still produces an onDomains call, carrying two empty strings.
            onDomains("", "");
        }

        @Override
        public void onDomains(String mainDomain, String backupDomain) {
            if (called || delegate == null) {
                return;
            }
            called = true;
            delegate.onDomains(mainDomain, backupDomain);
        }

        @Override
        public void onDomainsUpdated(String mainDomain, String backupDomain) {
            if (delegate != null) {
                delegate.onDomainsUpdated(mainDomain, backupDomain);
            }
            // Updates always reach the delegate's onDomainsUpdated, but the delegate's onDomains
            // sees only the first result of any kind.
            onDomains(mainDomain, backupDomain);
        }
    }

    /**
     * 待处理的域名请求 实现队列机制时排队的域名请求
     */
    public static final class PendingRequest {
        private DomainCallback callback;
        private boolean fromCache;  // 标记是否从缓存获取

        public PendingRequest(DomainCallback callback, boolean fromCache) {
            this.callback = callback;
            this.fromCache = fromCache;
        }

        public DomainCallback getCallback() {
            return callback;
        }

        public boolean isFromCache() {
            return fromCache;
        }
    }

    // 单例实例
    private static volatile DomainManager instance;
    
    // 状态管理
    private final Object stateLock = new Object();
    /**
     * Guards lazy creation of pendingRequests and appends to it.
     */
    private final Object queueLock = new Object();
    private volatile boolean initialized;
    /**
     * True while a fetch is in flight; requestDomains then queues instead of starting another. It
     * does not mean a fetch has completed.
     */
    private volatile boolean fetched;
    
    // 域名存储（当前生效域名：可能被配置覆盖；与缓存分离）
    private volatile String mainDomain = "";
    private volatile String backupDomain = "";
    
    // 请求队列，用于存储在域名获取过程中收到的请求
    private ArrayDeque<PendingRequest> pendingRequests;
    
    // TTL配置
    public static final long DEFAULT_TTL_MS = 30 * 60 * 1000L;
    
    // 默认域名
    private static final String defaultDomain = CommonUtil.decode(StringDecoder.d(65622));
    // 俄语的语言码
    private static final String RU_LANGUAGE = "ru";
    private static final String API_PREFIX = "api.";

    /**
     * 0 means nothing in memory; readLastFetchTime then falls back to the stored value.
     */
    private volatile long lastFetchTime;

    /**
     * Assigned only in initialize; reports send currentMainDomain next to the effective domain so
     * the starting value and the current value can be compared.
     */
    private volatile String currentMainDomain = "";
    private volatile String currentBackupDomain = "";
    
    // 私有构造函数
    private DomainManager() {
        // 禁止外部实例化
    }
    
    /**
     * 获取单例实例
     */
    public static DomainManager getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first read see a
        // fully built instance. The second check stops two threads that both saw null from
        // creating two managers.
        if (instance == null) {
            synchronized (DomainManager.class) {
                if (instance == null) {
                    instance = new DomainManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 初始化域名管理器
     * 设置当前域名和备用域名，判断是否为俄语环境
     *
     * @param context 上下文
     */
    public void initialize(Context context) {
        // With ATSDK.isCnSDK() true nothing is set up and mainDomain/backupDomain stay empty;
        // getMainDomain and getBackupDomain read config in that mode instead.
        if (ATSDK.isCnSDK()) {
            return;
        }
        // Only the preference reads below use this context; saveDomains writes through SdkCore's
        // context.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        // 防重复初始化
        if (initialized) {
            return;
        }

        initialized = true;

        // 判断是否是俄语
        boolean isRussia = isRuLocale();

        // 1. 优先使用系统默认（RU -> defaultDomain，其他 -> 内置域名）
        currentMainDomain = isRussia ? defaultDomain : StringDecoder.d(31835);
        // The built-in backup domain stays unless config or a saved value replaces it.
        currentBackupDomain = StringDecoder.d(31846);

        // 2. 处理服务端域名配置
        ExtensionHandlers config = SdkCore.getInstance().getExtensionHandlers();
        // Precedence from lowest to highest is: built-in default, then values already saved, then
        // server config. saveDomains writes under the same keys that step 3 reads. A saved domain
        // is used only when server config does not deliver that domain.
        ATOsDmEntity osDmEntity = null;
        if (config != null && !Objects.isNull(config.getOsDmEntity())) {
            osDmEntity = config.getOsDmEntity();
            String main = osDmEntity.getMainDm();

            // 检查主域名
            if (!TextUtils.isEmpty(main)) {
                // For Russian locales a non-empty RU-specific domain replaces the configured main
                // domain, but only when a main domain is configured too. For example, an empty
                // main domain with an RU domain set leaves the RU domain unused.
                currentMainDomain = main;
                String ruBpMain = osDmEntity.getRuBpDm();
                if (isRussia && !TextUtils.isEmpty(ruBpMain)) {
                    currentMainDomain = ruBpMain;
                }
            }

            // 检查备用域名
            String backup = osDmEntity.getBackupDm();
            if (!TextUtils.isEmpty(backup)) {
                currentBackupDomain = backup;
            }
        }

        // 3. 读取已缓存的域名并保存
        String mainSaved = PreferenceStore.getString(context, StringDecoder.d(16461), getMainDomainKey(), "");
        // Example: config supplies only a backup domain; a saved main domain then wins for main,
        // while the saved backup is ignored in favour of the configured one.
        if (!TextUtils.isEmpty(mainSaved) && (osDmEntity == null || TextUtils.isEmpty(osDmEntity.getMainDm()))) {
            currentMainDomain = mainSaved;
        }
        String backSaved = PreferenceStore.getString(context, StringDecoder.d(16461), getBackupDomainKey(), "");
        if (!TextUtils.isEmpty(backSaved) && (osDmEntity == null || TextUtils.isEmpty(osDmEntity.getBackupDm()))) {
            currentBackupDomain = backSaved;
        }
        // Copies the chosen pair into mainDomain/backupDomain and writes it back under the same
        // keys, so the next initialize reads it as saved values.
        saveDomains(currentMainDomain, currentBackupDomain);
    }

    /**
     * 拉取域名，同一时间只会拉取一次，其他的会进行排队
     *
     * @param callback 回调（可为空）
     */
    public void fetchDomains(DomainCallback callback) {
        fetchWithCallback(callback);
    }

    /**
     * 更新域名，外部服务调用
     *
     * @param mainDomain 主域名
     * @param backupDomain 备用域名
     * @param reason 原因
     * @param isSuccess 是否成功
     * @param errorInfo 错误信息
     */
    public void updateDomains(String mainDomain, String backupDomain, String reason,  boolean isSuccess, String errorInfo) {
        // The old values are captured before saveDomains overwrites them, so the report can show
        // the old and the new pair.
        final String oldMainDomain = this.mainDomain;
        final String oldBackupDomain = this.backupDomain;

        // Empty arguments leave the matching effective domain and its stored value unchanged.
        saveDomains(mainDomain, backupDomain);
        
        // 保存到持久化存储
        if (isSuccess) {
            // errorInfo goes to ConfigManager.update only on success; the domains above are saved
            // either way.
            ConfigManager.getInstance(SdkCore.getInstance().getContext()).update(errorInfo);
        }

        Long lastFetchTime = readLastFetchTime(SdkCore.getInstance().getContext());
        AdReporter.reportDeviceDetail(currentMainDomain, mainDomain,
                reason, String.valueOf(lastFetchTime), "", "", oldMainDomain,
                "", "", "", "", 0, backupDomain, oldBackupDomain);
    }

    /**
     * 获取当前生效的主域名
     * @return 主域名
     */
    public String getMainDomain() {
        // In this mode the config's main domain is used when non-empty, otherwise a built-in
        // constant; values from initialize play no part.
        if (ATSDK.isCnSDK()) {
            ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
            String domain = configResult != null ? configResult.getMainDomain() : null;
            if (!TextUtils.isEmpty(domain)) {
                return domain;
            }
            return StringDecoder.d(31835);
        }

        // Stays empty until initialize or updateDomains stores a non-empty value.
        return mainDomain;
    }

    /**
     * 获取当前生效的备用域名
     * @return 备用域名
     */
    public String getBackupDomain() {
        if (ATSDK.isCnSDK()) {
            ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
            String domain = configResult != null ? configResult.getBackupDomain() : null;
            if (!TextUtils.isEmpty(domain)) {
                return domain;
            }
            return StringDecoder.d(31846);
        }

        return backupDomain;
    }
    
    /**
     * 替换URL中的域名
     * 保持路径和参数不变，仅替换主机名
     * 
     * @param originalUrl 原始URL
     * @return 替换域名后的URL
     */
    public final String resolveUrl(String originalUrl) {
        // An empty type makes resolveDomain return the effective main domain.
        return resolveUrlWithFallback(originalUrl, "", true);
    }

    /**
     * 根据类型与级别替换url
     * 保持路径和参数不变，仅替换主机名
     *
     * @param originalUrl 原始URL
     * @return 替换域名后的URL
     */
    public final String resolveUrlWithType(String originalUrl, String type) {
        return resolveUrlWithFallback(originalUrl, type, true);
    }

    /**
     * 根据类型与级别替换url
     * 保持路径和参数不变，仅替换主机名
     *
     * @param originalUrl 原始URL
     * @return 替换域名后的URL
     */
    public final String resolveUrlWithFallback(String originalUrl, String type, boolean isMainDomain) {
        if (ATSDK.isCnSDK()) {
            return originalUrl;
        }

        // An empty result from resolveDomain (no config, or an unrecognised type) makes
        // replaceHost return the URL unchanged.
        String targetDomain = resolveDomain(type, isMainDomain);
        return replaceHost(originalUrl, targetDomain);
    }

    /**
     * 获取初始域名
     */
    public static String getDefaultDomain() {
        return defaultDomain;
    }
    
    /**
     * 检查是否正在获取域名
     */
    public static boolean isFetched(DomainManager domainManager) {
        return domainManager.fetched;
    }

    /**
     * 设置是否正在获取域名
     */
    public static boolean setFetched(DomainManager domainManager, boolean fetched) {
        // No lock; the volatile field makes the change visible to requestDomains on other threads.
        domainManager.fetched = fetched;
        return fetched;
    }
    
    /**
     * 获取最后获取时间
     */
    public static long getLastFetchTime(DomainManager domainManager) {
        return domainManager.lastFetchTime;
    }

    /**
     * 设置最后获取时间
     */
    public static long setLastFetchTime(DomainManager domainManager, long lastFetchTime) {
        domainManager.lastFetchTime = lastFetchTime;
        return lastFetchTime;
    }

    /**
     * 读取最后获取时间（内存为空时读取持久化存储）
     */
    public static Long loadLastFetchTime(DomainManager domainManager, Context context) {
        return domainManager.readLastFetchTime(context);
    }

    /**
     * 获取状态锁
     */
    public static Object getStateLock(DomainManager domainManager) {
        return domainManager.stateLock;
    }

    /**
     * 获取缓存的主域名
     */
    public static String getCachedApiDomain(DomainManager domainManager, Context context) {
        // 先检查内存缓存
        String apiDomainManager = domainManager.cachedApiDomain;
        // The memory value wins. The stored value is read only when memory is empty, for example
        // in a new process before any fetch has succeeded.
        if (!TextUtils.isEmpty(apiDomainManager)) {
            return apiDomainManager;
        }
        // This key differs from getMainDomainKey: it holds fetch results, not the effective domain
        // that resolveUrl uses.
        return PreferenceStore.getString(context, StringDecoder.d(16461), StringDecoder.d(65623), "");
    }
    
    // 获取缓存的备用域名
    public static String getCachedBackupDomain(DomainManager domainManager, Context context) {
        // 先检查内存缓存
        String backupDomainManager = domainManager.cachedBackupDomain;
        if (!TextUtils.isEmpty(backupDomainManager)) {
            return backupDomainManager;
        }
        return PreferenceStore.getString(context, StringDecoder.d(16461), StringDecoder.d(65624), "");
    }
    
    // 缓存的域名
    private String cachedApiDomain;
    private String cachedBackupDomain;
    
    public static void init() {
    }

    private static void onStart() {
    }

    private static void onStop() {
    }

    /**
     * 拉取域名，同一时间只会拉取一次，其他的会进行排队
     *
     * @param guardedCallback 回调（可为空）
     */
    private void fetchWithCallback(DomainCallback guardedCallback) {
        // 调用内部方法，仅转发域名结果
        requestDomains(new Callback() {
            // Only onDomains is forwarded, so a DomainCallback caller learns the outcome only from
            // the pair. A failed fetch reaches it as two empty strings, because
            // GuardedDomainCallback converts onFailure into onDomains("", "").
            @Override
            public void onDomains(String mainDomain, String backupDomain) {
                if (guardedCallback != null) {
                    guardedCallback.onDomains(mainDomain, backupDomain);
                }
            }

            @Override
            public void onDomainsUpdated(String mainDomain, String backupDomain) {
            }

            @Override
            public void onSuccess(int code, Object msgObject, Object result, long id) {

            }

            @Override
            public void onFailure(int code, String errorMsg, AdError adError, long id) {

            }
        });
    }
    
    /**
     * 重置最后获取时间（用于重新获取域名）
     */
    public final void resetLastFetchTime(Context context) {
        // A null context is a no-op, and memory and storage stay as they were.
        if (context == null) return;
        // Zero makes readLastFetchTime consult storage, and removing the key makes that read
        // return 0 as well.
        lastFetchTime = 0L;
        // 删除持久化存储
        PreferenceStore.remove(context, StringDecoder.d(16461), StringDecoder.d(65625));
    }

    /**
     * 将域名结果回调给外部调用者
     */
    public interface Callback {
        /**
         * 域名请求成功回调
         */
        void onSuccess(int code, Object msgObject, Object result, long id);

        /**
         * 域名请求失败回调
         *
         * @param errorMsg 错误信息
         */
        void onFailure(int code, String errorMsg, AdError adError, long id);

        /**
         * 域名结果回调接口
         *
         * @param mainDomain   主域名
         * @param backupDomain 备用域名
         */
        void onDomains(String mainDomain, String backupDomain);

        /**
         * 域名更新回调接口
         *
         * @param mainDomain   主域名
         * @param backupDomain 备用域名
         */
        void onDomainsUpdated(String mainDomain, String backupDomain);
    }

    /**
     * Captures the current domains first and returns them immediately when no fetch can run.
     * Otherwise it wraps the callback so that onDomains fires once, and then either queues it
     * behind the running fetch or passes it to a DomainFetchTask on TaskExecutor.
     */
    private void requestDomains(final Callback callback) {
        // 使用当前成员变量中的域名作为默认值
        final String defaultMainDomain = mainDomain;
        final String defaultBackupDomain = backupDomain;

        final Context context = SdkCore.getInstance().getContext();
        // 如果上下文无效或不允许动态域名，立即返回默认值
        if (context == null || ATSDK.isCnSDK() || !ResourceUtils.isAvailable(context)) {
            callback.onDomains(defaultMainDomain, defaultBackupDomain);
            return;
        }

        // 如果正在获取中，使用队列机制排队处理
        final GuardedDomainCallback guardedDomainCallback = new GuardedDomainCallback(callback);
        // Queued requests are replayed by dispatchNextRequest after the running fetch ends; each
        // replay comes back through this method and can start its own fetch.
        if (fetched) {
            enqueueRequest(guardedDomainCallback, true);
            return;
        }
        // The task receives this manager and the wrapped callback; its listener reaches back
        // through the static helpers such as setFetched, writeCachedDomains and
        // dispatchPendingRequest.
        TaskExecutor.getInstance().execute(new DomainFetchTask(this, guardedDomainCallback, context));
    }
    
    /**
     * 判断当前系统语言是否为俄语
     */
    public static boolean isRuLocale() {
        // Starts empty, so a failing Locale lookup compares as not matching.
        String language = "";
        try {
            Locale locale = Locale.getDefault();
            language = locale.getLanguage();
        } catch (Exception e) {
            // 获取失败时视为非俄语
        }
        return language.equalsIgnoreCase(StringDecoder.d(11205));
    }
    
    // SharedPreferences key
    private static String getMainDomainKey() {
        SdkCore.getInstance();
        return StringDecoder.d(65626);
    }
    
    private static String getBackupDomainKey() {
        SdkCore.getInstance();
        return StringDecoder.d(65627);
    }


    /**
     * 按类型和级别返回域名
     * 
     * @param domainType 策略类型
     * @param isMainDomain 是否主域名
     * @return 域名
     */
    private String resolveDomain(String domainType, boolean isMainDomain) {
        // An empty type picks the effective domain by level. A non-empty type ignores isMainDomain
        // and returns the config domain for that type, or an empty string when config is absent or
        // the type matches none of the four constants.
        if (TextUtils.isEmpty(domainType)) {
            return isMainDomain ? mainDomain : backupDomain;
        }

        // 根据服务器下发的不同域名获取不同的域名
        String targetDomain = "";
        ExtensionHandlers config = SdkCore.getInstance().getExtensionHandlers();
        if (config != null && !Objects.isNull(config.getOsDmEntity())) {
            ATOsDmEntity osDmEntity = config.getOsDmEntity();
            if (domainType.equals(StringDecoder.d(16586))) {
                targetDomain = osDmEntity.getSmartWFDm();
            } else if (domainType.equals(StringDecoder.d(5119))) {
                targetDomain = osDmEntity.getBidDm();
            } else if (domainType.equals(StringDecoder.d(16584))) {
                targetDomain = osDmEntity.getDaDm();
            } else if (domainType.equals(StringDecoder.d(5656))) {
                targetDomain = osDmEntity.getTkDm();
            }
        }
        return targetDomain;
    }
    
    /**
     * 保存域名到内存和持久化存储
     */
    private void saveDomains(String main, String backup) {
        // 保存主域名
        if (!TextUtils.isEmpty(main)) {
            // Each slot is stored only when non-empty, so passing "" for one side keeps its old
            // value in memory and in storage.
            this.mainDomain = main;
            // Uses SdkCore's context, not the one a caller may hold.
            Context context = SdkCore.getInstance().getContext();
            PreferenceStore.putString(context, StringDecoder.d(16461), getMainDomainKey(), main);
        }
        
        // 保存备用域名
        if (!TextUtils.isEmpty(backup)) {
            this.backupDomain = backup;
            Context context = SdkCore.getInstance().getContext();
            PreferenceStore.putString(context, StringDecoder.d(16461), getBackupDomainKey(), backup);
        }

    }

    /**
     * 更新最后拉取时间
     */
    private void updateLastFetchTime(Context context) {
        // Wall-clock milliseconds, kept both in memory and in storage, so readLastFetchTime still
        // has a value in a new process.
        lastFetchTime = System.currentTimeMillis();
        // 保存到持久化存储
        PreferenceStore.putLong(context, StringDecoder.d(16461), StringDecoder.d(65625), lastFetchTime);
    }

    /**
     * 更新最后拉取时间
     */
    public static void stampLastFetchTime(DomainManager domainManager, Context context) {
        domainManager.updateLastFetchTime(context);
    }

    /**
     * 获取TTL
     */
    public static long getTtlMillis() {
        // Always the fixed constant 30 × 60 × 1000 = 1,800,000 ms, i.e. 30 minutes.
        return DEFAULT_TTL_MS;
    }

    /**
     * 获取TTL
     */
    private static long getDefaultTtlMillis() {
        return DEFAULT_TTL_MS;
    }

    /**
     * 保存缓存域名
     */
    public static void writeCachedDomains(DomainManager domainManager, Context context, String mainDomain, String backupDomain) {
        // 写入内存缓存与持久化存储
        if (!TextUtils.isEmpty(mainDomain)) {
            // Fetch results go to separate cache keys, not to mainDomain/backupDomain, so a fetch
            // alone does not change the hosts that resolveUrl uses.
            domainManager.cachedApiDomain = mainDomain;
            PreferenceStore.putString(context, StringDecoder.d(16461), StringDecoder.d(65623), mainDomain);
        }
        if (!TextUtils.isEmpty(backupDomain)) {
            domainManager.cachedBackupDomain = backupDomain;
            PreferenceStore.putString(context, StringDecoder.d(16461), StringDecoder.d(65624), backupDomain);
        }
    }

    /**
     * 保存缓存域名
     */
    private void saveCachedDomains(Context context, String mainDomain, String backupDomain) {
        // 写入内存缓存与持久化存储
        if (!TextUtils.isEmpty(mainDomain)) {
            cachedApiDomain = mainDomain;
            PreferenceStore.putString(context, StringDecoder.d(16461), StringDecoder.d(65623), mainDomain);
        }
        if (!TextUtils.isEmpty(backupDomain)) {
            cachedBackupDomain = backupDomain;
            PreferenceStore.putString(context, StringDecoder.d(16461), StringDecoder.d(65624), backupDomain);
        }
    }
    
    /**
     * 获取当前主域名
     */
    public static String readMainDomain(DomainManager domainManager) {
        return domainManager.mainDomain;
    }

    /**
     * 获取最后获取时间
     */
    private Long readLastFetchTime(Context context) {
        // A zero in memory means not yet loaded or reset, so the stored value (default 0) is
        // returned; after resetLastFetchTime both are 0.
        if (lastFetchTime == 0) {
            return PreferenceStore.getLong(context, StringDecoder.d(16461), StringDecoder.d(65625), 0L);
        } else {
            return lastFetchTime;
        }
    }

    /**
     * 替换URL中的域名
     * 保持路径和参数不变，仅替换主机名
     *
     * @param newDomain 新域名
     * @return 替换域名后的URL
     */
    public static String replaceHost(String originalUrl, String newDomain) {
        // An empty new domain means no change.
        if (TextUtils.isEmpty(newDomain)) {
            return originalUrl;
        }
        try {
            // 解析原始URL获取主机名
            URL url = new URL(originalUrl);
            String originalHost = url.getHost();
            String cleanDomain = newDomain;
            if (!cleanDomain.equals(originalHost)) {
                int schemeEnd = originalUrl.indexOf("://");
                int hostStart = originalUrl.indexOf(originalHost, schemeEnd < 0 ? 0 : schemeEnd + 3);
                // When the host text is not found literally, the URL comes back unchanged.
                if (hostStart < 0) {
                    return originalUrl;
                }
                String newUrl = originalUrl.substring(0, hostStart) + cleanDomain
                        + originalUrl.substring(hostStart + originalHost.length());
                return newUrl;
            }
            return originalUrl;
        } catch (Throwable e) {
            // Any parse failure returns the input string unchanged.
            return originalUrl;
        }

    }

    /**
     * 将当前域名更新到持久化存储
     *
     * @param newDomain 新域名
     */
    private static void storeDomain(String newDomain) {
        ConfigManager.getInstance(SdkCore.getInstance().getContext()).update(newDomain);
    }

    /**
     * 从持久化存储加载域名
     */
    private String loadCachedApiDomain(Context context) {
        // 先检查内存缓存
        String apiDomain = cachedApiDomain;
        if (!TextUtils.isEmpty(apiDomain)) {
            return apiDomain;
        }
        return PreferenceStore.getString(context, StringDecoder.d(16461), StringDecoder.d(65623), "");
    }

    /**
     * 从持久化备用域名加载域名
     */
    private String loadCachedBackupDomain(Context context) {
        // 先检查内存缓存
        String backupDomail = cachedBackupDomain;
        if (!TextUtils.isEmpty(backupDomail)) {
            return backupDomail;
        }
        return PreferenceStore.getString(context, StringDecoder.d(16461), StringDecoder.d(65624), "");
    }

    /**
     * 从队列中取出下一个请求并执行
     */
    private void dispatchNextRequest() {
        // Takes one queued request per call and reruns it through fetchWithCallback, so it passes
        // the in-progress check again. An empty queue or a null callback ends the chain, and any
        // throwable is swallowed so that the calling listener still finishes.
        try {
            // 从队列中获取下一个请求
            PendingRequest next = pollPendingRequest();
            if (next != null) {
                DomainCallback callback = next.getCallback();

                // 如果有回调，重新发起获取
                if (callback != null) {
                    fetchWithCallback(callback);
                }
            }
        } catch (Throwable t) {
            // 忽略排队过程中的异常，避免影响当前线程
        }
    }

    /**
     * 从队列中取出下一个请求并执行
     */
    public static void dispatchPendingRequest(DomainManager domainManager) {
        domainManager.dispatchNextRequest();
    }

    /**
     * 上报域名更新
     */
    private void reportDomainUpdate(String mainDomain, String backupDomain, String oldMainDomain, String oldBackupDomain, String reason) {
        String lastFetchTime = String.valueOf(readLastFetchTime(SdkCore.getInstance().getContext()));
        AdReporter.reportDeviceDetail(currentMainDomain, mainDomain, reason, lastFetchTime, "", "", oldMainDomain,
                "", "", "", "", 0, backupDomain, oldBackupDomain);
    }

    /**
     * 上报域名拉取结果
     *
     * @param success   是否成功
     * @param primary   主域名或错误信息
     * @param secondary 备用域名
     * @param serverMs  耗时
     */
    private void reportFetchResult(boolean success, String primary, String secondary, long serverMs, int reason) {
        // On failure, primary carries the error text. lastFetchTime is read from memory only,
        // unlike updateDomains, so it is 0 until a fetch or setLastFetchTime sets it in this
        // process.
        String result = success ? StringDecoder.d(21) : StringDecoder.d(1183);
        String lastFetchTime = String.valueOf(this.lastFetchTime);
        String elapsedTime = String.valueOf(serverMs);
        AdReporter.reportDeviceDetail(currentMainDomain, this.mainDomain,
                "", lastFetchTime, "", "", "",
                StringDecoder.d(21), result, primary, elapsedTime,
                reason, secondary, this.backupDomain);
    }

    /**
     * 上报域名拉取结果
     */
    public static void reportFetch(DomainManager domainManager, boolean success, String primary, String secondary, long serverMs, int reason) {
        // DomainFetchListener passes its retry count as reason.
        domainManager.reportFetchResult(success, primary, secondary, serverMs, reason);
    }

    /**
     * 对请求进行排队
     *
     * @param callback  回调
     * @param fromCache 是否返回缓存的域名
     */
    private void enqueueRequest(DomainCallback callback, boolean fromCache) {
        // Null callbacks are dropped. The deque is created on first use, and entries go to the
        // tail so they are served in arrival order.
        if (callback == null) {
            return;
        }
        synchronized (queueLock) {
            if (pendingRequests == null) {
                pendingRequests = new ArrayDeque<>();
            }
            pendingRequests.addLast(new PendingRequest(callback, fromCache));
        }
    }

    /**
     * 对请求进行排队
     */
    public static void enqueue(DomainManager domainManager, DomainCallback callback, boolean fromCache) {
        domainManager.enqueueRequest(callback, fromCache);
    }

    /**
     * 从队列中取出数据
     *
     * @return 待处理的请求
     */
    private PendingRequest pollPendingRequest() {
        // Returns null when nothing is queued; removing from the head gives first-in, first-out
        // order.
        if (pendingRequests == null || pendingRequests.isEmpty()) {
            return null;
        }
        synchronized (queueLock) {
            return pendingRequests.removeFirst();
        }
    }
}
