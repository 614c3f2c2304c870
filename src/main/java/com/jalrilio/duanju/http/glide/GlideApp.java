/*
 * Static entry points that forward each call to the matching static method on Glide. They cover
 * global setup and teardown, cache directory lookup, and getting a request manager scoped to a
 * context, fragment, activity or view. The with methods cast that manager to GlideRequests so
 * callers reach the typed request methods.
 */
package com.jalrilio.duanju.http.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
  public static void enableHardwareBitmaps() {
    Glide.enableHardwareBitmaps();
  }

  @Deprecated
  public static void initWithGlide(Glide glide) {
    Glide.init(glide);
  }

  public static void initGlide(Context context, GlideBuilder builder) {
    Glide.init(context, builder);
  }

  public static void isInitialized() {
    Glide.isInitialized();
  }

  public static void tearDown() {
    Glide.tearDown();
  }

  public static Glide getGlide(Context context) {
    return Glide.get(context);
  }

  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  public static File getNamedPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * The cast throws ClassCastException unless the manager Glide returns is a GlideRequests, which
   * holds only when Glide is configured to create that class; the other with methods share this
   * precondition.
   */
  public static GlideRequests withContext(Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @Deprecated
  public static GlideRequests withFragment(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @Deprecated
  public static GlideRequests withActivity(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests withFragmentActivity(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests withView(View view) {
    return (GlideRequests) Glide.with(view);
  }

  public static GlideRequests withSupportFragment(androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }
}
