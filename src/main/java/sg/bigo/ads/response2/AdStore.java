/*
 * Reads cached ad records from a database table keyed by a token column. loadAd turns the first
 * matching row into an AdResult marked as cached with its stored expiry, and hasRecord reports
 * whether any row matches. Both build the same selection, the token column name followed by a
 * decoded suffix, and bind the token as the only argument.
 */
package sg.bigo.ads.response2;

import android.database.Cursor;

import com.StringDecoder;

import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.api.core.AdRequest2;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.common.utils.CommonInitializer;
import sg.bigo.ads.db.DbHelper;

public final class AdStore {
    public static AdResult loadAd(AdConfig2 config, AdRequest2 request) {
        String token = config.getToken();
        String[] cols = {StringDecoder.decode(12938)};
        StringBuilder where = new StringBuilder();
        // The loop runs exactly once, for the single column.
        for (int i = 0; i <= 0; ++i) {
            where.append(cols[0]);
            where.append(StringDecoder.decode(87974));
        }

        String selection = where.toString();
        // String.valueOf turns a null token into the text "null", so the query still runs instead
        // of failing.
        String[] args = {String.valueOf(token)};
        String table = StringDecoder.decode(26347);
        Cursor cursor = DbHelper.query(table, selection, args, null, 1);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(7302)));
                String payload = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(26346)));
                long expire = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(26345)));
                // If AdItem.create returns null, control falls through to close the cursor and
                // return null.
                AdResult result  = AdItem.create(id, request, config, payload);
                if (result != null) {
                    result.markCached();
                    result.setExpireTime(expire);
                    // The cursor is closed before the early return, so both exits release it.
                    cursor.close();
                    return result;
                }
            }
            cursor.close();
        }
        return null;
    }

	public static boolean hasRecord(String token) {
		StringBuilder builder = new StringBuilder(StringDecoder.decode(12938));
        builder.append(StringDecoder.decode(87974));
        String[] args = {String.valueOf(token)};

        int numRows = DbHelper.count(StringDecoder.decode(26347), builder.toString(), args);
        // init runs after the count whatever the result.
        CommonInitializer.init();
        return numRows > 0;
	}
}
