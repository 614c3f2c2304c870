package sg.bigo.ads.vastparse;

/** AdError, written from its callers in the part. */
public class AdError {
    public AdError() {}
    public AdError(int p0, String p1) { code = p0; message = p1; }
    public int code;
    public String message;
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
