package ad.nativecards;

public class NativeMaterialAd {
    public com.yk.e.callBack.MainMaterialCallback materialCallback;
}
