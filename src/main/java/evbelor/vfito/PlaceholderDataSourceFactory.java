package evbelor.vfito;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    public PlaceholderDataSourceFactory() {}

    @Override
    public final DataSource createDataSource() {
        // Each createDataSource call delegates to the static method, which decides whether
        // instances are shared.
        return PlaceholderDataSource.pWSXTXqcsOU();
    }

    public PlaceholderDataSourceFactory(int i) {}
}
