package sg.bigo.ads.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** PermissionUtils: the permissions the app holds, read from its package. */
public class PermissionUtils {
    public static List<String> getPermissions() {
        List<String> granted = new ArrayList<>();
        Context context = sg.bigo.ads.prefs.TypedPrefs.context;
        if (context == null) return granted;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) return granted;
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                if ((info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) granted.add(info.requestedPermissions[i]);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return granted;
    }
}
