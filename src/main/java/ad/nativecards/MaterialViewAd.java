package ad.nativecards;

public class MaterialViewAd {
    public void destroy() {
    }
    public com.yk.e.callBack.MainMaterialCallback materialCallback;
}
