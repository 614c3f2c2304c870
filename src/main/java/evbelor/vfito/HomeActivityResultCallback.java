/*
 * Activity result callback that casts the result to Boolean and forwards it to
 * HomeActivity.onPermissionResult, so the result contract must deliver a Boolean.
 */
package evbelor.vfito;

import androidx.activity.result.ActivityResultCallback;

import com.jalrilio.duanju.ui.activity.HomeActivity;

public final class HomeActivityResultCallback implements ActivityResultCallback {
    public HomeActivityResultCallback() {}

    @Override
    public final void onActivityResult(Object obj) {
        Boolean result = (Boolean) obj;
        HomeActivity.onPermissionResult(result);
    }

    public HomeActivityResultCallback(int i) {}
}
