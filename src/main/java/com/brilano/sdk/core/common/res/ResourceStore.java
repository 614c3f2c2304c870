/*
 * Stores downloaded resources on disk under a root directory taken from FileUtils2. Each numeric
 * type maps to a subdirectory through getDirPath, and most types are backed by a DiskLruCache that
 * openCache creates on first use and keeps in the caches map. A separate directory holds content
 * files named from a placement id and a unit id. openStream and saveStream read and write the
 * cache entries, type 4 reads a plain file instead, and trimCache and clearStaleFiles delete files
 * by age. One shared instance comes from getInstance.
 */
package com.brilano.sdk.core.common.res;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.FileUtils2;
import com.brilano.sdk.core.common.util.HexEncoder;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import evbelor.vfito.NameJoiner;

public class ResourceStore {
	public static final String ABOUT_BLANK = "about:blank";
	/**
	 * Must be volatile so the double-checked locking in getInstance never hands out a partly
	 * constructed instance.
	 */
	private static volatile ResourceStore INSTANCE = null;
	private final String TAG = getClass().getSimpleName();
	public static final String FOLDER_NAME = "foldername";
	private static final String INTERNAL_RESOURCE_DIR = "brilano_internal_resouce";
	private static final String CUSTOM_RESOURCE_DIR = "brilano_custom_resouce";
	private static final String EXTRA_RESOURCE_DIR = "brilano_internal_extra_resource";
	private static final String VIDEO_RESOURCE_DIR = "brilano_internal_video_resource";
	private static final String HTML_RESOURCE_DIR = "brilano_internal_html_resouce";
	private static final String HTML_TEMPLATE_DIR = "brilano_internal_html_template";
	final long maxAgeMillis = 172800000;
	private File rootDir;
	private Context context;
	/**
	 * Holds one DiskLruCache per resource type. Entries are created lazily by openCache and are never
	 * removed.
	 */
	ConcurrentHashMap<Integer, DiskLruCache> caches = new ConcurrentHashMap<Integer, DiskLruCache>();

	private ResourceStore(Context context) {
		// Keeps the application context, so the long-lived singleton does not hold on to an
		// Activity or another short-lived context.
		this.context = context.getApplicationContext();
		rootDir = FileUtils2.getRootDir(this.context);
	}

	/**
	 * Returns the one DiskLruCache for this type, opening it with app version 1 and one value per
	 * entry. Its size limit comes from SdkCore for that type. A failed open returns null and
	 * stores nothing, so the next call tries again.
	 */
	private DiskLruCache openCache(int type, File dir) {

		DiskLruCache cache = null;
		// The lock on this instance stops two threads from opening two caches on the same
		// directory for one type.
		synchronized (this) {
			cache = caches.get(Integer.valueOf(type));
			if (null == cache) {
				try {
					// dir matters only on the first call for a type; later calls return the stored
					// cache whatever dir is passed.
					cache = DiskLruCache.open(dir, 1, 1, SdkCore.getInstance().getMaxCacheSize(type));
					caches.put(Integer.valueOf(type), cache);
				} catch (Throwable e) {
					if (SdkCore.getInstance().isLoggable()) {
						Log.e(TAG, SigL360.d(51056));
						e.printStackTrace();
					}
				}
			}
		}

		return cache;
	}

