package cache;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.yk.e.activity.DebugToolActivity;

/** The debug tool's package row: a click copies the app's package name. */
public class LayoutClickListenerB implements View.OnClickListener {
    public final DebugToolActivity activity;

    public LayoutClickListenerB(DebugToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText(null, activity.getPackageName()));
        activity.showToast(activity.getPackageName());
    }
}
