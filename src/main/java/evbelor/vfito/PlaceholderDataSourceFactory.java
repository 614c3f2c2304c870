package evbelor.vfito;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    public PlaceholderDataSourceFactory() {}

    @Override
    public final DataSource createDataSource() {
        // The placeholder holds no state, so the one shared instance serves every call.
        return PlaceholderDataSource.INSTANCE;
    }

    public PlaceholderDataSourceFactory(int i) {}
}
