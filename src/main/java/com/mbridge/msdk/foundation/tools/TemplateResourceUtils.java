package com.mbridge.msdk.foundation.tools;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;

import java.io.File;

/** Where a dynamic view's template files lie on the device. */
public class TemplateResourceUtils {

    /**
     * The folder the template at url was unzipped into (H5DownLoadManager keeps each download in the SDK's HTML folder under
     * the MD5 of its URL), or "" for no URL. Every kind (0 list, 1 reward, 2 end card) and template id is fetched that way.
     */
    public static String resolve(int kind, String templateId, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return new File(DirectoryUtils.getPath(DirectoryConstants.HTML), SameMD5.getMD5(url)).getAbsolutePath();
    }
}
