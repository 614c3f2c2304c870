/*
 * Creates a new ShortcutInfo.Builder for the given context and shortcut id on every call.
 */
package evbelor.vfito;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class ShortcutBuilders {

    public static ShortcutInfo.Builder newShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
