/*
 * Turns an AdOffer's adapter class name into an ATBaseAdAdapter wrapped in an AdapterResult, or
 * into an AdapterResult carrying the error. loadAdapter chooses between two paths. One waits in
 * loadAdapterAsync for the extension handlers' load-state callback, and the other builds the
 * adapter at once in createAdapterResult. Building rewrites the class name with regex pairs that
 * are read once from a string resource into the shared replacements object. It then instantiates
 * the class reflectively, checks its bridge version and caches its network SDK version.
 */
package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdapterResult;
import com.brilano.sdk.core.common.control.ExtensionHandlers;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.listener.LoadStateListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AdAdapterLoader {
    protected static AdAdapterLoader instance = new AdAdapterLoader();
    protected static final String sdkPrefix = CommonUtil.wrapString(SigL360.d(65630));
    protected static final String adapterPrefix = CommonUtil.wrapString(SigL360.d(65631));
    /**
     * Volatile for the double-checked read in loadReplacements. Once loaded it is never null
     * again, even when the resource is missing.
     */
    private static volatile JSONObject replacements = null;

    private static ATBaseAdAdapter instantiateAdapter(Class<? extends ATBaseAdAdapter> cls) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (cls == null) {
            Log.w(SigL360.d(16478), SigL360.d(65632));
        }
        Constructor<?> meth = cls.getDeclaredConstructor(new Class[0]);
        meth.setAccessible(true);
        return (ATBaseAdAdapter) meth.newInstance(new Object[0]);
    }

    /**
     * Class.forName throws for an unknown name, and asSubclass throws ClassCastException for a
     * class that is not an adapter. Null is returned only for a null name. The no-argument
     * constructor is made accessible, so a private one also works.
     */
    public static ATBaseAdAdapter createAdapter(String str) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (str == null) {
            return null;
        }
        Class<?> asSubclass = Class.forName(str).asSubclass(ATBaseAdAdapter.class);
        if (asSubclass == null) {
            Log.w(SigL360.d(16478), SigL360.d(65632));
        }
        Constructor<?> meth = asSubclass.getDeclaredConstructor(new Class[0]);
        meth.setAccessible(true);
        return (ATBaseAdAdapter) meth.newInstance(new Object[0]);
    }

    /**
     * The adapter is built at once when ATSDK.isCnSDK() is false, or for ids other than 46 up to
     * 100000. Id 46 always waits. An id above 100000 waits only if its class name is non-empty and
     * the extension handlers contain it. Example: id 200000 with an unlisted class leaves the
     * result null, so the null check on return builds it directly.
     */
    public static AdapterResult loadAdapter(final AdOffer config) {
        AdapterResult adapterResult = null;
        if (ATSDK.isCnSDK()) {
            final int networkFirmId = config.getNetworkFirmId();
            if (networkFirmId == 46) {
                adapterResult = loadAdapterAsync(config);
            } else if (networkFirmId > 100000) {
                String className = config.getClassName();
                if (!TextUtils.isEmpty(className)) {
                    ExtensionHandlers handlers = SdkCore.getInstance().getExtensionHandlers();
                    if (handlers != null && handlers.isContainsPlStr(className)) {
                        adapterResult = loadAdapterAsync(config);
                    }
                }
            } else {
                adapterResult = createAdapterResult(config);
            }
        } else {
            adapterResult = createAdapterResult(config);
        }
        return adapterResult == null ? createAdapterResult(config) : adapterResult;
    }

    private static String placeholderFor(int i) {
        String str = "";
        return str;
    }

    /**
     * For firm ids below 100000, each key of replacements is applied as a regex through
     * String.replaceAll, with its value as the replacement. Each pair works on the previous
     * output, and the final name is written back into the offer. Ids of 100000 or more get the
     * name back untouched and leave the offer as is.
     */
    private static String applyReplacements(AdOffer config, String className) {
        String replacedClassName;
        if (config.getNetworkFirmId() >= 100000) {
            return className;
        } else {
            loadReplacements();
            replacedClassName = className;
            if (replacements != null && replacements.length() > 0) {
                Iterator<String> keys = replacements.keys();
                // replacedClassName is reassigned before the exit test, so after the last key it
                // holds the fully rewritten name.
                while (true) {
                    replacedClassName = className;
                    if (!keys.hasNext()) {
                        break;
                    }
                    String next = keys.next();
                    className = className.replaceAll(next, replacements.optString(next));
                }
            }
        }
        config.setClassName(replacedClassName);
        return replacedClassName;
    }

    /**
     * The resource is read at most once while replacements is null. A missing id, empty text or
     * any failure, including invalid JSON, ends in an empty JSONObject, so later calls skip the
     * lookup.
     */
    public static void loadReplacements() {
        if (replacements == null) {
            synchronized (AdAdapterLoader.class) {
                if (replacements == null) {
                    try {
                        Context con = SdkCore.getInstance().getContext();
                        int fileId = ResourceUtils.getResourceId(con, SigL360.d(65633), SigL360.d(6189));
                        if (fileId > 0) {
                            String jsonStr = con.getResources().getString(fileId);
                            if (!TextUtils.isEmpty(jsonStr)) {
                                replacements = new JSONObject(jsonStr);
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
                if (replacements == null) {
                    replacements = new JSONObject();
                }
            }
        }
    }

    /**
     * Does the same caching as createAdapterResult. Any failure, including one from the adapter,
     * is ignored.
     */
    private static void recordAdapterVersion(AdOffer config, ATBaseAdAdapter adapter) {
        try {
            DeviceInfo2.cacheExtra(config.getNetworkFirmId(), adapter.getInternalNetworkSDKVersion());
        } catch (Throwable e) {
        }
    }

    public static AdapterResult loadAdapterDirect(AdOffer config) {
        return createAdapterResult(config);
    }

    private static String emptyValue() {
        String str = "";
        return str;
    }

    private static boolean isLegacyVersion(int i) {
        return 6 == i;
    }

    /**
     * Any Throwable from rewriting, loading or construction becomes an error AdapterResult. For
     * firm ids below 100000, the adapter's bridge version must equal
     * ATSDK.getRequireAdapterBridgeVersion(). For example, 5 against 6 gives an error result with
     * a formatted message and an error code. A failure to cache the network SDK version does not
     * stop the adapter being returned.
     */
    private static AdapterResult createAdapterResult(AdOffer config) {
        AdapterResult result;
        String str = config.getClassName();
        try {
            int netFirmId = config.getNetworkFirmId();
            ATBaseAdAdapter adapter = null;
            if (!TextUtils.isEmpty("")) {
                try {
                    adapter = createAdapter(applyReplacements(config, ""));
                } catch (Throwable e) {
                    adapter = null;
                }
            }
            if (adapter == null) {
                adapter = createAdapter(applyReplacements(config, config.getClassName()));
            }
            if (adapter == null) {
                // Reached only for a null class name. The message uses the name read before
                // rewriting.
                return new AdapterResult(new ClassNotFoundException(str));
            }
            if (adapter != null && config.getNetworkFirmId() < 100000) {
                int adapterVersion1 = adapter.internalBaseOnAdapterBridgeVersion();
                int adapterBridgeVersion1 = ATSDK.getRequireAdapterBridgeVersion();
                if (adapterVersion1 != adapterBridgeVersion1) {
                    result = new AdapterResult(new Exception(String.format(SigL360.d(65634), adapterVersion1, adapterBridgeVersion1)));
                    result.setErrorCode(SigL360.d(44071));
                    return result;
                }
            }
            try {
                DeviceInfo2.cacheExtra(config.getNetworkFirmId(), adapter.getInternalNetworkSDKVersion());
            } catch (Throwable e) {
            }
            return new AdapterResult(adapter);
        } catch (Throwable e) {
            return new AdapterResult(e);
        }
    }

    /**
     * Splits this class's package name by a separator pattern and joins the first two pieces with
     * another string. Fewer than two pieces give an empty string.
     */
    private static String getSubPackage() {
        String[] split = AdAdapterLoader.class.getPackage().getName().split(SigL360.d(1730));
        String str = "";
        if (split != null) {
            try {
                if (split.length > 1) {
                    str = split[0] + SigL360.d(475) + split[1];
                }
            } catch (Throwable e) {
            }
        }
        return str;
    }

    /**
     * Blocks for up to 2000 ms until the load-state callback builds the adapter and releases the
     * latch. Without extension handlers nothing can release it, so the full wait elapses. A
     * timeout or an interrupt yields an AdapterResult with a null error. A Throwable during setup
     * becomes the result's error.
     */
    private static AdapterResult loadAdapterAsync(final AdOffer config) {
        Throwable error;
        // A one-element array lets the anonymous listener hand back its result.
        final AdapterResult[] results = new AdapterResult[1];
        try {
            final CountDownLatch cdl = new CountDownLatch(1);
            ExtensionHandlers configResponse = SdkCore.getInstance().getExtensionHandlers();
            if (configResponse != null) {
                configResponse.addPlLoadStateListener(new LoadStateListener() {

                    @Override
                    public final void onLoadStateChanged() {
                        results[0] = loadAdapterDirect(config);
                        cdl.countDown();
                    }

                });
            }
            try {
                cdl.await(2000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            error = null;
        } catch (Throwable e) {
            e.printStackTrace();
            error = e;
        }
        AdapterResult ret = results[0];
        return ret != null ? ret : new AdapterResult(error);
    }
}
