package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

/**
 * The media cache of the ad renderer (ServiceLocator builds it): its download config, the file and media
 * downloaders and the cache directory. Nothing reads from it yet.
 */
internal interface MediaCacheRepository

internal class MediaCacheRepositoryImpl(
    private val config: MediaLoader,
    private val fileDownloader: FileDownloader,
    private val mediaDownloader: MediaDownloader,
    private val directoryProvider: DirectoryProvider
) : MediaCacheRepository

/** The media loader's settings, read from the config service: the media downloader takes them as its download config. */
internal typealias MediaLoader = MediaDownloadConfig

/** The config service's key of the media loader's settings (the tree names none: a plain key of the project's own). */
internal object MediaLoaderQualifier {
    fun get(): String = "media_loader"
}
