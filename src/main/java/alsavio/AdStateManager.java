package alsavio;

import android.app.Activity;
import android.app.ProgressDialog;

import com.yk.ads.util.AdLog;

/**
 * The debug tool's busy indicator: a progress dialog on its screen while the screen's own request
 * (start) or a section's ad load (onLoadStart) is under way; onLoadEnd and release take it down.
 * One instance, for the screen that asked last.
 */
public class AdStateManager {
    public static AdStateManager instance;

    public final Activity activity;
    public ProgressDialog dialog;

    public AdStateManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized AdStateManager getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new AdStateManager(activity);
        }
        return instance;
    }

    /** The screen's own request is under way. */
    public void start() {
        onLoadStart();
    }

    public void onLoadStart() {
        try {
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
                dialog.setCancelable(true);
            }
            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    public void onLoadEnd() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    public void release() {
        onLoadEnd();
        dialog = null;
    }
}
