package alsavio;

public class ResultListener {
    public void onResult(String p0) {
    }
}
