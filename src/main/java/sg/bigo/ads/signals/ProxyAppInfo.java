/*
 * Gathers up to three signals into one JSON object: the class name of a dynamic proxy returned by
 * a reflective lookup, the package of another loaded Application instance, and the process uid
 * when a uid check passes. Each helper returns an empty string when it finds nothing, and collect
 * skips those. If no key was added, collect returns null rather than an empty object.
 */
package sg.bigo.ads.signals;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.SigL360;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.constants.Constants2;
import sg.bigo.ads.helper.AppUtils2;
import sg.bigo.ads.helper.UidUtils;

public final class ProxyAppInfo implements InfoCollector {

    private static String findProxyAppPackage(Context context) {
        // getInstances may return null, and then no package is reported; otherwise the loop
        // returns the first Application that passes every check, so any later match is ignored.
        ArrayList instances = AppUtils2.getInstances();
        if (instances != null) {
            Iterator it = instances.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (next instanceof Application) {
                    Application application = (Application) next;
                    String packageName = application.getPackageName();
                    // A foreign, non-system application loaded from the matching source directory
                    if (!TextUtils.equals(context.getPackageName(), packageName) && !TextUtils.equals(packageName, Constants2.EXCLUDED_PACKAGE) && (application.getApplicationInfo().flags & 1) == 0 && application.getApplicationInfo().publicSourceDir.startsWith(Constants2.SOURCE_DIR_PREFIX)) {
                        return packageName;
                    }
                }
            }
        }
        return "";
    }

    private static String findProxyClassName() {
        try {
            Class<?> cls = Class.forName(Constants2.REFLECT_CLASS);
            Method method = cls.getDeclaredMethod(Constants2.REFLECT_METHOD, String.class);
            // Calling invoke with a null receiver only works for a static method; any failure
            // along the way, from a missing class to an access error, is swallowed and yields an
            // empty string.
            method.setAccessible(true);
            Object invoke = method.invoke(null, SigL360.d(139));
            // isProxyClass is true only for classes generated by java.lang.reflect.Proxy, so only
            // such a result has its generated class name reported.
            if (invoke != null && Proxy.isProxyClass(invoke.getClass())) {
                return invoke.getClass().getName();
            }
        } catch (Throwable unused) {
        }
        return "";
    }

    @Override // sg.bigo.ads.signals.InfoCollector
    public final Object collect(Context context) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        String proxyClass = findProxyClassName();
        if (!TextUtils.isEmpty(proxyClass)) {
            jSONObject.put(Constants2.KEY_PROXY_CLASS, proxyClass);
        }
        String proxyApp = findProxyAppPackage(context);
        if (!TextUtils.isEmpty(proxyApp)) {
            jSONObject.put(Constants2.KEY_PROXY_APP, proxyApp);
        }
        int myUid = android.os.Process.myUid();
        String uidValue = SigL360.d(1152);
        if (UidUtils.check(myUid, uidValue)) {
            // The uid is stored as a number, not a string.
            jSONObject.put(Constants2.KEY_UID, myUid);
        }
        if (jSONObject.length() == 0) {
            return null;
        }
        return jSONObject;
    }

    @Override // sg.bigo.ads.signals.InfoCollector
    public final String getKey() {
        return Constants2.KEY_PROXY;
    }
}
