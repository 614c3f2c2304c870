package lorveno;

public class MaterialLoadCallback implements com.yk.e.callBack.MainMaterialCallback {
}
