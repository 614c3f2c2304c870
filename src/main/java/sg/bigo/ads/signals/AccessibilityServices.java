/*
 * Collects the enabled accessibility services that belong to non-system apps, as a JSON array of
 * formatted package and class strings stored under the key from getKey. It returns null when no
 * service qualifies.
 */
package sg.bigo.ads.signals;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import com.SigL360;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import sg.bigo.ads.constants.Constants2;
import sg.bigo.ads.helper.JsonUtils2;

public final class AccessibilityServices implements InfoCollector {
    @Override // sg.bigo.ads.signals.InfoCollector
    public final Object collect(Context context) {
        String serviceKey;
        String serviceName = SigL360.d(2037);
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(serviceName);
        HashSet<String> hashSet = new HashSet<>();
        // Passing -1 sets every feedback-type bit, so enabled services of every feedback kind are
        // listed.
        List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(-1);
        for (AccessibilityServiceInfo serviceInfo : enabledServices) {
            ResolveInfo resolveInfo = serviceInfo.getResolveInfo();
            ServiceInfo service = resolveInfo.serviceInfo;
            // Only services that do not belong to system apps
            if ((service.applicationInfo.flags & 1) == 0) {
                String packageName = service.packageName;
                String className = service.name;
                String pattern = SigL360.d(21446);
                serviceKey = String.format(pattern, packageName, className);
                // The HashSet drops repeats, so a package and class pair listed twice is reported
                // once.
                hashSet.add(serviceKey);
            }
        }
        JSONArray services = JsonUtils2.toJsonArray(hashSet);
        // An empty array is turned into null, so the caller can leave the key out.
        if (JsonUtils2.isEmpty(services)) {
            return null;
        }
        return services;
    }

    @Override // sg.bigo.ads.signals.InfoCollector
    public final String getKey() {
        return Constants2.KEY_ACCESSIBILITY;
    }
}
