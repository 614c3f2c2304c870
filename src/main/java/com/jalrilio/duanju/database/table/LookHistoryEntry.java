/*
 * Holds one row of the look_history table together with two UI flags. Each annotated field is
 * bound to a column-name constant through @Column, and the getters and setters only copy values in
 * and out. Two columns have explicit starting values on a new instance. The multi-select flags are
 * public fields with no column. toString renders every field, the flags included.
 */
package com.jalrilio.duanju.database.table;

import androidx.databinding.BaseObservable;

import com.StringDecoder;
import com.jalrilio.duanju.database.local.annotation.Column;
import com.jalrilio.duanju.database.local.annotation.Table;

import support.text.BooleanSuffixBuilder;

@Table(name = LookHistoryEntry.TABLE_NAME)
public class LookHistoryEntry extends BaseObservable {
    public static final String TABLE_NAME = "look_history";

    public static final String VOD_NAME = "vod_name";
    public static final String VOD_PIC = "vod_pic";

    public static final String LOOK_POSITION = "look_position";
    public static final String VOD_ISEND = "vod_isend";
    public static final String VOD_TOTAL = "vod_total";
    public static final String VOD_SERIAL = "vod_serial";
    public static final String THEME = "theme";
    public static final String COLLECTION_ID = "collection_id";
    public static final String COLLECTION_NAME = "collection_name";
    public static final String COLLECTION_ORDER = "collection_order";
    public static final String DURATION = "duration";
    public static final String ID = "id";

    public static final String VIEW_COUNT = "view_count";
    public static final String ICON_TYPE = "icon_type";
    public static final String IS_LOCAL = "is_local";

    public static final String AUDIO_TYPE = "audio_type";

    public static final String VOD_TAG = "vod_tag";

    public static final String VOD_TYPE = "vod_type";
    public static final String UPDATE_TIME = "update_time";

    @Column(name = ID)
    private int id;

    @Column(name = VOD_NAME)
    private String vod_name;

    @Column(name = THEME)
    private String theme;

    @Column(name = ICON_TYPE)
    private int icon_type;

    @Column(name = VOD_PIC)
    private String vod_pic;

    @Column(name = VOD_ISEND)
    private int vod_isend;

    @Column(name = VOD_TOTAL)
    private int vod_total;

    @Column(name = VOD_SERIAL)
    private int vod_serial;

    /**
     * duration and look_position are both longs, and nothing in this class keeps look_position at
     * or below duration.
     */
    @Column(name = DURATION)
    private long duration;   //时长

    @Column(name = LOOK_POSITION)
    private long look_position;

    @Column(name = COLLECTION_ID)
    private int collection_id;

    @Column(name = COLLECTION_NAME)
    private String collection_name;

    @Column(name = COLLECTION_ORDER)
    private int collection_order;

    /**
     * is_local is an int column rather than a boolean, and its setter accepts any int it is given.
     */
    @Column(name = IS_LOCAL)
    private int is_local;

    @Column(name = VIEW_COUNT)
    private int view_count;

    /**
     * A new instance starts with audio_type 1 rather than 0, so an entry built without calling
     * setAudio_type returns 1 from getAudio_type.
     */
    @Column(name = AUDIO_TYPE)
    private int audio_type = 1;

    @Column(name = VOD_TAG)
    private String vod_tag;

    /**
     * vod_type starts at 0, which is already the int default, so this initializer does not change
     * the starting value.
     */
    @Column(name = VOD_TYPE)
    private int vod_type = 0;

    @Column(name = UPDATE_TIME)
    private long update_time;


    public boolean selectable = false;//是否显示多选框
    public boolean isselectState = false; //多选框是否选中

    public int getAudio_type() {
        return audio_type;
    }

    public int getCollection_id() {
        return collection_id;
    }

    public String getCollection_name() {
        return collection_name;
    }

    public int getCollection_order() {
        return collection_order;
    }

    public long getDuration() {
        return duration;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public int getId() {
        return id;
    }

    public int getIs_local() {
        return is_local;
    }

    public long getLook_position() {
        return look_position;
    }

    public String getTheme() {
        return theme;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getView_count() {
        return view_count;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public int getVod_serial() {
        return vod_serial;
    }

    public String getVod_tag() {
        return vod_tag;
    }

    public int getVod_total() {
        return vod_total;
    }

    public int getVod_type() {
        return vod_type;
    }

    /**
     * Setters only assign the field, with no range check and no notifyPropertyChanged call.
     */
    public void setAudio_type(int audio_type) {
        this.audio_type = audio_type;
    }

    public void setCollection_id(int collection_id) {
        this.collection_id = collection_id;
    }

    public void setCollection_name(String collection_name) {
        this.collection_name = collection_name;
    }

    public void setCollection_order(int collection_order) {
        this.collection_order = collection_order;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_local(int is_local) {
        this.is_local = is_local;
    }

    public void setLook_position(long look_position) {
        this.look_position = look_position;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setVod_isend(int vod_isend) {
        this.vod_isend = vod_isend;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }

    public void setVod_serial(int vod_serial) {
        this.vod_serial = vod_serial;
    }

    public void setVod_tag(String vod_tag) {
        this.vod_tag = vod_tag;
    }

    public void setVod_total(int vod_total) {
        this.vod_total = vod_total;
    }

    public void setVod_type(int vod_type) {
        this.vod_type = vod_type;
    }

    @Override
    public String toString() {
        // Appends each column field after a label fetched from StringDecoder by number, then the
        // selectable flag. The final flag, isselectState, and the closing brace are passed with
        // the builder to BooleanSuffixBuilder.build, which produces the returned string.
        return BooleanSuffixBuilder.build(new StringBuilder(StringDecoder.decode(54114)).append(this.id)
                .append(StringDecoder.decode(54115)).append(this.vod_name)
                .append(StringDecoder.decode(54116)).append(this.theme)
                .append(StringDecoder.decode(54117)).append(this.icon_type)
                .append(StringDecoder.decode(54118)).append(this.vod_pic)
                .append(StringDecoder.decode(54119)).append(this.vod_isend)
                .append(StringDecoder.decode(54120)).append(this.vod_total)
                .append(StringDecoder.decode(54121)).append(this.vod_serial)
                .append(StringDecoder.decode(1486)).append(this.duration)
                .append(StringDecoder.decode(54122)).append(this.look_position)
                .append(StringDecoder.decode(14702)).append(this.collection_id)
                .append(StringDecoder.decode(54123)).append(this.collection_name)
                .append(StringDecoder.decode(54124)).append(this.collection_order)
                .append(StringDecoder.decode(28295)).append(this.is_local)
                .append(StringDecoder.decode(28296)).append(this.view_count)
                .append(StringDecoder.decode(54125)).append(this.audio_type)
                .append(StringDecoder.decode(54126)).append(this.vod_tag)
                .append(StringDecoder.decode(54127)).append(this.vod_type)
                .append(StringDecoder.decode(54128)).append(this.update_time)
                .append(StringDecoder.decode(54129)).append(this.selectable)
                .append(StringDecoder.decode(54130)), this.isselectState, '}');
    }
}
