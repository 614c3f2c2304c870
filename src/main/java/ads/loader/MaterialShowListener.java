package ads.loader;

public class MaterialShowListener {
    public MaterialShowListener(ads.loader.MaterialAdLoader p0) {
    }
}
