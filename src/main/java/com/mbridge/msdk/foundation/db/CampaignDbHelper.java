package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's campaign database: the campaigns a unit received (keyed by campaign and request id), the units queued for preloading, the shows counted against a unit's daily cap the campaigns' frequency-cap records, the campaign event reports and the pages' JS load records kept on the device the campaigns a cache keeps per key on two levels (the native cache), the downloaded videos by url and the bid results of a request. */
public class CampaignDbHelper extends SQLiteOpenHelper {
    static final String TABLE_CAMPAIGN = "campaign";
    static final String TABLE_QUEUE = "queue_item";
    static final String TABLE_CAP = "show_cap";
    static final String TABLE_RECORD = "campaign_record";
    static final String TABLE_REPORT = "campaign_report";
    static final String TABLE_KEYED = "keyed_campaign";
    static final String TABLE_VIDEO = "video_file";
    static final String TABLE_BID = "bid_result";
    private static volatile CampaignDbHelper instance;

    private CampaignDbHelper(Context context) {
        super(context, "mbridge_campaign.db", null, 9);
    }

    public static CampaignDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CampaignDbHelper.class) {
                if (instance == null && context != null) {
                    instance = new CampaignDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CAMPAIGN
                + " (id TEXT, unitid TEXT, request_id TEXT, bid_token TEXT, ts INTEGER, json TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_QUEUE + " (placement_id TEXT, unit_id TEXT, type INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CAP + " (unit_id TEXT, ts INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RECORD
                + " (id TEXT PRIMARY KEY, fca INTEGER, fcb INTEGER, status INTEGER, retry_count INTEGER, ts INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_REPORT + " (event TEXT, campaign_id TEXT, image_url TEXT, request_id TEXT,"
                + " request_id_notice TEXT, unit_id TEXT, network_type INTEGER, message TEXT, ts INTEGER, url TEXT, request_time INTEGER,"
                + " response_time INTEGER, status INTEGER, unit_type INTEGER, ad_type TEXT, poid TEXT, template_id INTEGER,"
                + " offer_id TEXT, error_type INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_KEYED
                + " (id TEXT, cache_key TEXT, level INTEGER, unit INTEGER, type INTEGER, tag INTEGER, json TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_VIDEO + " (url TEXT, path TEXT, ts INTEGER, state INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BID + " (unit_id TEXT, request_id TEXT, flag INTEGER, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CAMPAIGN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUEUE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CAP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPORT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_KEYED);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BID);
        onCreate(db);
    }
}
