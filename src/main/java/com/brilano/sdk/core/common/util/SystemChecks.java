/*
 * Runs three one-time environment checks (a package signature value, a class's presence, and a
 * resolvable service) on a lazily created singleton. Each result, including false after an
 * exception, is cached in a SparseBooleanArray under its key and returned from then on, so the
 * check never runs again. The checks run while holding the instance lock, so concurrent first
 * calls compute a result only once.
 */
package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.SparseBooleanArray;

import com.StringDecoder;

import java.util.List;

public class SystemChecks {

    /**
     * Volatile lets the double-checked lock below publish a fully built instance to other threads.
     */
    private static volatile SystemChecks instance;
    /**
     * A missing key means not yet checked. Once a key is stored, its value is final for the
     * process lifetime.
     */
    private final SparseBooleanArray stateCache = new SparseBooleanArray(3);
    private static final int KEY_SIGNATURE = 1;
    private static final int KEY_SERVICE = 2;
    private static final int KEY_CLASS = 3;

    public static SystemChecks getInstance() {
        if (instance == null) {
            synchronized (SystemChecks.class) {
                if (instance == null) {
                    instance = new SystemChecks();
                }
            }
        }
        return instance;
    }

    public final boolean hasSignature(Context mContext) {
        synchronized (this) {
            // Only the first call's Context is used; later calls return the cached answer whatever
            // context they pass.
            if (stateCache.indexOfKey(KEY_SIGNATURE) < 0) {
                boolean result = false;
                try {
                    PackageVerifier appInfoManager = new PackageVerifier(mContext);
                    PackageVerifier.VerifyResult verifyResult = appInfoManager.verify(StringDecoder.decode(18573));
                    String signature = appInfoManager.readValue(StringDecoder.decode(18573));
                    // Both conditions must hold: the verifier must report VALID, and the value
                    // read must match a fixed string, ignoring case. Any exception leaves the
                    // result false.
                    result = verifyResult == PackageVerifier.VerifyResult.VALID && StringDecoder.decode(81702).equalsIgnoreCase(signature);
                } catch (Exception e) {
                }
                stateCache.put(KEY_SIGNATURE, result);
                return result;
            }
            return stateCache.get(KEY_SIGNATURE);
        }
    }

    public final boolean hasClass() {
        synchronized (this) {
            if (stateCache.indexOfKey(KEY_CLASS) < 0) {
                boolean result;
                try {
                    // Class.forName succeeding is the whole test. A missing class throws, and the
                    // result is cached as false.
                    Class.forName(StringDecoder.decode(40335));
                    result = true;
                } catch (Exception e) {
                    result = false;
                }
                stateCache.put(KEY_CLASS, result);
                return result;
            }
            return stateCache.get(KEY_CLASS);
        }
    }

    public final boolean hasService(Context mContext) {
        synchronized (this) {
            if (stateCache.indexOfKey(KEY_SERVICE) < 0) {
                boolean result = false;
                try {
                    // The intent is limited to one package, so only services in that package
                    // count. True means at least one matching service resolved.
                    Intent intent = new Intent(StringDecoder.decode(6491));
                    intent.setPackage(StringDecoder.decode(4388));
                    PackageManager pm = mContext.getPackageManager();
                    List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
                    result = services != null && services.size() > 0;
                } catch (Exception e) {
                }
                stateCache.put(KEY_SERVICE, result);
                return result;
            }
            return stateCache.get(KEY_SERVICE);
        }
    }

}