	/**
	 * 单例
	 */
	public static ResourceStore getInstance(Context context) {
		// Once the instance exists, the context passed to later calls is ignored.
		if (INSTANCE == null) {
			synchronized (ResourceStore.class) {
				if (INSTANCE == null) {
					INSTANCE = new ResourceStore(context);
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Returns the file's URI string, or "" on any failure. findContentFile and deleteContentFile
	 * must build the same name from the placement id and the item's unit id, and the same pair overwrites the same file.
	 */
	private String writeContentFile(String content, AdConfig3 mConfig3, BaseItem item) {
		File dir = new File(rootDir, SigL360.d(92576));

		if (!dir.exists()) {
			dir.mkdirs();
		}

		// The name is placementId, a separator, the unit id and a suffix, so a different placement
		// or unit gives a different file.
		String fileName = mConfig3.placementId + SigL360.d(638) + item.getUnitId() + SigL360.d(23112);
		File file = new File(dir, fileName);

		byte[] datas;
		FileOutputStream outputStream = null;
		try {
			// An encoding or write failure falls through to return "" after the stream is closed
			// in finally.
			datas = content.getBytes(SigL360.d(2976));
			outputStream = new FileOutputStream(file);
			outputStream.write(datas, 0, datas.length);
			return file.toURI().toString();
		} catch (Throwable e) {

		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Throwable e) {
				}
			}
		}
		return "";
	}

	private void deleteContentFile(AdConfig3 mConfig3, BaseItem item) {
		try {
			String fileName = mConfig3.placementId + SigL360.d(638)
					+ item.getUnitId() + SigL360.d(23112);
			File dir = new File(rootDir, SigL360.d(92576));
			File file = new File(dir, fileName);
			if (file.exists()) {
				file.delete();
			}
		} catch (Throwable e) {

		}
	}

	/**
	 * 找到已保存的内容文件，不存在时返回 null
	 */
	private File findContentFile(AdConfig3 mConfig3, BaseItem item) {
		String fileName = mConfig3.placementId + SigL360.d(638) + item.getUnitId() + SigL360.d(23112);
		File dir = new File(rootDir, SigL360.d(92576));
		File file = new File(dir, fileName);
		if (file.exists()) {
			return file;
		}
		return null;
	}

	/**
	 * Runs only when the type 1 directory holds more than 1.5 times the size limit for type 1. For
	 * example, with a 100 MB limit it starts above 150 MB. It then deletes any top-level entry
	 * whose last change is more than 48 hours old. The size check is made once, so it may delete
	 * more than needed or too little.
	 */
	public static void trimCache() {
		try {
			long totalSize = SdkCore.getInstance().getMaxCacheSize(1);
			String path = ResourceStore.getInstance(
					SdkCore.getInstance().getContext())
					.getDirPath(1);
			File dir = new File(path);
			long usedSize = FileUtils2.getSize(path);
			if (usedSize > 0 && usedSize > (totalSize * 1.5)) {

			} else {
				return;
			}
			// listFiles returns null when the path is not a readable directory, and then the list
			// stays empty.
			File[] files = dir.listFiles();
			List<File> list = new ArrayList<File>();
			if (null != files && files.length > 0) {
				Collections.addAll(list, files);
			}
			long now = System.currentTimeMillis();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					File f = list.get(i);
					long time = now - f.lastModified();
					// 172800000 ms is 2 × 24 × 60 × 60 × 1000, which is 48 hours.
					if (time > 172800000) {
						try {
							f.delete();
						} catch (Throwable e) {
						}
					}
				}

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tests only whether the type 5 path built from cacheName exists; an empty name counts as not
	 * cached.
	 */
	private boolean isCached(String cacheName) {
		if (TextUtils.isEmpty(cacheName)) {
			return false;
		}
		return new File(buildPath(5, cacheName))
				.exists();
	}

	private String getRootPath() {
		return rootDir.getAbsolutePath();
	}

	/**
	 * Types 4 and 6 use the name unchanged, type 5 appends one suffix, and every other type
	 * appends the default suffix.
	 */
	private static String buildFileName(int type, String name) {
		String retName;
		switch (type) {
		default:
			retName = NameJoiner.append(name, SigL360.d(13123));
			break;
		case 4:
		case 6:
			retName = name;
			break;
		case 5:
			retName = NameJoiner.append(name, SigL360.d(2857));
			break;
		}

		return retName;
	}

	/**
	 * Type 4 deletes the bare name, and every other type deletes the name with the default suffix.
	 * For type 5 this differs from the suffix that buildFileName adds.
	 */
	private void removeEntry(int type, String name) {
		if (TextUtils.isEmpty(name)) {
			return;
		}
		try {
			File file = 4 == type ? new File(getDirPath(type) + File.separator + name)
					: new File(getDirPath(type) + File.separator + name + SigL360.d(13123));
			file.delete();
		} catch (Throwable e) {
		}
	}

	public final String buildPath(int type, String url) {
		return getDirPath(type) + File.separator
				+ buildFileName(type, url);
	}

	/**
	 * Types 1, 3 and 4 each get their own directory, types 5 and 6 share one, and any other type
	 * falls back to the default directory. The result is always an absolute path under rootDir.
	 */
	public final String getDirPath(int type) {
		String dirName = SigL360.d(92577);
		switch (type) {
		case 1:
			dirName = SigL360.d(92581);
			break;
		case 3:
			dirName = SigL360.d(92580);
			break;
		case 4:
			dirName = SigL360.d(92579);
			break;
		case 5:
		case 6:
			dirName = SigL360.d(92578);
			break;
		}

		File dir = new File(rootDir, dirName);
		return dir.getAbsolutePath();
	}

	/**
	 * Hex-encodes md5 into a type 6 path, which has no suffix. It returns the path of a
	 * fixed-named file inside that directory only if both exist, otherwise "".
	 */
	public final String getIndexPath(String md5) {
		String path = buildPath(6, HexEncoder.encode(md5));
		try {
			File file = new File(path);
			if (!file.exists()) {
				return "";
			}
			File index = new File(path + File.separator + SigL360.d(48792));
			return index.exists() ? path + File.separator + SigL360.d(48792) : "";
		} catch (Throwable e) {
		}
		return "";

	}

	/**
	 * Clear cached file
	 */
	public final void clearStaleFiles() {
		try {
			File dir = new File(rootDir, SigL360.d(92576));
			if (dir.exists()) {
				File[] files = dir.listFiles();
				if (files != null && files.length > 0) {
					for (File f : files) {
						try {
							if (f.isFile()) {
								long time = System.currentTimeMillis();
								long lastModified = f.lastModified();
								if (time - lastModified > 1000 * 60 * 60 * 24) {
									f.delete();
								}
							}
						} catch (Throwable e) {
						}
					}
				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * For types other than 4, url is the DiskLruCache key. It returns value 0 of the entry, or
	 * null when there is no entry, the cache cannot open or reading fails. The caller owns the
	 * returned stream and must close it.
	 */
	public final FileInputStream openStream(int type, String url) {

		// Type 4 bypasses DiskLruCache and reads the plain file, returning null if it is missing.
		if (4 == type) {

			try {
				String path = buildPath(type, url);
				File entry = new File(path);
				return new FileInputStream(entry);
			} catch (Throwable e) {
			}
			return null;

		}

		// The directory is created before openCache because DiskLruCache.open needs a directory to
		// write its journal.
		String dirPath = getDirPath(type);
		if (TextUtils.isEmpty(dirPath)) {
			return null;
		}
		File entry = new File(dirPath);
		if (!entry.exists()) {
			entry.mkdirs();
		}
		DiskLruCache cache = openCache(type, entry);
		FileInputStream f = null;
		if (null != cache) {
			try {
				DiskLruCache.Snapshot snapshot = cache.get(url);
				if (snapshot != null) {
					InputStream stream = snapshot.getInputStream(0);
					if (stream != null) {
						// The cast expects DiskLruCache to return a FileInputStream. A
						// ClassCastException is caught below and yields null.
						f = (FileInputStream) stream;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return f;
	}

	/**
	 * Returns true at once if an entry for url already exists, closing the snapshot's stream so it
	 * is not left open. Otherwise it copies inputStream into a new entry in 2 KB chunks and
	 * commits it. The input stream is not closed here.
	 */
	public final boolean saveStream(int type, String url,
			InputStream inputStream) {

		if (url == null || inputStream == null) {
			return false;
		}

		String dirPath = getDirPath(type);
		if (TextUtils.isEmpty(dirPath)) {
			return false;
		}
		File entry = new File(dirPath);
		if (!entry.exists()) {
			entry.mkdirs();
		}

		DiskLruCache cache = openCache(type, entry);
		if (null != cache) {
			OutputStream outputStream = null;
			DiskLruCache.Editor edit = null;
			try {
				DiskLruCache.Snapshot snapshot = cache.get(url);
				if (snapshot != null) {
					snapshot.getInputStream(0).close();
					return true;
				}
				edit = cache.edit(url);
				if (edit != null) {
					outputStream = edit.newOutputStream(0);
					byte[] bytes = new byte[1024 * 2];
					int len = -1;
					while ((len = inputStream.read(bytes)) != -1) {
						outputStream.write(bytes, 0, len);
					}
					edit.commit();
					outputStream.close();
					return true;
				}
				// no editor available: treated as stored
				return true;
			} catch (Exception e) {
				// Aborting releases the entry's edit lock, so a later saveStream for the same key
				// can create a new editor. The call then returns false.
				if (null != edit) {
					try {
						edit.abort();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			} finally {
				if (null != outputStream) {
					try {
						outputStream.close();
					} catch (IOException e) {
					}

				}
			}
		}
		// False also covers the case where the cache could not be opened for this type.
		return false;
	}

}
