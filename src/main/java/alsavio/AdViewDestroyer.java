package alsavio;

import android.view.View;
import android.view.ViewGroup;

/** Takes an ad's view out of the layout it was placed in (under the names the ads call it by). */
public final class AdViewDestroyer {
    public static void destroy(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Readies a view to be handed out: it leaves any layout it still sits in. */
    public static void attach(View view) {
        destroy(view);
    }

    public static void detach(View view) {
        destroy(view);
    }

    public static void destroyView(View view) {
        destroy(view);
    }

    public static void removeFromParent(View view) {
        destroy(view);
    }
}
