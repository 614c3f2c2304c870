// Stand-in for the XXPermissions library (com.hjq.permissions.OnPermissionCallback): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    /** never: the user chose "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {}
}
