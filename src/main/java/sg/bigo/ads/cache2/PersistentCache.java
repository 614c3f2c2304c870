/*
 * A BaseCache whose rows come from EventDao.queryByPair with the flag set to true and
 * priorityLimit as the row limit, and whose in-memory sets are sized by priorityLimit instead of
 * maxCount.
 */
package sg.bigo.ads.cache2;

import com.StringDecoder;

import java.util.List;

import sg.bigo.ads.config.AdSettings2;
import sg.bigo.ads.dao.EventDao;
import sg.bigo.ads.model.EventRecord;

public final class PersistentCache extends BaseCache {
    @Override
    public final List<EventRecord> fetchAll() {
        // Passes the same two tag strings as TransientCache, but with the opposite flag.
        return EventDao.queryByPair(this.settings.priorityLimit, StringDecoder.decode(5212), StringDecoder.decode(19842), true);
    }

    public PersistentCache(AdSettings2 adSettings) {
        super(adSettings);
    }

    @Override
    public final int getLimit() {
        return this.settings.priorityLimit;
    }
}
