/*
 * A BaseCache that reads its rows from EventDao.queryByPair with the flag false and the general
 * query limit; its set sizes keep the base maxCount.
 */
package sg.bigo.ads.cache2;

import com.StringDecoder;

import java.util.List;

import sg.bigo.ads.config.AdSettings2;
import sg.bigo.ads.dao.EventDao;
import sg.bigo.ads.model.EventRecord;

public final class TransientCache extends BaseCache {
    @Override
    public final List<EventRecord> fetchAll() {
        // Same two tag strings as PersistentCache, passed with the opposite flag.
        return EventDao.queryByPair(this.settings.getQueryLimit(), StringDecoder.decode(5212), StringDecoder.decode(19842), false);
    }

    public TransientCache(AdSettings2 adSettings) {
        super(adSettings);
    }
}
