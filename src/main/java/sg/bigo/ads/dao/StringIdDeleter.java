/*
 * Deletes rows from one table by a list of string ids. It builds the selection from a decoded
 * prefix, one fragment per id with a distinct first fragment, and a closing fragment, and binds
 * the ids as arguments.
 */
package sg.bigo.ads.dao;

import com.StringDecoder;

import java.util.List;

import sg.bigo.ads.db.DbHelper;

public final class StringIdDeleter {
    public static long deleteByIds(List<String> list) {
        list.size();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(90775));
        for (int i = 0; i < list.size(); i++) {
            builder.append(i == 0 ? StringDecoder.decode(532) : StringDecoder.decode(31809));
        }
        builder.append(StringDecoder.decode(323));
        return DbHelper.delete(StringDecoder.decode(63176), builder.toString(), list.toArray(new String[0]));
    }
}
