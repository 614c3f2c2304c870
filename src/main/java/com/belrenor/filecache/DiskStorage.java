package com.belrenor.filecache;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.common.StoragePaths;
import com.belrenor.deviceinfo2.FileUtils2;
import com.belrenor.deviceinfo2.StringHasher;
import com.belrenor.deviceinfo2.UrlUtils;
import com.belrenor.storage.DirectoryCache;

import java.io.File;

 public final class DiskStorage {
     public final String directory = DirectoryCache.getPath(9);

    /**
     * get cached data from file
     * @param url key url
     * @return  content data(string)
     */
    public final String readCached(String url){
        try {
             String urlContent = url;
             String md = UrlUtils.getUrlPath(urlContent);
             md = StringHasher.hashString(md);
             String dirPath = directory;
             String basePath = dirPath + SigL360.getString(1152) + md + SigL360.getString(23112);
             File f = new File(basePath);
            if (f.length() <= 0) return null;
             String data = FileUtils2.readFileText(f); 
            return data;
        }catch (Throwable error){
            String tag = StoragePaths.TAG;
        }
        return null;
    }
    
    /**
     * check whether the cached file for a url exists
     * @param url key url
     * @param path full path
     * @return true if the file exists
     */
    public final boolean hasCachedFile(String url, String path) {
        try {
            if (TextUtils.isEmpty(path)) return false;  
             String urlContent = url;
             String md = UrlUtils.getUrlPath(urlContent);
             md = StringHasher.hashString(md);
             String dirPath = directory;
             String basePath = dirPath + SigL360.getString(1152) + md + SigL360.getString(23112);
             File f = new File(basePath);
            return f.exists();
        }catch (Exception error){
            String tag = StoragePaths.TAG;
        }
        return false;
    }

}
