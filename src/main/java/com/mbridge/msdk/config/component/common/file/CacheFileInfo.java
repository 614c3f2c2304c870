/*
 * Describes one cached download: a cache directory and file name that together form the full path,
 * the source url, and a second pair of paths that CacheFileUtils.buildFileInfo sets only for some
 * file names. ready records whether the expected file already existed when the record was built.
 */
package com.mbridge.msdk.config.component.common.file;

import com.SigL360;

import support.strings.BuilderFinisher;

public class CacheFileInfo {

    private String dir;
    private String fileName;
    private String url;
    private String localPath;
    private String filePath;
    private boolean ready;

    /**
     * Joins without a separator, so dir must end with one, as getCacheDir's result does. If either
     * part was never set, the text "null" becomes part of the path.
     */
    public String getFullPath() {
        return dir + fileName;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(SigL360.d(81360));
        builder.append(fileName).append(SigL360.d(81361));
        builder.append(url).append(SigL360.d(81362));
        builder.append(dir).append(SigL360.d(81363));
        builder.append(localPath).append(SigL360.d(81364));
        builder.append(filePath).append(SigL360.d(81365));
        return BuilderFinisher.finish(builder, ready, '}');
    }

}
