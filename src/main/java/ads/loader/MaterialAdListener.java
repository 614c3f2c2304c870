package ads.loader;

public class MaterialAdListener {
    public MaterialAdListener(ads.loader.MaterialAdLoader p0) {
    }
    public com.yk.e.object.MainParams adData;
    public Object adLoader;
}
