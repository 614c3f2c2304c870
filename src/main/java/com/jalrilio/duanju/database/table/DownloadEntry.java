/*
 * Describes one row of the download_status table as a plain data holder. The @Table and @Column
 * annotations tie the class and each field to the name constants it declares, and the getters and
 * setters only read and write those fields. A persistence layer that reads these annotations can
 * map rows to instances and back. The class itself holds no logic beyond toString, which lists
 * every mapped field.
 */
package com.jalrilio.duanju.database.table;

import androidx.databinding.BaseObservable;

import com.StringDecoder;
import com.jalrilio.duanju.database.local.annotation.Column;
import com.jalrilio.duanju.database.local.annotation.Table;
import com.jalrilio.duanju.database.local.annotation.Unique;

import support.text.LongSuffixBuilder;

/**
 * 下载状态表
 */
@Table(name = DownloadEntry.TABLE_NAME)
public class DownloadEntry extends BaseObservable {
    public static final String TABLE_NAME = "download_status";

    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String EPISODE = "episode";
    public static final String EPISODE_ID = "episode_id";
    public static final String SERIES_ID = "series_id";
    public static final String THUMBNAIL_URL = "thumbnail_url";
    public static final String DATA_INFO = "data_info";
    public static final String STATUS = "status";
    public static final String PROGRESS = "progress";
    public static final String DOWNLOADED_BYTES = "downloaded_bytes";
    public static final String TOTAL_BYTES = "total_bytes";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String DOWNLOAD_SPEED = "download_speed";
    public static final String CREATE_TIME = "create_time";
    public static final String UPDATE_TIME = "update_time";

    @Column(name = URL)
    private String url;

    @Column(name = TITLE)
    private String title;

    @Column(name = EPISODE)
    private int episode;

    @Column(name = EPISODE_ID)
    @Unique
    private int episodeId;

    @Column(name = SERIES_ID)
    private String seriesId;

    @Column(name = THUMBNAIL_URL)
    private String thumbnailUrl;

    @Column(name = DATA_INFO)
    private String dataInfo;

    /**
     * Status is held as free text, and nothing in this class limits which values it may take.
     */
    @Column(name = STATUS)
    private String status;

    /**
     * Progress is stored exactly as given. Nothing here clamps it or derives it from
     * downloadedBytes and totalBytes, so the three stay consistent only if callers set them
     * together.
     */
    @Column(name = PROGRESS)
    private float progress;

    /**
     * Byte counts are longs, so sizes past the int limit of 2147483647 bytes fit without overflow.
     */
    @Column(name = DOWNLOADED_BYTES)
    private long downloadedBytes;

    @Column(name = TOTAL_BYTES)
    private long totalBytes;

    @Column(name = ERROR_MESSAGE)
    private String errorMessage;

    /**
     * Speed is stored as a String, not a number, so it holds whatever text the caller formats.
     */
    @Column(name = DOWNLOAD_SPEED)
    private String downloadSpeed;

    /**
     * Creation and update times are plain longs that nothing in this class fills in; callers must
     * set them.
     */
    @Column(name = CREATE_TIME)
    private long createTime;

    @Column(name = UPDATE_TIME)
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public int getEpisode() {
        return episode;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public float getProgress() {
        return progress;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setters only assign the field. None checks its argument or calls notifyPropertyChanged from
     * BaseObservable.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Builds the text by appending each field after a label fetched from StringDecoder by
        // number, in declaration order. The last field, updateTime, and the closing brace are not
        // appended here. They are handed, together with the builder, to LongSuffixBuilder.build,
        // which produces the returned string.
        return LongSuffixBuilder.build(new StringBuilder(StringDecoder.decode(9290)).append(this.url)
                .append(StringDecoder.decode(9291)).append(this.title)
                .append(StringDecoder.decode(9292)).append(this.episode)
                .append(StringDecoder.decode(9293)).append(this.episodeId)
                .append(StringDecoder.decode(9294)).append(this.seriesId)
                .append(StringDecoder.decode(9295)).append(this.thumbnailUrl)
                .append(StringDecoder.decode(9296)).append(this.dataInfo)
                .append(StringDecoder.decode(9297)).append(this.status)
                .append(StringDecoder.decode(9298)).append(this.progress)
                .append(StringDecoder.decode(9299)).append(this.downloadedBytes)
                .append(StringDecoder.decode(9300)).append(this.totalBytes)
                .append(StringDecoder.decode(9301)).append(this.errorMessage)
                .append(StringDecoder.decode(9302)).append(this.downloadSpeed)
                .append(StringDecoder.decode(9303)).append(this.createTime)
                .append(StringDecoder.decode(9304)), this.updateTime, '}');
    }
}
