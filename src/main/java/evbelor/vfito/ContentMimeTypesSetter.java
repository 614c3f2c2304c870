/*
 * Assigns the MIME type array to editorInfo.contentMimeTypes, a field present from Android API 25.
 */
package evbelor.vfito;

import android.view.inputmethod.EditorInfo;

public final class ContentMimeTypesSetter {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }
}
