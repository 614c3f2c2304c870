/*
 * Checks whether the package named by a decoded string is installed with a major version of at
 * least 45. It also records which package's activity resolves an intent built from a decoded
 * action and URI. The outcome is packed into an immutable Result2 and kept in static state. Later
 * calls return it at once, without querying the PackageManager again.
 */
package sg.bigo.ads.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;

public final class BrowserCheck {
  private static String chromePackage;
  private static Result2 cached;

  // The result is computed on the first call and cached afterwards.
  public static BrowserCheck.Result2 getBrowserInfo(Context paramContext) {
    String decode = StringDecoder.decode(27049);
    BrowserCheck.Result2 result2 = cached;
    if (result2 != null)
      return result2; 
    PackageManager packageManager = paramContext.getPackageManager();
    Uri uri = Uri.parse(StringDecoder.decode(35431));
    Intent intent = new Intent(StringDecoder.decode(228), uri);

    boolean bool1 = false;
    String str = null;

    // With flags 0, resolveActivity returns the best matching activity or null; on null,
    // defaultPackage stays null.
    ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
    if (resolveInfo != null) {
      str = resolveInfo.activityInfo.packageName;
    }

    String version = null;
    String error = null;
    try {
      PackageInfo packageInfo = paramContext.getPackageManager().getPackageInfo(decode, 0);
      // chromePackage is assigned only on this branch, so when the package is missing or reports
      // another name, Result2.packageName is null.
      if (packageInfo != null && decode.equals(packageInfo.packageName)) {
        chromePackage = decode;
        String versionName = packageInfo.versionName;
        version = versionName;
        try {
          String majorVersion = null;
          int separatorIndex;
          // If the separator is missing or sits at index 0, majorVersion stays empty and the error
          // path is taken; a separator at index 3 parses the first three characters.
          if (!TextUtils.isEmpty(versionName) && (separatorIndex = versionName.indexOf(StringDecoder.decode(475))) >= 0)
            majorVersion = versionName.substring(0, separatorIndex); 
          if (TextUtils.isEmpty(majorVersion)) {
            error = new StringBuilder(StringDecoder.decode(52542)).append(versionName).toString();
          } else if (Integer.parseInt(majorVersion) >= 45) {
            bool1 = true;
          } else {
            error = new StringBuilder(StringDecoder.decode(52543)).append(versionName).toString();
          } 
        } catch (Exception exception) {
          error = exception.toString();
        }
      } else {
        error = StringDecoder.decode(52544);
      } 
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      error = nameNotFoundException.toString();
    } catch (Exception exception) {
      error = exception.toString();
    }
    // Failures are cached as well, so a missing package or an unparsable version is reported again
    // on every later call without a new lookup.
    cached = new Result2(bool1, chromePackage, version, str, error);
    return cached;
  }

  /**
   * compatible is true only when the version prefix parsed and was at least 45; in every other
   * case error holds a description.
   */
  public static final class Result2 {
    public final String defaultPackage;

    public final String error;

    public final String packageName;

    public final String version;

    public final boolean compatible;

    /**
     * Argument order differs from field order: the second argument is packageName, the third
     * version, the fourth defaultPackage and the fifth error.
     */
    public Result2(boolean param1Boolean, String param1String3, String param1String2, String param1String1, String param1String4) {
      this.compatible = param1Boolean;
      this.packageName = param1String3;
      this.version = param1String2;
      this.defaultPackage = param1String1;
      this.error = param1String4;
    }
  }
}
