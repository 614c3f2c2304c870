package sg.bigo.ads.au;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** a_2: the SDK's store of rows per table, opened once per process. */
public class a_2 {
    static final Map<String, List<ContentValues>> rows = new HashMap<>();
    static Context context;

    /** Opens the store; the callback hears it opened. */
    public static void a(Context app, a_3 callback) {
        context = app;
        if (callback != null) callback.a();
    }

    public static synchronized void b(String table, ContentValues values) {
        List<ContentValues> list = rows.get(table);
        if (list == null) rows.put(table, list = new ArrayList<>());
        list.add(values);
    }

    /**
     * Deletes rows of the table where the clause holds; the clause is SQL the part hides, so only a
     * delete without one (all rows) is carried out here.
     */
    public static synchronized void b(String table, String where, String[] args) {
        if (where == null) rows.remove(table);
    }

    public static synchronized List<ContentValues> a(String table) {
        List<ContentValues> list = rows.get(table);
        return list == null ? new ArrayList<ContentValues>() : new ArrayList<>(list);
    }

    public interface a_3 {
        void a();

        void a(String message);
    }
}
