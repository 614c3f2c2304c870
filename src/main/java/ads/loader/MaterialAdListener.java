package ads.loader;

public class MaterialAdListener {
    public MaterialAdListener(ads.loader.MaterialAdLoader p0) {
    }
    public Object adData;
    public Object adLoader;
}
