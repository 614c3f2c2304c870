/*
 * Creates a ContentInfo.Builder from a ClipData and a source value through one static method.
 */
package evbelor.vfito;

import android.content.ClipData;
import android.view.ContentInfo;

/** Public wrapper exposing {@code createBuilder}. */
public final class ContentInfoBuilderFactory {

    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
