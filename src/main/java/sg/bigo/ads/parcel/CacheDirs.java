/*
 * Builds file paths for cache directories under the app's files directory. getBaseDir computes the
 * base path once, keeps it in the static baseDir and creates that directory on disk when missing.
 * Four paths sit directly under the base, and three more under an inner directory that is itself
 * under the base. Every getter goes through getBaseDir, so the base directory exists afterwards,
 * but only path strings are returned for the subdirectories; none of them is created here.
 */
package sg.bigo.ads.parcel;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;

import java.io.File;

import evbelor.vfito.StringCipher;

import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.threading.TaskScheduler;

public final class CacheDirs {
  public static String baseDir = "";
  
  public static String getBaseDir(Context paramContext) {
    // On the main thread a computed path is returned at once, skipping the disk check; other
    // threads check for the directory and may call mkdirs on every call.
    if (TaskScheduler.isMainThread() && !StringUtils2.isEmpty((CharSequence) baseDir))
      return baseDir; 
    if (StringUtils2.isEmpty((CharSequence) baseDir)) {
      // A null context leaves baseDir empty, so a later call that has a context still computes the
      // real path.
      baseDir = paramContext == null ? ""
          : StringCipher.appendAndBuild(new StringBuilder().append(paramContext.getFilesDir()), File.separator, StringDecoder.decode(63098));
    } 
    File file = new File(baseDir);
    // The result of mkdirs is ignored, so the path is returned even if creating the directory
    // failed.
    if (!file.exists())
      file.mkdirs(); 
    return baseDir;
  }

  public static boolean isFirstInnerSubDir(Context paramContext, String paramString) {
    // Compares exact strings, so a path that differs only by a trailing separator does not match.
    return paramString != null && paramString.equals(getFirstInnerSubDir(paramContext));
  }

  public static String getFirstInnerSubDir(Context paramContext) {
    return StringCipher.appendAndBuild(new StringBuilder().append(getInnerDir(paramContext)), File.separator, StringDecoder.decode(11642));
  }

  public static String getPrefixedFilePath(Context paramContext, String paramString) {
    if (TextUtils.isEmpty(paramString))
      return null; 
    // Returns null for a null or empty name; otherwise the decoded prefix is placed before the
    // third inner path, then a separator and the name.
    return StringCipher.appendAndBuild(new StringBuilder(StringDecoder.decode(89)).append(getThirdInnerSubDir(paramContext)), File.separator, paramString);
  }

  public static String getSecondInnerSubDir(Context paramContext) {
    return StringCipher.appendAndBuild(new StringBuilder().append(getInnerDir(paramContext)), File.separator, StringDecoder.decode(63099));
  }

  public static String getThirdInnerSubDir(Context paramContext) {
    return StringCipher.appendAndBuild(new StringBuilder().append(getInnerDir(paramContext)), File.separator, StringDecoder.decode(63100));
  }

  public static String getFirstBaseSubDir(Context paramContext) {
    return StringCipher.appendAndBuild(new StringBuilder().append(getBaseDir(paramContext)), File.separator, StringDecoder.decode(835));
  }

  public static String getSecondBaseSubDir(Context paramContext) {
    return StringCipher.appendAndBuild(new StringBuilder().append(getBaseDir(paramContext)), File.separator, StringDecoder.decode(4836));
  }

  public static String getThirdBaseSubDir(Context paramContext) {
    return StringCipher.appendAndBuild(new StringBuilder().append(getBaseDir(paramContext)), File.separator, StringDecoder.decode(15877));
  }

  public static String getFourthBaseSubDir(Context paramContext) {
    return StringCipher.appendAndBuild(new StringBuilder().append(getBaseDir(paramContext)), File.separator, StringDecoder.decode(63101));
  }

  /**
   * The inner directory is one level below the base and holds the three inner subdirectories.
   */
  private static String getInnerDir(Context paramContext) {
    return StringCipher.appendAndBuild(new StringBuilder().append(getBaseDir(paramContext)), File.separator, StringDecoder.decode(4215));
  }
}
