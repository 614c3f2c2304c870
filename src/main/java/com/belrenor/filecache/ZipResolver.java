/*
 * Handles zip archives downloaded for URLs under a base cache directory, and names each archive's
 * folder by a hash of its URL path. getDirPath gives where the archive is saved. unzipIfNeeded
 * checks it, either by a direct-extraction query flag or by an MD5 from the query, and calls unzip
 * to extract it into the hashed folder. resolveEntry later maps a URL with an entry query
 * parameter to an extracted file there. unzipIfNeeded is synchronized, so two checks and
 * extractions on one instance never overlap.
 */
package com.belrenor.filecache;

import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.common.StoragePaths;
import com.belrenor.deviceinfo2.FileHasher;
import com.belrenor.deviceinfo2.FileUtils2;
import com.belrenor.deviceinfo2.StringHasher;
import com.belrenor.deviceinfo2.UrlUtils;
import com.belrenor.storage.DirectoryCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipResolver {

     public ZipResolver(){

    }

     /**
      * Root for both saved archives and their extraction folders.
      */
     public final String baseDir = DirectoryCache.getPath(7);
    
    public final String resolveEntry(String urlText) { 
        String url = urlText;
        try { 

            // The extraction folder for this URL, matching unzip's destination without the
            // trailing separator.
            String dirPath = baseDir + SigL360.getString(1152) + StringHasher.hashString(UrlUtils.getUrlPath(url));

            String relativePath = "";
            // take the entry name from the query

             List<String> entryParams = Uri.parse(url).getQueryParameters(SigL360.getString(32583));
            // Only the first value of the entry parameter counts; a missing or empty value gives
            // null.
            if (entryParams != null && entryParams.size() > 0) {
                relativePath = entryParams.get(0);
            }

            relativePath = TextUtils.isEmpty(relativePath) ? "" : relativePath;
            if (TextUtils.isEmpty(relativePath)) return null;

                      
            // build local file path start
            String pathDs = SigL360.getString(1152);
            // The entry value is used twice, e.g. "home" gives dirPath, sep, "home", sep, "home",
            // suffix: a folder named by the entry holding a file of the same name.
            String entryFilePath = dirPath+pathDs+relativePath+pathDs+relativePath+SigL360.getString(23112);  
             File entryFile = null;
            String fullLocalPath = "";
                if(entryFilePath!=null){
                    if(entryFilePath.trim().length()!=0){
                        entryFile = new File(entryFilePath);

                    }
                }

                // isWithin compares canonical paths, so an entry value whose ".." segments lead
                // out of dirPath gives null. Its IOException is caught below and also gives null.
                if(entryFile!=null && !isWithin(new File(dirPath), entryFile)) return null;

                if(entryFile!=null){
                    // Only a non-empty regular file resolves; anything else falls through to null.
                    if((entryFile.length() > 0) && entryFile.isFile()){
                        fullLocalPath = entryFilePath;
                        // build local file path end
                        // query parameters

             String prefix = SigL360.getString(89) + fullLocalPath;
             String qs = SigL360.getString(532);
             String queryParams = "";
            try {
                 // Everything after the first occurrence of the separator string is appended again
                 // with that separator, so the returned path keeps the URL's query.
                 String queryRaw = url.substring(url.indexOf(qs) + 1);
                queryParams = queryRaw!=null && !TextUtils.isEmpty(queryRaw) ? qs+queryRaw : "";
            } catch (Exception ignored) { }

                        return prefix+queryParams;

                    }
                }
            return null;
        } catch (Exception e) { 
            String tag = StoragePaths.TAG;
        }
        return null;
    }

    /**
     * extracts a downloaded archive, checking its MD5 first unless the url asks for direct extraction
     * @param urlText net url
     * @param pathText local store path
     * @return  an error message, or the archive deletion result after a successful extraction
     */
    public final String unzipIfNeeded(String urlText, String pathText) {
        synchronized (this) {
            String zipPath = pathText;
            String zipUrl = urlText;
            // result starts as a fixed message and changes only when unzip runs. A missing archive
            // or failed MD5 check returns that message.
            String result = SigL360.getString(32584);
            try { 
                if (!TextUtils.isEmpty(zipPath)) {
                    File zipFile = new File(zipPath);
                    if (zipFile.exists()) {
                        Uri uri = Uri.parse(zipUrl);

                        List<String> directParams = uri.getQueryParameters(SigL360.getString(32585));
                        // Any value for the direct-extraction parameter skips the hash check.
                        if (directParams != null && directParams.size() != 0) {
                            result = unzip(zipUrl, zipPath, zipFile);
                        } else {
                            // validate by MD5
                            List<String> md5Params = uri.getQueryParameters(SigL360.getString(31338));
                            if (md5Params != null && md5Params.size() > 0) {
                                String expectedMd5 = md5Params.get(0);
                                // Extraction needs the first MD5 value in the query to equal
                                // FileHasher's hash of the archive.
                                if (!TextUtils.isEmpty(expectedMd5) && expectedMd5.equals(FileHasher.hashFile(zipFile))) {
                                    result = unzip(zipUrl, zipPath, zipFile);
                                }
                            }
                        }
                    }
                    // a non-empty result drops the archive
                    if (!TextUtils.isEmpty(result)) {
                        FileUtils2.deleteRecursively(zipFile); 
                    }
                }
            }catch (Exception error){
                String tag = StoragePaths.TAG;
                // An exception skips deletion and returns its message.
                result = error.getMessage();
             }  
            return result;
        }
    }

    public final String unzip(final String savedZip, final String zipText, final File zipfile) {
        String zipFilePath=zipText;
        // Same hashed folder that resolveEntry reads from.
        String destDirectory = baseDir + SigL360.getString(1152) + StringHasher.hashString(UrlUtils.getUrlPath(savedZip));

        final String msg1 =SigL360.getString(23091);
        final String msg2 =SigL360.getString(23088);
        final String msg3 =SigL360.getString(23089);
        final String msg4=SigL360.getString(23087);

        final String ds = SigL360.getString(1152);

        if (zipFilePath == null || destDirectory == null) return 
                msg1;

        if (!destDirectory.endsWith(ds)) {
            // The trailing separator makes the startsWith check below accept only paths inside
            // this folder. Otherwise a sibling folder whose name begins with the same hash would
            // pass.
            destDirectory += ds;
        }

        String result = "";

        ZipFile zipFile = null;
        String filePath = zipFilePath;
         String descDirectory = destDirectory;
        File file = new File(filePath);

        // A missing archive returns a fixed message and deletes nothing.
        if (!file.exists()) return msg4;
        FileOutputStream fos = null;
        InputStream is = null;

        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                 ZipEntry entry = entries.nextElement();

                // A null entry stops at once with a fixed message, leaving earlier entries already
                // written.
                if (entry == null) return msg2;
                String entryName = entry.getName();
                
                 // An empty name, or a name containing this fixed string, throws. The catch below
                 // turns it into the returned message.
                 if(TextUtils.isEmpty(entryName) || entryName.contains(SigL360.getString(15317))){
                     throw new Exception(SigL360.getString(32586));
                 }
                String zipSlipPath = "";
                    File target = new File(descDirectory+entryName);
                    try {
                        // The canonical path resolves ".." segments. If that fails, zipSlipPath
                        // stays empty and the check below treats the entry as escaping.
                        zipSlipPath = target.getCanonicalPath();
                    } catch (IOException ignored) { }

                String invalidBegin = SigL360.getString(11485);
                // The entry is rejected when its canonical path is empty, outside the destination,
                // starts with a fixed prefix, or contains the fixed string. The early return skips
                // the deletion at the end.
                boolean isZipSlip = TextUtils.isEmpty(zipSlipPath) || !zipSlipPath.startsWith(descDirectory) || zipSlipPath.startsWith(invalidBegin) || zipSlipPath.startsWith(SigL360.getString(15317)) || zipSlipPath.contains(SigL360.getString(15317));
                // check if output path is outside destination
                if (isZipSlip) return msg3;


                if (entry.isDirectory()) {
                    File dir = new File(descDirectory+entryName);
                    dir.mkdirs();
                } else {
                    File ef =new File(descDirectory+entryName);
                    // A file entry can come without its directory entry, so missing parents are
                    // created here.
                    if (!ef.getParentFile().exists()){
                        ef.getParentFile().mkdirs();
                    }
                    fos = new FileOutputStream(ef);
                    is = zipFile.getInputStream(entry);

                    byte[] buff = new byte[1024];

                    int len;
                    // Copies in 1024-byte chunks and flushes after each write.
                    while ((len = is.read(buff, 0, 1024)) != -1) {
                        fos.write(buff, 0, len);
                        fos.flush();
                    }
                    is.close();
                    fos.close();
                }
            }
            zipFile.close();
        } catch (Throwable e) {
            String tag = StoragePaths.TAG;
            // Uses toString when the throwable has no message, so a failure always gives a
            // non-empty result.
            result = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
        }finally{
            try {
                 // Each close is tried on its own, so a failure closing one stream still lets the
                 // others close.
                 if(is!=null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                 if(fos!=null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                 if(zipFile!=null) zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Only a run with no error deletes the archive and returns what deleteRecursively gives.
        if(TextUtils.isEmpty(result))  result = FileUtils2.deleteRecursively(zipfile);
        return result;
    }

    /**
     * Adds a separator to the base before the prefix test. E.g. base /c/x and target /c/xy/f give
     * the prefix /c/x/, so the result is false. Throws if either path cannot be canonicalized.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * The archive file path is baseDir, separator, hash of the URL path, archive suffix. It is
     * empty for an empty URL or on error.
     */
    public final String getDirPath(String url){
        try {
            if (!TextUtils.isEmpty(url)) {
                return baseDir + SigL360.getString(1152) + StringHasher.hashString(UrlUtils.getUrlPath(url)) + SigL360.getString(2857);
            }
        }catch (Throwable ignored){}
        return "";
    }
}
