/*
 * Typed request builder that re-declares Glide's chainable option, transform, placeholder and load
 * methods so each returns GlideRequest instead of the base builder type. A chain such as load,
 * then centerCrop, then placeholder therefore keeps this type to the end. Each method delegates to
 * the same method on RequestBuilder and casts the result. The cast relies on the inherited method
 * handing back this builder or a clone of it, and cloning keeps the runtime class.
 * GlideRequests.as creates new instances bound to a Glide instance and its request manager.
 */
package com.jalrilio.duanju.http.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Copies another builder's model and options into a request with a new transcode class;
   * getDownloadOnlyRequest uses it to turn this request into a File request.
   */
  public GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts an empty request tied to a Glide instance and request manager; GlideRequests.as calls
   * this with the class the load should produce.
   */
  public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  // Same as the four-argument constructor; the extra argument is ignored.
  public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
      Context context, int variant) {
    super(glide, requestManager, transcodeClass, context);
  }

  // Same as the two-argument constructor; the extra argument is ignored.
  public GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other, int variant) {
    super(transcodeClass, other);
  }

  @Deprecated
  public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  public GlideRequest<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * Merges the given options into this request; values set in the argument win over ones already
   * set here.
   */
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @SafeVarargs
  @SuppressWarnings("unchecked")
  public final GlideRequest<TranscodeType> thumbnails(RequestBuilder<TranscodeType>... thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  @Deprecated
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * Runs the given request alongside this one and shows its result until the main load completes.
   */
  public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> thumbnail(
      List<RequestBuilder<TranscodeType>> thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  public GlideRequest<TranscodeType> addListener(
      RequestListener<TranscodeType> requestListener) {
    // Adds the listener next to any set before, whereas listener below replaces them all with the
    // given one, or with none when passed null.
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  public GlideRequest<TranscodeType> listener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  public GlideRequest<TranscodeType> error(
      @Nullable RequestBuilder<TranscodeType> errorBuilder) {
    // The error request runs only if the main load fails; null removes one set earlier.
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  public GlideRequest<TranscodeType> error(@Nullable Object model) {
    // Builds the error request from a copy of this request's settings with the given model swapped
    // in.
    return (GlideRequest<TranscodeType>) super.error(model);
  }

  public GlideRequest<TranscodeType> error(@DrawableRes int id) {
    return (GlideRequest<TranscodeType>) super.error(id);
  }

  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    // Shown when the model is null, in which case no load is attempted; without a fallback Glide
    // uses the error drawable for that case.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  public GlideRequest<TranscodeType> fallback(@DrawableRes int id) {
    return (GlideRequest<TranscodeType>) super.fallback(id);
  }

  @Override
  @SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... builders) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
    // Stores a decoder or encoder option under its key; setting the same option again replaces the
    // earlier value.
    return (GlideRequest<TranscodeType>)super.set(option, value);
  }

  public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> transcodeClass, Transformation<Y> transformation){
    // The optional variants apply the transformation only to resources of a matching class and
    // skip others, while transform fails a load whose resource it cannot transform.
    return (GlideRequest<TranscodeType>) super.optionalTransform(transcodeClass, transformation);
  }

  public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap>transformation){
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  public <Y> GlideRequest<TranscodeType> transform(Class<Y> transcodeClass, Transformation<Y> transformation){
    return (GlideRequest<TranscodeType>) super.transform(transcodeClass, transformation);
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> decodeClass){
    // Sets the resource class the decoders must produce before it is transcoded to TranscodeType.
    return (GlideRequest<TranscodeType>) super.decode(decodeClass);
  }

  public GlideRequest<TranscodeType> disallowHardwareConfig(){
    // Keeps decoded bitmaps out of hardware memory so their pixels can be read or drawn on a
    // software canvas.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  public GlideRequest<TranscodeType> format(DecodeFormat format){
    // Picks the pixel format, for example PREFER_RGB_565 uses two bytes per pixel instead of four
    // when the image has no alpha.
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros){
    // The frame time is in microseconds, so 2000000 selects the video frame at two seconds.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy){
    // Decides how a source larger than the target is scaled down while it is decoded.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> timeout(int timeoutMs){
    // Timeout in milliseconds for network fetches of this request, so 2500 allows two and a half
    // seconds.
    return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop(){
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  public GlideRequest<TranscodeType> centerCrop(){
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  public GlideRequest<TranscodeType> optionalFitCenter(){
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  public GlideRequest<TranscodeType> fitCenter(){
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  public GlideRequest<TranscodeType> optionalCenterInside(){
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  public GlideRequest<TranscodeType> centerInside(){
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  public GlideRequest<TranscodeType> optionalCircleCrop(){
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  public GlideRequest<TranscodeType> circleCrop(){
    // Crops to the largest centred circle and leaves the corners transparent.
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable){
    // Shown from the start of the load until the resource or the error drawable replaces it.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId){
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  public GlideRequest<TranscodeType> priority(Priority priority){
    // Orders this request against others waiting for the same load threads.
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  public GlideRequest<TranscodeType> signature(Key signature){
    // The key becomes part of the cache key, so changing it, for example to a file's modified
    // time, forces a fresh load instead of reusing the cached copy.
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier){
    // Scales the target size before decoding: 0.5 on a 400 by 200 view decodes at 200 by 100.
    // Glide rejects values outside 0 to 1.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean useUnlimitedSourceGeneratorsPool){
    return (GlideRequest<TranscodeType>) super
        .useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool){
    return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache){
    // When true, the load fails instead of fetching the source if no cached copy exists.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy){
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache){
    // True bypasses the memory cache for both lookup and storage; the disk cache still follows
    // diskCacheStrategy.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  public GlideRequest<TranscodeType> theme(Resources.Theme theme){
    // Theme used when resolving drawable resources such as placeholder or error drawables.
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  public GlideRequest<TranscodeType> override(int width, int height){
    // Fixes the decode size in pixels instead of measuring the target; the one-argument form uses
    // the same value for both sides, so override(100) equals override(100, 100).
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  public GlideRequest<TranscodeType> override(int size){
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  public GlideRequest<TranscodeType> dontAnimate(){
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  public GlideRequest<TranscodeType> dontTransform(){
    // Removes every transformation set so far in the chain, including ones from applied options.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  public GlideRequest<TranscodeType> lock(){
    // Freezes the options, so later changes throw an IllegalStateException unless autoClone was
    // called.
    return (GlideRequest<TranscodeType>) super.lock();
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> autoClone() {
    // Locks the options and makes each later change act on a fresh clone, leaving this instance as
    // a reusable template.
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // Object.clone keeps the runtime class, which makes this cast hold, and the copy comes back
    // unlocked and open to changes.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<File> getDownloadOnlyRequest() {
    // Copies this builder into a File request and then applies the download-only options inherited
    // from RequestBuilder; the override of apply keeps the result typed as GlideRequest.
    return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat encodeFormat){
    return (GlideRequest<TranscodeType>) super.encodeFormat(encodeFormat);
  }

  @Override
  public GlideRequest<TranscodeType> encodeQuality(int encodeQuality){
    // Quality from 0 to 100 used when transformed bitmaps are encoded into the disk cache.
    return (GlideRequest<TranscodeType>) super.encodeQuality(encodeQuality);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(@Nullable URL url){
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap){
    // A Bitmap or Drawable model is already decoded, so Glide turns off the disk cache for it.
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable){
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string){
    // A null model still starts a request, which ends on the fallback or error drawable.
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri){
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file){
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId){
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model){
    // Unless the chain already set them, Glide skips both the disk and memory caches for byte
    // arrays because the bytes are already at hand.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model){
    // Catch-all for models with no typed overload; Glide picks the loader registered for the
    // model's runtime class.
    return (GlideRequest<TranscodeType>) super.load(model);
  }
}
