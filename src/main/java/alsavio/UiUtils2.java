package alsavio;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.yk.ads.util.AdLog;

/**
 * The debug tool's screen helpers: a message as a toast, and a section's status icon showing
 * whether its ad is loaded (the tool's own icons are hidden names: a plain green/grey dot here).
 */
public final class UiUtils2 {
    private UiUtils2() {}

    public static void showMessage(Activity activity, String message) {
        if (activity == null) return;
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }

    public static void setLoadState(Activity activity, ImageView icon, boolean loaded) {
        if (activity == null || icon == null) return;
        try {
            activity.runOnUiThread(() -> {
                icon.setSelected(loaded);
                icon.setImageDrawable(new ColorDrawable(loaded ? Color.rgb(0x2e, 0x9d, 0x4f) : Color.LTGRAY));
            });
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }
}
