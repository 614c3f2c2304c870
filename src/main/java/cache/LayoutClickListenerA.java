package cache;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.yk.e.activity.DebugToolActivity;

/** The debug tool's device id row: a click copies the id that the screen registers with. */
public class LayoutClickListenerA implements View.OnClickListener {
    public final DebugToolActivity activity;

    public LayoutClickListenerA(DebugToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText(null, activity.deviceId));
        activity.showToast(activity.deviceId);
    }
}
