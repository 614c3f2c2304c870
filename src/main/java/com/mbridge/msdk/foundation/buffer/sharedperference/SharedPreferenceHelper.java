/*
 * Wraps a FastKV key-value store kept under the KV_STORE directory and shares it through one
 * instance obtained from getInstance. Every accessor first checks that SdkController has a
 * context, then opens the store lazily through ensureStore, and only then reads or writes. Store
 * errors are absorbed: writes become no-ops and reads return defaults, so a caller cannot tell a
 * missing key from an unavailable store.
 */
package com.mbridge.msdk.foundation.buffer.sharedperference;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.tools.FastKV;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public class SharedPreferenceHelper {
    public static final String TAG = "a";
    /**
     * Null until ensureStore succeeds. A failed open leaves it null, so the next call tries again.
     */
    FastKV fastKV;

    private SharedPreferenceHelper() {

    }

    /**
     * Created on the first getInstance call. getInstance is synchronized, so concurrent first
     * calls end up with the same instance.
     */
    private static SharedPreferenceHelper instance;

    /**
     * Lazily opens the key-value store; leaves it null if opening fails.
     */
    private void ensureStore() {
        if (fastKV == null) {
            try {
                // Any exception while opening, including one from resolving the path, resets the
                // field to null, so callers see an unavailable store instead of an exception.
                fastKV = new FastKV.Builder(DirectoryUtils.getPath(DirectoryConstants.KV_STORE), StringDecoder.decode(57854)).build();
            } catch (Exception e) {
                fastKV = null;
            }
        }
    }

    /**
     * get instance object
     */
    public synchronized static SharedPreferenceHelper getInstance() {

        if (instance == null) {
            instance = new SharedPreferenceHelper();
        }

        return instance;
    }

    /**
     * save long value
     */
    public void putLong(String key, long value) {
        try {
            // Without a context the write is dropped and an error is logged. putInt and putString
            // drop the write without logging.
            if (SdkController.getInstance().getContext() == null) {
                LogUtil2.error(TAG, StringDecoder.decode(77148));
                return;
            }

            ensureStore();

            if (fastKV == null) {
                return;
            }

            // Store exceptions are swallowed, so a failed write looks the same to the caller as a
            // successful one.
            try {
                fastKV.putLong(key, value);
            } catch (Exception ex) {

            }

        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.debug(TAG, StringDecoder.decode(77149) + e.getMessage());
            }
        }
    }

    /**
     * save int value
     */
    public void putInt(String key, int value) {
        try {
            if (SdkController.getInstance().getContext() == null) {
                return;
            }

            ensureStore();
            if (fastKV == null) {
                return;
            }
            try {
                fastKV.putInt(key, value);
            } catch (Exception ex) {

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * save string
     */
    public void putString(String key, String value) {
        try {
            if (SdkController.getInstance().getContext() == null) {
                return;
            }

            ensureStore();

            if (fastKV == null) {
                return;
            }
            try {
                fastKV.putString(key, value);
            } catch (Exception ex) {

            }

        } catch (Exception ee) {

            if (MBridgeConstans.DEBUG) {
                LogUtil2.debug(TAG, StringDecoder.decode(77150) + ee.getMessage());
            }
        }
    }

    /**
     * get string value
     */
    public String getString(String key) {
        try {
            if (SdkController.getInstance().getContext() == null) {
                return null;
            }
            ensureStore();
            if (fastKV == null) {
                return null;
            }
            try {
                // Returns "" for a missing key or a store error, but null when there is no
                // context, no store, or an outer failure, so callers must handle both results.
                return fastKV.getString(key, "");
            } catch (Exception ex) {
                return "";
            }

        } catch (Exception ee) {

            if (MBridgeConstans.DEBUG) {
                LogUtil2.debug(TAG, StringDecoder.decode(77147) + ee.getMessage());
            }
        }
        return null;
    }

    /**
     * get int value
     */
    public int getInt(String key, int defValue) {
        try {
            if (SdkController.getInstance().getContext() == null) {
                return defValue;
            }

            ensureStore();
            if (fastKV == null) {
                return defValue;
            }
            try {
                // If the store throws, execution falls through to the final return of defValue.
                return fastKV.getInt(key, defValue);
            } catch (Exception ex) {

            }
        } catch (Exception e) {

            if (MBridgeConstans.DEBUG) {
                LogUtil2.debug(TAG, StringDecoder.decode(77146) + e.getMessage());
            }

        }
        return defValue;
    }

    /**
     * get long value
     */
    public Long getLong(String key) {
        // Although the return type is a boxed Long, every path returns a non-null value. 0L is
        // returned for a missing key, no context, no store and any error alike.
        try {
            if (SdkController.getInstance().getContext() == null) {
                LogUtil2.error(TAG, StringDecoder.decode(77151));
                return 0L;

            }
            ensureStore();
            if (fastKV == null) {
                return 0L;
            }
            try {
                return fastKV.getLong(key, 0L);
            } catch (Exception ex) {
                return 0L;
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.debug(TAG, StringDecoder.decode(77152) + e.getMessage());
            }
        }
        return 0L;
    }

    public void remove(String key) {
        // Unlike the other methods, the context check and ensureStore run outside any try block,
        // and only the removal itself has its exceptions swallowed.
        if (SdkController.getInstance().getContext() == null) {
            return;
        }

        ensureStore();
        if (fastKV == null) {
            return;
        }
        try {
            fastKV.remove(key);
        } catch (Exception ex) {

        }
    }
}
