/*
 * Scheduler implementation whose start opens DebugToolActivity from the stored context after
 * logging. startActivityLogged is the launch helper: it logs, then starts the intent unless it is
 * null.
 */
package alsavio;

import android.content.Context;
import android.content.Intent;

import com.StringDecoder;
import com.safedk.android.utils.Logger;
import com.yk.e.activity.DebugToolActivity;
import com.yk.ads.util.AdLog;

/**
 * Debug 工具启动器，通过 {@link Scheduler} 接口实现，
 * 负责创建并启动 DebugToolActivity。
 */
public final class DebugToolLauncher implements Scheduler {
    public final DelayedLoader controller;
    public final Context context;

    public DebugToolLauncher(DelayedLoader controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    /** 记录日志后启动 Activity，intent 为空时不做任何事。 */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d(StringDecoder.d(241));
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void start() {
        String tag = StringDecoder.d(98003);
        AdLog.i(StringDecoder.d(18535), tag);
        DelayedLoader controller = this.controller;
        Context context = this.context;
        // getClass only dereferences the controller, so a null controller throws here, outside the
        // try block, and nothing is launched.
        controller.getClass();
        try {
            Intent intent = new Intent(context, DebugToolActivity.class);
            // NEW_TASK allows the launch from a non-Activity context such as the application
            // context. Exceptions from the launch are logged, not thrown.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityLogged(context, intent);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }
}
