/*
 * Creates a WebTriggerParams.Builder from a Uri through one static method.
 */
package evbelor.vfito;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

/** Public wrapper exposing {@code createBuilder}. */
public final class WebTriggerBuilderFactory {

    public static WebTriggerParams.Builder createBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }
}
